/*
 * Declares the Room operations on TheSpinnerCourses: insert with replace on conflict, delete,
 * update, and a live list filtered by department and year.
 */
package com.elnelin.lecturia.Models.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elnelin.lecturia.Models.Entities.TheSpinnerCourses;

import java.util.List;

@Dao
public interface TheSpinnerCoursesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TheSpinnerCourses course);
    @Delete
    void delete(TheSpinnerCourses course);
    @Update
    void update(TheSpinnerCourses course);
    /**
     * AND binds before OR, so the filter is (department and year match) or department is 0. For
     * example, department 3 and year "2" return course rows of department 3 for year "2" plus
     * every department-0 row of any year, sorted by ID.
     */
    @Query("Select * From TheSpinnerCourses Where SpinnerParentDepartmentID = :parentDepartmentID And SpinnerParentYear = :parentYear Or SpinnerParentDepartmentID = 0 Order By SpinnerCourseID Asc")
    LiveData<List<TheSpinnerCourses>> getTheSpinnerCoursesByParentID(int parentDepartmentID , String parentYear);
}
