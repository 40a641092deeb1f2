/*
 * Carries out the TheDepartmentsDao operations on the TheDepartments table through one shared
 * RoomDatabase. Adapters built in the constructor bind a department's ID, parent faculty ID, years
 * count and name for INSERT OR REPLACE, DELETE and UPDATE OR ABORT. insert, delete and update each
 * run one of these adapters inside a transaction. getTheDepartmentsListByParentID binds the
 * faculty ID once, then returns a LiveData that reads the matching rows on the query executor and
 * reads them again whenever TheDepartments is reported changed.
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

import com.elnelin.lecturia.Models.Entities.TheDepartments;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class TheDepartmentsDao_Impl implements TheDepartmentsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTheDepartments;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTheDepartments;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTheDepartments;

  public TheDepartmentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTheDepartments = new EntityInsertionAdapter<TheDepartments>(__db) {
      @Override
      public String createQuery() {
        // REPLACE makes insert overwrite a row whose key conflicts, such as one with the same
        // DepartmentID.
        return "INSERT OR REPLACE INTO `TheDepartments`(`DepartmentID`,`ParentFacultyID`,`YearsCount`,`DepartmentName`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheDepartments value) {
        stmt.bindLong(1, value.getDepartmentID());
        stmt.bindLong(2, value.getParentFacultyID());
        // YearsCount is bound as a string, not a number, and null goes in as SQL NULL.
        if (value.getYearsCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getYearsCount());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDepartmentName());
        }
      }
    };
    this.__deletionAdapterOfTheDepartments = new EntityDeletionOrUpdateAdapter<TheDepartments>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on DepartmentID only.
        return "DELETE FROM `TheDepartments` WHERE `DepartmentID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheDepartments value) {
        stmt.bindLong(1, value.getDepartmentID());
      }
    };
    this.__updateAdapterOfTheDepartments = new EntityDeletionOrUpdateAdapter<TheDepartments>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TheDepartments` SET `DepartmentID` = ?,`ParentFacultyID` = ?,`YearsCount` = ?,`DepartmentName` = ? WHERE `DepartmentID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheDepartments value) {
        stmt.bindLong(1, value.getDepartmentID());
        stmt.bindLong(2, value.getParentFacultyID());
        if (value.getYearsCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getYearsCount());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDepartmentName());
        }
        // The WHERE key comes from the same getter as the SET value at index 1, so the ID never
        // changes. An ID with no row updates nothing.
        stmt.bindLong(5, value.getDepartmentID());
      }
    };
  }

  @Override
  public void insert(TheDepartments theDepartments) {
    // The write is committed only if setTransactionSuccessful is reached; an exception from the
    // adapter leaves it to roll back in endTransaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTheDepartments.insert(theDepartments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TheDepartments theDepartments) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTheDepartments.handle(theDepartments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TheDepartments theDepartments) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTheDepartments.handle(theDepartments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TheDepartments>> getTheDepartmentsListByParentID(int parentFacultyID) {
    // Rows with ParentFacultyID 0 are returned for every argument. With 4, you get the rows for
    // faculty 4 plus those for 0; with 0, only those for 0. No ORDER BY is given, so the row order
    // is whatever SQLite returns.
    final String _sql = "Select * From TheDepartments Where ParentFacultyID = ? Or ParentFacultyID = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is fixed for this LiveData, so showing another faculty needs a new call.
    _statement.bindLong(_argIndex, parentFacultyID);
    return new ComputableLiveData<List<TheDepartments>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TheDepartments> compute() {
        // The observer is registered lazily on the first compute and held by this field, because
        // the tracker keeps only a weak reference.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TheDepartments") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to TheDepartments, for any faculty, reruns the query.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement is reused on each rerun, and the cursor is closed in finally.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDepartmentID = _cursor.getColumnIndexOrThrow("DepartmentID");
          final int _cursorIndexOfParentFacultyID = _cursor.getColumnIndexOrThrow("ParentFacultyID");
          final int _cursorIndexOfYearsCount = _cursor.getColumnIndexOrThrow("YearsCount");
          final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("DepartmentName");
          // The capacity is the row count, and an empty match gives an empty list.
          final List<TheDepartments> _result = new ArrayList<TheDepartments>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TheDepartments _item;
            final int _tmpDepartmentID;
            _tmpDepartmentID = _cursor.getInt(_cursorIndexOfDepartmentID);
            final int _tmpParentFacultyID;
            _tmpParentFacultyID = _cursor.getInt(_cursorIndexOfParentFacultyID);
            final String _tmpYearsCount;
            _tmpYearsCount = _cursor.getString(_cursorIndexOfYearsCount);
            final String _tmpDepartmentName;
            _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            _item = new TheDepartments(_tmpDepartmentID,_tmpParentFacultyID,_tmpYearsCount,_tmpDepartmentName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object once this source is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
