/*
 * Carries out the TheCollegesDao operations on the TheColleges table through the RoomDatabase
 * passed to the constructor. Three statement adapters, built once in the constructor, bind an
 * entity's fields to INSERT OR REPLACE, DELETE and UPDATE OR ABORT statements. insert, delete and
 * update each run their adapter inside a transaction on the shared database. getTheCollegesList
 * returns a LiveData whose list is read on the database's query executor, and read again whenever
 * the TheColleges table is reported changed.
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

import com.elnelin.lecturia.Models.Entities.TheColleges;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class TheCollegesDao_Impl implements TheCollegesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTheColleges;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTheColleges;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTheColleges;

  public TheCollegesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTheColleges = new EntityInsertionAdapter<TheColleges>(__db) {
      @Override
      public String createQuery() {
        // REPLACE means a row whose key conflicts, such as one with the same CollegeID, is removed
        // and this one is written in its place, so insert also serves as an overwrite.
        return "INSERT OR REPLACE INTO `TheColleges`(`CollegeID`,`CollegeName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheColleges value) {
        stmt.bindLong(1, value.getCollegeID());
        // A null name goes in as SQL NULL because bindString takes no null.
        if (value.getCollegeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCollegeName());
        }
      }
    };
    this.__deletionAdapterOfTheColleges = new EntityDeletionOrUpdateAdapter<TheColleges>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TheColleges` WHERE `CollegeID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheColleges value) {
        stmt.bindLong(1, value.getCollegeID());
      }
    };
    this.__updateAdapterOfTheColleges = new EntityDeletionOrUpdateAdapter<TheColleges>(__db) {
      @Override
      public String createQuery() {
        // CollegeID is bound in both SET and WHERE from the same getter, so an update never moves
        // a row to another ID. If no row has that ID, nothing changes, and a constraint failure
        // aborts the statement.
        return "UPDATE OR ABORT `TheColleges` SET `CollegeID` = ?,`CollegeName` = ? WHERE `CollegeID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheColleges value) {
        stmt.bindLong(1, value.getCollegeID());
        if (value.getCollegeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCollegeName());
        }
        stmt.bindLong(3, value.getCollegeID());
      }
    };
  }

  @Override
  public void insert(TheColleges theColleges) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTheColleges.insert(theColleges);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TheColleges theColleges) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTheColleges.handle(theColleges);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TheColleges theColleges) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTheColleges.handle(theColleges);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TheColleges>> getTheCollegesList() {
    // Names come back in ascending order, with NULL names first; for example Science, Arts, Law
    // read as Arts, Law, Science.
    final String _sql = "Select * From TheColleges Order By CollegeName Asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<TheColleges>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TheColleges> compute() {
        // The table observer is made on the first compute only. The tracker holds it weakly, so
        // this field keeps it alive as long as this LiveData source exists.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TheColleges") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the data stale so that compute runs again and posts a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The statement has no arguments and is reused for every recompute. The cursor is closed
        // in finally even if a column lookup throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCollegeID = _cursor.getColumnIndexOrThrow("CollegeID");
          final int _cursorIndexOfCollegeName = _cursor.getColumnIndexOrThrow("CollegeName");
          // The capacity is the row count, and an empty table yields an empty list, never null.
          final List<TheColleges> _result = new ArrayList<TheColleges>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TheColleges _item;
            final int _tmpCollegeID;
            _tmpCollegeID = _cursor.getInt(_cursorIndexOfCollegeID);
            final String _tmpCollegeName;
            _tmpCollegeName = _cursor.getString(_cursorIndexOfCollegeName);
            _item = new TheColleges(_tmpCollegeID,_tmpCollegeName);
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
