package com.elnelin.lecturia.Models.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elnelin.lecturia.Models.Entities.TheFaculties;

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
public interface TheFacultiesDao {

    /**
     * REPLACE overwrites a faculty that has the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert (TheFaculties theFaculties);

    @Delete
    void delete (TheFaculties theFaculties);

    /**
     * ABORT throws and undoes this statement on a constraint failure.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update (TheFaculties theFaculties);

    /**
     * Returns the given college's faculties plus every row whose ParentCollegeID is 0, so passing
     * 0 returns only those. No ORDER BY, so row order is not fixed.
     */
    @Query("Select * From TheFaculties Where ParentCollegeID = :parentCollegeID Or ParentCollegeID = 0")
    LiveData<List<TheFaculties>> getTheFacultiesListByParentID(int parentCollegeID);


}
