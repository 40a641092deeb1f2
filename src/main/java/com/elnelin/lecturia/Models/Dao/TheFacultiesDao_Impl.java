/*
 * Stores TheFaculties rows in a Room database and serves a list of faculties that refreshes
 * itself. The constructor builds three statement adapters once, and insert, delete and update each
 * run one adapter call inside a transaction on the shared database. The query method binds its
 * argument once and returns LiveData. On the first compute, that LiveData registers an observer on
 * the TheFaculties table, so any later write to the table marks the list stale and reruns the
 * query on the database's query executor.
 */
package com.elnelin.lecturia.Models.Dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elnelin.lecturia.Models.Entities.TheFaculties;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TheFacultiesDao_Impl implements TheFacultiesDao {
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE. A faculty whose row conflicts on a unique constraint replaces
  // the old row instead of making the insert fail.
  private final EntityInsertionAdapter __insertionAdapterOfTheFaculties;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTheFaculties;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTheFaculties;

  public TheFacultiesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTheFaculties = new EntityInsertionAdapter<TheFaculties>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TheFaculties`(`FacultyID`,`ParentCollegeID`,`FacultyName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheFaculties value) {
        stmt.bindLong(1, value.getFacultyID());
        stmt.bindLong(2, value.getParentCollegeID());
        // A null name is bound as SQL NULL. The two ID columns are primitives and are always bound
        // as numbers.
        if (value.getFacultyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFacultyName());
        }
      }
    };
    this.__deletionAdapterOfTheFaculties = new EntityDeletionOrUpdateAdapter<TheFaculties>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TheFaculties` WHERE `FacultyID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheFaculties value) {
        stmt.bindLong(1, value.getFacultyID());
      }
    };
    // The same getter binds FacultyID to both SET and WHERE, so an update can never move a row to
    // a new ID. An object whose ID matches no row changes nothing. With OR ABORT, a constraint
    // violation throws.
    this.__updateAdapterOfTheFaculties = new EntityDeletionOrUpdateAdapter<TheFaculties>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TheFaculties` SET `FacultyID` = ?,`ParentCollegeID` = ?,`FacultyName` = ? WHERE `FacultyID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheFaculties value) {
        stmt.bindLong(1, value.getFacultyID());
        stmt.bindLong(2, value.getParentCollegeID());
        if (value.getFacultyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFacultyName());
        }
        stmt.bindLong(4, value.getFacultyID());
      }
    };
  }

  @Override
  public void insert(TheFaculties faculty) {
    // setTransactionSuccessful is reached only if the adapter call returns. If the call throws,
    // endTransaction in finally rolls the write back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTheFaculties.insert(faculty);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TheFaculties faculty) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTheFaculties.handle(faculty);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TheFaculties faculty) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTheFaculties.handle(faculty);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TheFaculties>> getTheFacultiesListByParentID(int parentID) {
    // Rows whose ParentCollegeID is 0 match for every argument. With parentID 5, the result holds
    // college 5's faculties plus every faculty stored under 0.
    final String _sql = "Select * From TheFaculties Where ParentCollegeID = ? Or ParentCollegeID = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentID);
    return new ComputableLiveData<List<TheFaculties>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TheFaculties> compute() {
        // The observer is created on the first compute only and is kept in a field because the
        // tracker holds it weakly. Without the field it could be collected and the list would stop
        // refreshing.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TheFaculties") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Every recompute reuses the statement bound above. It goes back to the pool only in
        // finalize.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFacultyID = _cursor.getColumnIndexOrThrow("FacultyID");
          final int _cursorIndexOfParentCollegeID = _cursor.getColumnIndexOrThrow("ParentCollegeID");
          final int _cursorIndexOfFacultyName = _cursor.getColumnIndexOrThrow("FacultyName");
          // An empty table or no match yields an empty list, not null.
          final List<TheFaculties> _result = new ArrayList<TheFaculties>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TheFaculties _item;
            final int _tmpFacultyID;
            _tmpFacultyID = _cursor.getInt(_cursorIndexOfFacultyID);
            final int _tmpParentCollegeID;
            _tmpParentCollegeID = _cursor.getInt(_cursorIndexOfParentCollegeID);
            final String _tmpFacultyName;
            _tmpFacultyName = _cursor.getString(_cursorIndexOfFacultyName);
            _item = new TheFaculties(_tmpFacultyID,_tmpParentCollegeID,_tmpFacultyName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
