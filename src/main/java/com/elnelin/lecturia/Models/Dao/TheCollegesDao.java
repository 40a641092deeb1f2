package com.elnelin.lecturia.Models.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elnelin.lecturia.Models.Entities.TheColleges;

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
public interface TheCollegesDao {

    /**
     * REPLACE means inserting a college whose CollegeID already exists overwrites that row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert (TheColleges theColleges);

    @Delete
    void delete (TheColleges theColleges);

    /**
     * ABORT makes an update that breaks a constraint throw and undo this statement; an object
     * whose CollegeID matches no row changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update (TheColleges theColleges);

    /**
     * The list is re-queried whenever TheColleges changes and is always sorted by name, A to Z.
     */
    @Query("Select * From TheColleges Order By CollegeName Asc")
    LiveData<List<TheColleges>> getTheCollegesList();


}
