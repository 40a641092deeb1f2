/*
 * Declares the Room database that exposes one DAO per table and keeps a single instance for the
 * whole process, built lazily on the first getDatabaseInstance call and reused afterwards.
 */
package com.elnelin.lecturia.Models.Database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elnelin.lecturia.Models.Dao.TheCollegesDao;
import com.elnelin.lecturia.Models.Dao.TheCoursesDao;
import com.elnelin.lecturia.Models.Dao.TheDepartmentsDao;
import com.elnelin.lecturia.Models.Dao.TheFacultiesDao;
import com.elnelin.lecturia.Models.Dao.TheLecturesDao;
import com.elnelin.lecturia.Models.Dao.TheSpinnerCoursesDao;

/**
 * Builds the database using
 * the instance returned by Room.
 */
public abstract class LecturiaDB extends RoomDatabase {

    public abstract TheDepartmentsDao getTheDepartmentsDao();
    public abstract TheFacultiesDao getTheFacultiesDao();
    public abstract TheCollegesDao getTheCollegesDao();
    public abstract TheCoursesDao getTheCoursesDao();
    public abstract TheLecturesDao getTheLecturesDao();
    public abstract TheSpinnerCoursesDao getTheSpinnerCoursesDao();

    private static final String DB_NAME = "LecturiaDB";
    private static LecturiaDB dbInstance;

    /**
     * Being synchronized stops two threads from both seeing null and building separate instances;
     * later calls return the same object whatever context they pass.
     */
    public static synchronized LecturiaDB getDatabaseInstance(Context context)
    {
        if ( dbInstance == null )
            dbInstance = create(context);

        return dbInstance;
    }

    private static LecturiaDB create(final Context context)
    {
        // The application context is used so the instance does not hold on to a passed Activity;
        // fallbackToDestructiveMigration lets Room drop and recreate every table, losing its rows,
        // when the stored version has no migration path.
        return Room.databaseBuilder(context.getApplicationContext(), LecturiaDB.class, DB_NAME)
                .fallbackToDestructiveMigration().build();
    }

}
