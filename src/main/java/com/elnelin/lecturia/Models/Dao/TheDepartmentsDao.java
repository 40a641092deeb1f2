package com.elnelin.lecturia.Models.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elnelin.lecturia.Models.Entities.TheDepartments;

import java.util.List;

/*
********************************************************
Room contain code that verify the SQL syntax at compile time instead of runtime in room also
includes the ability to query multiple entities but it must to support LiveData or RxJava
********************************************************
 Room Generates An Implementation That Saves Us All The Bolierplate Code Required If We Used Java Only
********************************************************
*/
@Dao
public interface TheDepartmentsDao {

    /**
     * REPLACE overwrites a row with the same DepartmentID instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert (TheDepartments theDepartments);

    @Delete
    void delete (TheDepartments theDepartments);

    /**
     * ABORT throws and undoes this statement on a constraint failure.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update (TheDepartments theDepartments);

    /**
     * Returns the given faculty's departments plus every row whose ParentFacultyID is 0, so
     * passing 0 returns only those. No ORDER BY, so row order is not fixed.
     */
    @Query("Select * From TheDepartments Where ParentFacultyID = :parentFacultyID Or ParentFacultyID = 0")
    LiveData<List<TheDepartments>> getTheDepartmentsListByParentID(int parentFacultyID);


}
