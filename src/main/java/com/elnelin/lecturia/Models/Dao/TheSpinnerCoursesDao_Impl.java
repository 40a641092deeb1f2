/*
 * Stores TheSpinnerCourses rows in a Room database and serves, as LiveData, the courses for a
 * department and year. The constructor builds an insert, a delete and an update adapter once, and
 * the write methods each run one adapter call inside a transaction on the shared database. The
 * query binds both arguments up front. On its first compute, the LiveData registers an observer on
 * TheSpinnerCourses, so every later write to that table reruns the query on the database's query
 * executor and publishes a new list.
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

import com.elnelin.lecturia.Models.Entities.TheSpinnerCourses;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TheSpinnerCoursesDao_Impl implements TheSpinnerCoursesDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a course that conflicts with an existing row on a unique constraint
  // replaces that row instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfTheSpinnerCourses;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTheSpinnerCourses;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTheSpinnerCourses;

  public TheSpinnerCoursesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTheSpinnerCourses = new EntityInsertionAdapter<TheSpinnerCourses>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TheSpinnerCourses`(`SpinnerCourseID`,`SpinnerCourseName`,`SpinnerCourseCode`,`SpinnerParentDepartmentID`,`SpinnerParentYear`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheSpinnerCourses value) {
        // Parameters follow the column list above: ID, name, code, department, year. The three
        // text columns are stored as SQL NULL when absent, and the two integer columns are always
        // bound.
        stmt.bindLong(1, value.getSpinnerCourseID());
        if (value.getSpinnerCourseName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSpinnerCourseName());
        }
        if (value.getSpinnerCourseCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSpinnerCourseCode());
        }
        stmt.bindLong(4, value.getSpinnerParentDepartmentID());
        if (value.getSpinnerParentYear() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSpinnerParentYear());
        }
      }
    };
    this.__deletionAdapterOfTheSpinnerCourses = new EntityDeletionOrUpdateAdapter<TheSpinnerCourses>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TheSpinnerCourses` WHERE `SpinnerCourseID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheSpinnerCourses value) {
        stmt.bindLong(1, value.getSpinnerCourseID());
      }
    };
    // SET rewrites all five columns and parameter 6 picks the row by the course's ID. Since both
    // come from the same getter, the ID never changes through an update. OR ABORT makes a
    // constraint violation throw.
    this.__updateAdapterOfTheSpinnerCourses = new EntityDeletionOrUpdateAdapter<TheSpinnerCourses>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TheSpinnerCourses` SET `SpinnerCourseID` = ?,`SpinnerCourseName` = ?,`SpinnerCourseCode` = ?,`SpinnerParentDepartmentID` = ?,`SpinnerParentYear` = ? WHERE `SpinnerCourseID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheSpinnerCourses value) {
        stmt.bindLong(1, value.getSpinnerCourseID());
        if (value.getSpinnerCourseName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSpinnerCourseName());
        }
        if (value.getSpinnerCourseCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSpinnerCourseCode());
        }
        stmt.bindLong(4, value.getSpinnerParentDepartmentID());
        if (value.getSpinnerParentYear() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSpinnerParentYear());
        }
        stmt.bindLong(6, value.getSpinnerCourseID());
      }
    };
  }

  @Override
  public void insert(TheSpinnerCourses course) {
    // setTransactionSuccessful runs only if the adapter call returns. If the call throws,
    // endTransaction in finally rolls back and the exception propagates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTheSpinnerCourses.insert(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TheSpinnerCourses course) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTheSpinnerCourses.handle(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TheSpinnerCourses course) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTheSpinnerCourses.handle(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TheSpinnerCourses>> getTheSpinnerCoursesByParentID(
      int parentDepartmentID, String parentYear) {
    // Ascending order by SpinnerCourseID keeps the list order stable across refreshes.
    final String _sql = "Select * From TheSpinnerCourses Where SpinnerParentDepartmentID = ? And SpinnerParentYear = ? Or SpinnerParentDepartmentID = 0 Order By SpinnerCourseID Asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentDepartmentID);
    _argIndex = 2;
    // A null year is bound as SQL NULL, and "= NULL" is never true. In that case only the
    // department-0 rows are returned.
    if (parentYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentYear);
    }
    return new ComputableLiveData<List<TheSpinnerCourses>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TheSpinnerCourses> compute() {
        // The observer is built on the first compute and kept in a field because the tracker holds
        // it only weakly. Losing it would stop refreshes.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TheSpinnerCourses") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The statement bound above is reused by every recompute. It is released only in finalize.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved by name, so a missing or renamed column throws here
          // instead of reading the wrong field.
          final int _cursorIndexOfSpinnerCourseID = _cursor.getColumnIndexOrThrow("SpinnerCourseID");
          final int _cursorIndexOfSpinnerCourseName = _cursor.getColumnIndexOrThrow("SpinnerCourseName");
          final int _cursorIndexOfSpinnerCourseCode = _cursor.getColumnIndexOrThrow("SpinnerCourseCode");
          final int _cursorIndexOfSpinnerParentDepartmentID = _cursor.getColumnIndexOrThrow("SpinnerParentDepartmentID");
          final int _cursorIndexOfSpinnerParentYear = _cursor.getColumnIndexOrThrow("SpinnerParentYear");
          // The list is sized to the row count and is empty, not null, when nothing matches.
          final List<TheSpinnerCourses> _result = new ArrayList<TheSpinnerCourses>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TheSpinnerCourses _item;
            final int _tmpSpinnerCourseID;
            _tmpSpinnerCourseID = _cursor.getInt(_cursorIndexOfSpinnerCourseID);
            final String _tmpSpinnerCourseName;
            _tmpSpinnerCourseName = _cursor.getString(_cursorIndexOfSpinnerCourseName);
            final String _tmpSpinnerCourseCode;
            _tmpSpinnerCourseCode = _cursor.getString(_cursorIndexOfSpinnerCourseCode);
            final int _tmpSpinnerParentDepartmentID;
            _tmpSpinnerParentDepartmentID = _cursor.getInt(_cursorIndexOfSpinnerParentDepartmentID);
            final String _tmpSpinnerParentYear;
            _tmpSpinnerParentYear = _cursor.getString(_cursorIndexOfSpinnerParentYear);
            // Constructor arguments use the insert's column order: ID, name, code, department,
            // year.
            _item = new TheSpinnerCourses(_tmpSpinnerCourseID,_tmpSpinnerCourseName,_tmpSpinnerCourseCode,_tmpSpinnerParentDepartmentID,_tmpSpinnerParentYear);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement to Room once this LiveData's computer is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
