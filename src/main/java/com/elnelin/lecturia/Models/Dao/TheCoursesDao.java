/*
 * Declares the insert, delete, update and list reads on TheCourses rows.
 */
package com.elnelin.lecturia.Models.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elnelin.lecturia.Models.Entities.TheCourses;

import java.util.List;

@Dao
public interface TheCoursesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert (TheCourses theCourses);

    @Delete
    void delete (TheCourses theCourses);

    /**
     * With no conflict strategy given, update uses ABORT.
     */
    @Update
    void update (TheCourses theCourses);

    /**
     * Rows with ValidCourse 0 are left out, and the highest IDs come first: 3, 9, 5 read as 9, 5,
     * 3.
     */
    @Query("Select * From TheCourses Where ValidCourse = 1 Order By CourseID Desc")
    public LiveData<List<TheCourses>> getTheCoursesList();
}
