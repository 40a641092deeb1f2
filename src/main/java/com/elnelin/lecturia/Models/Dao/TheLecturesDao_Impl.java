/*
 * Stores TheLectures rows in a Room database and serves, as LiveData, the lectures of one course.
 * The constructor builds an insert, a delete and an update adapter once, and the three write
 * methods each run one adapter call in a transaction. The query binds the course ID a single time.
 * Its compute step, run on the database's query executor, registers a table observer on its first
 * run and then maps each cursor row to a TheLectures object. Any later write to TheLectures
 * invalidates the data and triggers a fresh compute.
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

import com.elnelin.lecturia.Models.Entities.TheLectures;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TheLecturesDao_Impl implements TheLecturesDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: inserting a lecture that conflicts on a unique constraint overwrites the
  // existing row instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfTheLectures;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTheLectures;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTheLectures;

  public TheLecturesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTheLectures = new EntityInsertionAdapter<TheLectures>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TheLectures`(`LectureID`,`ParentCourseID`,`LectureName`,`PracticalLecture`,`LectureContent`,`LectureDescription`,`LectureResources`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheLectures value) {
        stmt.bindLong(1, value.getLectureID());
        stmt.bindLong(2, value.getParentCourseID());
        if (value.getLectureName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLectureName());
        }
        // PracticalLecture is stored as an integer, 1 for true and 0 for false. The reader below
        // turns it back into a boolean.
        final int _tmp;
        _tmp = value.isPracticalLecture() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Each of the four text columns is null-checked separately, so any of them may be absent
        // and is stored as SQL NULL.
        if (value.getLectureContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLectureContent());
        }
        if (value.getLectureDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLectureDescription());
        }
        if (value.getLectureResources() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLectureResources());
        }
      }
    };
    this.__deletionAdapterOfTheLectures = new EntityDeletionOrUpdateAdapter<TheLectures>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TheLectures` WHERE `LectureID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheLectures value) {
        stmt.bindLong(1, value.getLectureID());
      }
    };
    // Parameters 1 to 7 set every column and parameter 8 selects the row by the lecture's current
    // ID. Because both IDs come from the same getter, the ID itself never changes. With OR ABORT,
    // a constraint violation throws instead of being skipped.
    this.__updateAdapterOfTheLectures = new EntityDeletionOrUpdateAdapter<TheLectures>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TheLectures` SET `LectureID` = ?,`ParentCourseID` = ?,`LectureName` = ?,`PracticalLecture` = ?,`LectureContent` = ?,`LectureDescription` = ?,`LectureResources` = ? WHERE `LectureID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TheLectures value) {
        stmt.bindLong(1, value.getLectureID());
        stmt.bindLong(2, value.getParentCourseID());
        if (value.getLectureName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLectureName());
        }
        final int _tmp;
        _tmp = value.isPracticalLecture() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getLectureContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLectureContent());
        }
        if (value.getLectureDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLectureDescription());
        }
        if (value.getLectureResources() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLectureResources());
        }
        stmt.bindLong(8, value.getLectureID());
      }
    };
  }

  @Override
  public void insert(TheLectures lecture) {
    // The commit flag is set only after the adapter returns. On an exception, endTransaction in
    // finally rolls back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTheLectures.insert(lecture);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TheLectures lecture) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTheLectures.handle(lecture);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TheLectures lecture) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTheLectures.handle(lecture);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TheLectures>> getTheLecturesByParentId(int parentCourseID) {
    // Matches the course ID exactly. Unlike the faculties query, it has no fallback for a parent
    // ID of 0.
    final String _sql = "Select * From TheLectures Where ParentCourseID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentCourseID);
    return new ComputableLiveData<List<TheLectures>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TheLectures> compute() {
        // The observer is built once and held in a field because the invalidation tracker keeps
        // only a weak reference. If it were collected, writes would no longer refresh this
        // LiveData.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TheLectures") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The bound statement is reused on every recompute and is released only in finalize.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so their order in the table does not matter. A renamed
          // or missing column throws here.
          final int _cursorIndexOfLectureID = _cursor.getColumnIndexOrThrow("LectureID");
          final int _cursorIndexOfParentCourseID = _cursor.getColumnIndexOrThrow("ParentCourseID");
          final int _cursorIndexOfLectureName = _cursor.getColumnIndexOrThrow("LectureName");
          final int _cursorIndexOfPracticalLecture = _cursor.getColumnIndexOrThrow("PracticalLecture");
          final int _cursorIndexOfLectureContent = _cursor.getColumnIndexOrThrow("LectureContent");
          final int _cursorIndexOfLectureDescription = _cursor.getColumnIndexOrThrow("LectureDescription");
          final int _cursorIndexOfLectureResources = _cursor.getColumnIndexOrThrow("LectureResources");
          // The list is sized to the row count. When no lecture belongs to the course, the result
          // is an empty list, not null.
          final List<TheLectures> _result = new ArrayList<TheLectures>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TheLectures _item;
            final int _tmpLectureID;
            _tmpLectureID = _cursor.getInt(_cursorIndexOfLectureID);
            final int _tmpParentCourseID;
            _tmpParentCourseID = _cursor.getInt(_cursorIndexOfParentCourseID);
            final String _tmpLectureName;
            _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
            final boolean _tmpPracticalLecture;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPracticalLecture);
            // Any nonzero stored value reads as true: 1 or 2 give true, and only 0 gives false.
            _tmpPracticalLecture = _tmp != 0;
            final String _tmpLectureContent;
            _tmpLectureContent = _cursor.getString(_cursorIndexOfLectureContent);
            final String _tmpLectureDescription;
            _tmpLectureDescription = _cursor.getString(_cursorIndexOfLectureDescription);
            final String _tmpLectureResources;
            _tmpLectureResources = _cursor.getString(_cursorIndexOfLectureResources);
            // Arguments are passed in the same order the insert binds the columns: ID, course,
            // name, practical flag, content, description, resources.
            _item = new TheLectures(_tmpLectureID,_tmpParentCourseID,_tmpLectureName,_tmpPracticalLecture,_tmpLectureContent,_tmpLectureDescription,_tmpLectureResources);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room once this LiveData's computer is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
