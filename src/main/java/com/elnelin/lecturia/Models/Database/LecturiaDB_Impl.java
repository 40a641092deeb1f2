/*
 * Implements the abstract database for Room through an open helper whose callback does three jobs:
 * it creates the six tables and their indexes in a fresh file, turns on foreign keys on every
 * open, and after a migration checks that each table has the expected columns, keys and indexes.
 * It also registers those tables with the invalidation tracker, empties them all in one
 * transaction in clearAllTables, and hands out one lazily built DAO per table. Every DAO receives
 * this database object.
 */
package com.elnelin.lecturia.Models.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elnelin.lecturia.Models.Dao.TheCollegesDao;
import com.elnelin.lecturia.Models.Dao.TheCollegesDao_Impl;
import com.elnelin.lecturia.Models.Dao.TheCoursesDao;
import com.elnelin.lecturia.Models.Dao.TheCoursesDao_Impl;
import com.elnelin.lecturia.Models.Dao.TheDepartmentsDao;
import com.elnelin.lecturia.Models.Dao.TheDepartmentsDao_Impl;
import com.elnelin.lecturia.Models.Dao.TheFacultiesDao;
import com.elnelin.lecturia.Models.Dao.TheFacultiesDao_Impl;
import com.elnelin.lecturia.Models.Dao.TheLecturesDao;
import com.elnelin.lecturia.Models.Dao.TheLecturesDao_Impl;
import com.elnelin.lecturia.Models.Dao.TheSpinnerCoursesDao;
import com.elnelin.lecturia.Models.Dao.TheSpinnerCoursesDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of LecturiaDB: creates and validates the schema
 * and hands out the DAO instances.
 */
public final class LecturiaDB_Impl extends LecturiaDB {
  /**
   * Each DAO field is volatile so that the unlocked null check in its getter sees a fully built
   * object published by another thread; it stays null until that getter is first called.
   */
  private volatile TheCollegesDao _theCollegesDao;

  private volatile TheCoursesDao _theCoursesDao;

  private volatile TheDepartmentsDao _theDepartmentsDao;

  private volatile TheFacultiesDao _theFacultiesDao;

  private volatile TheLecturesDao _theLecturesDao;

  private volatile TheSpinnerCoursesDao _theSpinnerCoursesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 is compared with the version stored in the file; when they differ, Room runs a
    // migration or, lacking one, the destructive fallback set in LecturiaDB, which calls
    // dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // A child table may be created before its parent (TheDepartments names TheFaculties
        // first), which SQLite accepts because references are resolved when rows are written, not
        // when tables are created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TheColleges` (`CollegeID` INTEGER NOT NULL, `CollegeName` TEXT, PRIMARY KEY(`CollegeID`))");
        // The unique index rejects a second college with the same non-null CollegeName; SQLite
        // treats NULLs as distinct, so several rows with a null name can coexist.
        _db.execSQL("CREATE UNIQUE INDEX `index_TheColleges_CollegeName` ON `TheColleges` (`CollegeName`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TheCourses` (`CourseID` INTEGER NOT NULL, `CourseName` TEXT, `CourseCode` TEXT, `ValidCourse` INTEGER NOT NULL, `NumberOfLectures` INTEGER NOT NULL, `CourseThemeColor` TEXT, `CourseIconImage` BLOB, PRIMARY KEY(`CourseID`))");
        // CourseCode is unique in the same way, so inserting a second course with an existing code
        // fails unless the DAO resolves the conflict.
        _db.execSQL("CREATE UNIQUE INDEX `index_TheCourses_CourseCode` ON `TheCourses` (`CourseCode`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TheDepartments` (`DepartmentID` INTEGER NOT NULL, `ParentFacultyID` INTEGER NOT NULL, `YearsCount` TEXT, `DepartmentName` TEXT, PRIMARY KEY(`DepartmentID`), FOREIGN KEY(`ParentFacultyID`) REFERENCES `TheFaculties`(`FacultyID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // This plain index on the foreign-key column speeds up finding the departments of a
        // faculty, and the parent-side check run when a faculty row is deleted or its key changes.
        _db.execSQL("CREATE  INDEX `faculties_id_index` ON `TheDepartments` (`ParentFacultyID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TheFaculties` (`FacultyID` INTEGER NOT NULL, `ParentCollegeID` INTEGER NOT NULL, `FacultyName` TEXT, PRIMARY KEY(`FacultyID`), FOREIGN KEY(`ParentCollegeID`) REFERENCES `TheColleges`(`CollegeID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `colleges_id_index` ON `TheFaculties` (`ParentCollegeID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TheLectures` (`LectureID` INTEGER NOT NULL, `ParentCourseID` INTEGER NOT NULL, `LectureName` TEXT, `PracticalLecture` INTEGER NOT NULL, `LectureContent` TEXT, `LectureDescription` TEXT, `LectureResources` TEXT, PRIMARY KEY(`LectureID`), FOREIGN KEY(`ParentCourseID`) REFERENCES `TheCourses`(`CourseID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `lectures_id_index` ON `TheLectures` (`ParentCourseID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TheSpinnerCourses` (`SpinnerCourseID` INTEGER NOT NULL, `SpinnerCourseName` TEXT, `SpinnerCourseCode` TEXT, `SpinnerParentDepartmentID` INTEGER NOT NULL, `SpinnerParentYear` TEXT, PRIMARY KEY(`SpinnerCourseID`), FOREIGN KEY(`SpinnerParentDepartmentID`) REFERENCES `TheDepartments`(`DepartmentID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `departments_id_index` ON `TheSpinnerCourses` (`SpinnerParentDepartmentID`)");
        // SpinnerCourseCode is unique across all departments and years, not only within one
        // department.
        _db.execSQL("CREATE UNIQUE INDEX `index_TheSpinnerCourses_SpinnerCourseCode` ON `TheSpinnerCourses` (`SpinnerCourseCode`)");
        // Row 42 holds the schema identity hash; on open, Room compares it with the first hash
        // passed to RoomOpenHelper below and rejects a file whose stored hash does not match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1bdf2f4245ddef0e42447be6b275e866\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the six entity tables are dropped; room_master_table stays, and the INSERT OR
        // REPLACE in createAllTables overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `TheColleges`");
        _db.execSQL("DROP TABLE IF EXISTS `TheCourses`");
        _db.execSQL("DROP TABLE IF EXISTS `TheDepartments`");
        _db.execSQL("DROP TABLE IF EXISTS `TheFaculties`");
        _db.execSQL("DROP TABLE IF EXISTS `TheLectures`");
        _db.execSQL("DROP TABLE IF EXISTS `TheSpinnerCourses`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks registered on the builder and is null when none were added,
        // as in LecturiaDB.create, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first so that the tracker setup and the callbacks after it can
        // reach the open connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection so that later writes to the tracked
        // tables notify their observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo and compares it with what TableInfo.read finds
        // in the file. In Column the third argument is NOT NULL and the fourth the position in the
        // primary key, so `CollegeID INTEGER NOT NULL` as the sole key becomes (true, 1) and
        // nullable CollegeName becomes (false, 0).
        final HashMap<String, TableInfo.Column> _columnsTheColleges = new HashMap<String, TableInfo.Column>(2);
        _columnsTheColleges.put("CollegeID", new TableInfo.Column("CollegeID", "INTEGER", true, 1));
        _columnsTheColleges.put("CollegeName", new TableInfo.Column("CollegeName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheColleges = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTheColleges = new HashSet<TableInfo.Index>(1);
        _indicesTheColleges.add(new TableInfo.Index("index_TheColleges_CollegeName", true, Arrays.asList("CollegeName")));
        final TableInfo _infoTheColleges = new TableInfo("TheColleges", _columnsTheColleges, _foreignKeysTheColleges, _indicesTheColleges);
        final TableInfo _existingTheColleges = TableInfo.read(_db, "TheColleges");
        // Any difference in a column, foreign key or index aborts opening with
        // IllegalStateException carrying both descriptions; tables are checked in this fixed
        // order, so only the first mismatching table is reported.
        if (! _infoTheColleges.equals(_existingTheColleges)) {
          throw new IllegalStateException("Migration didn't properly handle TheColleges(com.elnelin.lecturia.Models.Entities.TheColleges).\n"
                  + " Expected:\n" + _infoTheColleges + "\n"
                  + " Found:\n" + _existingTheColleges);
        }
        // Of the seven columns, ValidCourse and NumberOfLectures are NOT NULL besides the key,
        // while the TEXT and BLOB columns accept null.
        final HashMap<String, TableInfo.Column> _columnsTheCourses = new HashMap<String, TableInfo.Column>(7);
        _columnsTheCourses.put("CourseID", new TableInfo.Column("CourseID", "INTEGER", true, 1));
        _columnsTheCourses.put("CourseName", new TableInfo.Column("CourseName", "TEXT", false, 0));
        _columnsTheCourses.put("CourseCode", new TableInfo.Column("CourseCode", "TEXT", false, 0));
        _columnsTheCourses.put("ValidCourse", new TableInfo.Column("ValidCourse", "INTEGER", true, 0));
        _columnsTheCourses.put("NumberOfLectures", new TableInfo.Column("NumberOfLectures", "INTEGER", true, 0));
        _columnsTheCourses.put("CourseThemeColor", new TableInfo.Column("CourseThemeColor", "TEXT", false, 0));
        _columnsTheCourses.put("CourseIconImage", new TableInfo.Column("CourseIconImage", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheCourses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTheCourses = new HashSet<TableInfo.Index>(1);
        _indicesTheCourses.add(new TableInfo.Index("index_TheCourses_CourseCode", true, Arrays.asList("CourseCode")));
        final TableInfo _infoTheCourses = new TableInfo("TheCourses", _columnsTheCourses, _foreignKeysTheCourses, _indicesTheCourses);
        final TableInfo _existingTheCourses = TableInfo.read(_db, "TheCourses");
        if (! _infoTheCourses.equals(_existingTheCourses)) {
          throw new IllegalStateException("Migration didn't properly handle TheCourses(com.elnelin.lecturia.Models.Entities.TheCourses).\n"
                  + " Expected:\n" + _infoTheCourses + "\n"
                  + " Found:\n" + _existingTheCourses);
        }
        final HashMap<String, TableInfo.Column> _columnsTheDepartments = new HashMap<String, TableInfo.Column>(4);
        _columnsTheDepartments.put("DepartmentID", new TableInfo.Column("DepartmentID", "INTEGER", true, 1));
        _columnsTheDepartments.put("ParentFacultyID", new TableInfo.Column("ParentFacultyID", "INTEGER", true, 0));
        _columnsTheDepartments.put("YearsCount", new TableInfo.Column("YearsCount", "TEXT", false, 0));
        _columnsTheDepartments.put("DepartmentName", new TableInfo.Column("DepartmentName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheDepartments = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the delete and update actions, the child columns
        // and the parent columns; here ParentFacultyID must match FacultyID with NO ACTION on both
        // events.
        _foreignKeysTheDepartments.add(new TableInfo.ForeignKey("TheFaculties", "NO ACTION", "NO ACTION", Arrays.asList("ParentFacultyID"), Arrays.asList("FacultyID")));
        final HashSet<TableInfo.Index> _indicesTheDepartments = new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique, matching the plain CREATE INDEX in createAllTables;
        // a unique index under this name would fail the comparison.
        _indicesTheDepartments.add(new TableInfo.Index("faculties_id_index", false, Arrays.asList("ParentFacultyID")));
        final TableInfo _infoTheDepartments = new TableInfo("TheDepartments", _columnsTheDepartments, _foreignKeysTheDepartments, _indicesTheDepartments);
        final TableInfo _existingTheDepartments = TableInfo.read(_db, "TheDepartments");
        if (! _infoTheDepartments.equals(_existingTheDepartments)) {
          throw new IllegalStateException("Migration didn't properly handle TheDepartments(com.elnelin.lecturia.Models.Entities.TheDepartments).\n"
                  + " Expected:\n" + _infoTheDepartments + "\n"
                  + " Found:\n" + _existingTheDepartments);
        }
        final HashMap<String, TableInfo.Column> _columnsTheFaculties = new HashMap<String, TableInfo.Column>(3);
        _columnsTheFaculties.put("FacultyID", new TableInfo.Column("FacultyID", "INTEGER", true, 1));
        _columnsTheFaculties.put("ParentCollegeID", new TableInfo.Column("ParentCollegeID", "INTEGER", true, 0));
        _columnsTheFaculties.put("FacultyName", new TableInfo.Column("FacultyName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheFaculties = new HashSet<TableInfo.ForeignKey>(1);
        // Faculties reference colleges, so the chain checked here runs college, faculty,
        // department, spinner course, with lectures hanging off courses instead.
        _foreignKeysTheFaculties.add(new TableInfo.ForeignKey("TheColleges", "NO ACTION", "NO ACTION", Arrays.asList("ParentCollegeID"), Arrays.asList("CollegeID")));
        final HashSet<TableInfo.Index> _indicesTheFaculties = new HashSet<TableInfo.Index>(1);
        _indicesTheFaculties.add(new TableInfo.Index("colleges_id_index", false, Arrays.asList("ParentCollegeID")));
        final TableInfo _infoTheFaculties = new TableInfo("TheFaculties", _columnsTheFaculties, _foreignKeysTheFaculties, _indicesTheFaculties);
        final TableInfo _existingTheFaculties = TableInfo.read(_db, "TheFaculties");
        if (! _infoTheFaculties.equals(_existingTheFaculties)) {
          throw new IllegalStateException("Migration didn't properly handle TheFaculties(com.elnelin.lecturia.Models.Entities.TheFaculties).\n"
                  + " Expected:\n" + _infoTheFaculties + "\n"
                  + " Found:\n" + _existingTheFaculties);
        }
        final HashMap<String, TableInfo.Column> _columnsTheLectures = new HashMap<String, TableInfo.Column>(7);
        _columnsTheLectures.put("LectureID", new TableInfo.Column("LectureID", "INTEGER", true, 1));
        _columnsTheLectures.put("ParentCourseID", new TableInfo.Column("ParentCourseID", "INTEGER", true, 0));
        _columnsTheLectures.put("LectureName", new TableInfo.Column("LectureName", "TEXT", false, 0));
        // PracticalLecture is a NOT NULL INTEGER, so the entity must give it a value on every
        // insert.
        _columnsTheLectures.put("PracticalLecture", new TableInfo.Column("PracticalLecture", "INTEGER", true, 0));
        _columnsTheLectures.put("LectureContent", new TableInfo.Column("LectureContent", "TEXT", false, 0));
        _columnsTheLectures.put("LectureDescription", new TableInfo.Column("LectureDescription", "TEXT", false, 0));
        _columnsTheLectures.put("LectureResources", new TableInfo.Column("LectureResources", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheLectures = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTheLectures.add(new TableInfo.ForeignKey("TheCourses", "NO ACTION", "NO ACTION", Arrays.asList("ParentCourseID"), Arrays.asList("CourseID")));
        final HashSet<TableInfo.Index> _indicesTheLectures = new HashSet<TableInfo.Index>(1);
        _indicesTheLectures.add(new TableInfo.Index("lectures_id_index", false, Arrays.asList("ParentCourseID")));
        final TableInfo _infoTheLectures = new TableInfo("TheLectures", _columnsTheLectures, _foreignKeysTheLectures, _indicesTheLectures);
        final TableInfo _existingTheLectures = TableInfo.read(_db, "TheLectures");
        if (! _infoTheLectures.equals(_existingTheLectures)) {
          throw new IllegalStateException("Migration didn't properly handle TheLectures(com.elnelin.lecturia.Models.Entities.TheLectures).\n"
                  + " Expected:\n" + _infoTheLectures + "\n"
                  + " Found:\n" + _existingTheLectures);
        }
        final HashMap<String, TableInfo.Column> _columnsTheSpinnerCourses = new HashMap<String, TableInfo.Column>(5);
        _columnsTheSpinnerCourses.put("SpinnerCourseID", new TableInfo.Column("SpinnerCourseID", "INTEGER", true, 1));
        _columnsTheSpinnerCourses.put("SpinnerCourseName", new TableInfo.Column("SpinnerCourseName", "TEXT", false, 0));
        _columnsTheSpinnerCourses.put("SpinnerCourseCode", new TableInfo.Column("SpinnerCourseCode", "TEXT", false, 0));
        _columnsTheSpinnerCourses.put("SpinnerParentDepartmentID", new TableInfo.Column("SpinnerParentDepartmentID", "INTEGER", true, 0));
        _columnsTheSpinnerCourses.put("SpinnerParentYear", new TableInfo.Column("SpinnerParentYear", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheSpinnerCourses = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTheSpinnerCourses.add(new TableInfo.ForeignKey("TheDepartments", "NO ACTION", "NO ACTION", Arrays.asList("SpinnerParentDepartmentID"), Arrays.asList("DepartmentID")));
        // Both indexes must exist with exactly these names and uniqueness flags for the comparison
        // to pass.
        final HashSet<TableInfo.Index> _indicesTheSpinnerCourses = new HashSet<TableInfo.Index>(2);
        _indicesTheSpinnerCourses.add(new TableInfo.Index("departments_id_index", false, Arrays.asList("SpinnerParentDepartmentID")));
        _indicesTheSpinnerCourses.add(new TableInfo.Index("index_TheSpinnerCourses_SpinnerCourseCode", true, Arrays.asList("SpinnerCourseCode")));
        final TableInfo _infoTheSpinnerCourses = new TableInfo("TheSpinnerCourses", _columnsTheSpinnerCourses, _foreignKeysTheSpinnerCourses, _indicesTheSpinnerCourses);
        final TableInfo _existingTheSpinnerCourses = TableInfo.read(_db, "TheSpinnerCourses");
        if (! _infoTheSpinnerCourses.equals(_existingTheSpinnerCourses)) {
          throw new IllegalStateException("Migration didn't properly handle TheSpinnerCourses(com.elnelin.lecturia.Models.Entities.TheSpinnerCourses).\n"
                  + " Expected:\n" + _infoTheSpinnerCourses + "\n"
                  + " Found:\n" + _existingTheSpinnerCourses);
        }
      }
    }, "1bdf2f4245ddef0e42447be6b275e866", "e63366a9237e77307db58e33b9b9d7e5");
    // The helper opens the file named in the configuration, which LecturiaDB sets to "LecturiaDB",
    // and routes create, upgrade and open events to _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration; Room uses the returned helper for every
    // readable and writable connection.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // All six tables are listed so that a write to any of them can invalidate the queries
    // observing it.
    return new InvalidationTracker(this, "TheColleges","TheCourses","TheDepartments","TheFaculties","TheLectures","TheSpinnerCourses");
  }

  @Override
  public void clearAllTables() {
    // Runs only off the main thread, because the deletes, the checkpoint and VACUUM can block for
    // a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // On API 21 and above, foreign-key checks are deferred inside the transaction; below that,
    // enforcement is switched off for the duration instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // This has to run before beginTransaction, because SQLite ignores changes to foreign_keys
        // while a transaction is open.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring delays the checks until commit, so deleting TheColleges while TheFaculties
        // still points at it does not fail; by commit every child table is empty too and no
        // violation remains.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `TheColleges`");
      _db.execSQL("DELETE FROM `TheCourses`");
      _db.execSQL("DELETE FROM `TheDepartments`");
      _db.execSQL("DELETE FROM `TheFaculties`");
      _db.execSQL("DELETE FROM `TheLectures`");
      _db.execSQL("DELETE FROM `TheSpinnerCourses`");
      // Without this mark, endTransaction rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction and, on older APIs, restores enforcement even when
      // a delete has thrown.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint moves write-ahead log content into the main file before VACUUM rebuilds
      // it; the returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TheCollegesDao getTheCollegesDao() {
    // Double-checked locking: the unlocked read is the fast path, and the second check under the
    // lock on this ensures that concurrent first calls create only one DAO.
    if (_theCollegesDao != null) {
      return _theCollegesDao;
    } else {
      synchronized(this) {
        if(_theCollegesDao == null) {
          _theCollegesDao = new TheCollegesDao_Impl(this);
        }
        return _theCollegesDao;
      }
    }
  }

  @Override
  public TheCoursesDao getTheCoursesDao() {
    // Same pattern as getTheCollegesDao; the course DAO is built once per database object.
    if (_theCoursesDao != null) {
      return _theCoursesDao;
    } else {
      synchronized(this) {
        if(_theCoursesDao == null) {
          _theCoursesDao = new TheCoursesDao_Impl(this);
        }
        return _theCoursesDao;
      }
    }
  }

  @Override
  public TheDepartmentsDao getTheDepartmentsDao() {
    // Returns the cached department DAO, creating it under the lock only on the first call.
    if (_theDepartmentsDao != null) {
      return _theDepartmentsDao;
    } else {
      synchronized(this) {
        if(_theDepartmentsDao == null) {
          _theDepartmentsDao = new TheDepartmentsDao_Impl(this);
        }
        return _theDepartmentsDao;
      }
    }
  }

  @Override
  public TheFacultiesDao getTheFacultiesDao() {
    // The faculty DAO follows the same lazy, once-only creation.
    if (_theFacultiesDao != null) {
      return _theFacultiesDao;
    } else {
      synchronized(this) {
        if(_theFacultiesDao == null) {
          _theFacultiesDao = new TheFacultiesDao_Impl(this);
        }
        return _theFacultiesDao;
      }
    }
  }

  @Override
  public TheLecturesDao getTheLecturesDao() {
    // The lecture DAO is created on demand and then shared by all callers.
    if (_theLecturesDao != null) {
      return _theLecturesDao;
    } else {
      synchronized(this) {
        if(_theLecturesDao == null) {
          _theLecturesDao = new TheLecturesDao_Impl(this);
        }
        return _theLecturesDao;
      }
    }
  }

  @Override
  public TheSpinnerCoursesDao getTheSpinnerCoursesDao() {
    // As with the other getters, the spinner-course DAO field is written only inside the
    // synchronized block.
    if (_theSpinnerCoursesDao != null) {
      return _theSpinnerCoursesDao;
    } else {
      synchronized(this) {
        if(_theSpinnerCoursesDao == null) {
          _theSpinnerCoursesDao = new TheSpinnerCoursesDao_Impl(this);
        }
        return _theSpinnerCoursesDao;
      }
    }
  }
}
