/*
 * Carries out the TheCoursesDao operations on the TheCourses table through one shared
 * RoomDatabase. The constructor builds three statement adapters that map a TheCourses object's
 * seven fields to SQL parameters: the boolean ValidCourse as 1 or 0, the icon as a blob, and any
 * null text or icon as SQL NULL. insert, delete and update each wrap one adapter call in a
 * transaction. getTheCoursesList turns rows back into TheCourses objects on the query executor,
 * and recomputes whenever the TheCourses table is reported changed.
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

import com.elnelin.lecturia.Models.Entities.TheCourses;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class TheCoursesDao_Impl implements TheCoursesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTheCourses;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTheCourses;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTheCourses;

  public TheCoursesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTheCourses = new EntityInsertionAdapter<TheCourses>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indexes 1 to 7 used in bind below, so adding a
        // column means changing both together. REPLACE overwrites a row whose key conflicts
        // instead of failing.
        return "INSERT OR REPLACE INTO `TheCourses`(`CourseID`,`CourseName`,`CourseCode`,`ValidCourse`,`NumberOfLectures`,`CourseThemeColor`,`CourseIconImage`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheCourses value) {
        stmt.bindLong(1, value.getCourseID());
        if (value.getCourseName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseName());
        }
        if (value.getCourseCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCourseCode());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The list query relies
        // on this by matching ValidCourse = 1.
        _tmp = value.isValidCourse() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getNumOfLectures());
        if (value.getCourseThemeColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCourseThemeColor());
        }
        // A course without an icon stores NULL rather than an empty blob.
        if (value.getCourseIconImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.getCourseIconImage());
        }
      }
    };
    this.__deletionAdapterOfTheCourses = new EntityDeletionOrUpdateAdapter<TheCourses>(__db) {
      @Override
      public String createQuery() {
        // Only CourseID is matched, so the other fields of the passed object do not affect
        // deletion.
        return "DELETE FROM `TheCourses` WHERE `CourseID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheCourses value) {
        stmt.bindLong(1, value.getCourseID());
      }
    };
    this.__updateAdapterOfTheCourses = new EntityDeletionOrUpdateAdapter<TheCourses>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TheCourses` SET `CourseID` = ?,`CourseName` = ?,`CourseCode` = ?,`ValidCourse` = ?,`NumberOfLectures` = ?,`CourseThemeColor` = ?,`CourseIconImage` = ? WHERE `CourseID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheCourses value) {
        stmt.bindLong(1, value.getCourseID());
        if (value.getCourseName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseName());
        }
        if (value.getCourseCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCourseCode());
        }
        final int _tmp;
        _tmp = value.isValidCourse() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getNumOfLectures());
        if (value.getCourseThemeColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCourseThemeColor());
        }
        if (value.getCourseIconImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.getCourseIconImage());
        }
        // Index 8 is the WHERE key, taken from the same getter as index 1, so the row keeps its
        // CourseID. An ID with no matching row means no change.
        stmt.bindLong(8, value.getCourseID());
      }
    };
  }

  @Override
  public void insert(TheCourses theCourses) {
    // endTransaction in finally rolls back unless setTransactionSuccessful was reached, so a
    // failed write leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTheCourses.insert(theCourses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TheCourses theCourses) {
    __db.beginTransaction();
    try {
      // handle returns the affected row count, which is discarded here.
      __deletionAdapterOfTheCourses.handle(theCourses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TheCourses theCourses) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTheCourses.handle(theCourses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TheCourses>> getTheCoursesList() {
    final String _sql = "Select * From TheCourses Where ValidCourse = 1 Order By CourseID Desc";
    // The query has zero arguments. The one acquired statement is reused on each recompute and
    // released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<TheCourses>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TheCourses> compute() {
        // The observer is registered once, on the first compute. Because the tracker keeps only a
        // weak reference, this field is what holds it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TheCourses") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to TheCourses triggers a fresh query, including a course saved with
              // ValidCourse false.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws if a column is missing, and finally still closes the
          // cursor.
          final int _cursorIndexOfCourseID = _cursor.getColumnIndexOrThrow("CourseID");
          final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("CourseName");
          final int _cursorIndexOfCourseCode = _cursor.getColumnIndexOrThrow("CourseCode");
          final int _cursorIndexOfValidCourse = _cursor.getColumnIndexOrThrow("ValidCourse");
          // The column is named NumberOfLectures, while the entity's getter uses NumOfLectures.
          final int _cursorIndexOfNumOfLectures = _cursor.getColumnIndexOrThrow("NumberOfLectures");
          final int _cursorIndexOfCourseThemeColor = _cursor.getColumnIndexOrThrow("CourseThemeColor");
          final int _cursorIndexOfCourseIconImage = _cursor.getColumnIndexOrThrow("CourseIconImage");
          final List<TheCourses> _result = new ArrayList<TheCourses>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TheCourses _item;
            final int _tmpCourseID;
            _tmpCourseID = _cursor.getInt(_cursorIndexOfCourseID);
            final String _tmpCourseName;
            _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
            final String _tmpCourseCode;
            _tmpCourseCode = _cursor.getString(_cursorIndexOfCourseCode);
            final boolean _tmpValidCourse;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfValidCourse);
            // Any nonzero value reads as true. Since the query keeps only ValidCourse = 1, every
            // returned course is valid.
            _tmpValidCourse = _tmp != 0;
            final int _tmpNumOfLectures;
            _tmpNumOfLectures = _cursor.getInt(_cursorIndexOfNumOfLectures);
            final String _tmpCourseThemeColor;
            _tmpCourseThemeColor = _cursor.getString(_cursorIndexOfCourseThemeColor);
            final byte[] _tmpCourseIconImage;
            // A NULL icon reads back as null, matching how bind stored it.
            _tmpCourseIconImage = _cursor.getBlob(_cursorIndexOfCourseIconImage);
            _item = new TheCourses(_tmpCourseID,_tmpCourseName,_tmpCourseCode,_tmpValidCourse,_tmpNumOfLectures,_tmpCourseThemeColor,_tmpCourseIconImage);
            _result.add(_item);
          }
          // An empty result is an empty list, not null.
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
