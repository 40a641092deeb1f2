package com.elnelin.lecturia.Models.Dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elnelin.lecturia.Models.Entities.TheLectures;

import java.util.List;

@Dao
public interface TheLecturesDao {

    /**
     * Inserting an existing LectureID replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TheLectures lecture);
    @Delete
    void delete(TheLectures lecture);
    @Update
    void update(TheLectures lecture);
    /**
     * Exact match only. Unlike the faculty query, rows with parent 0 are not added.
     */
    @Query("Select * From TheLectures Where ParentCourseID = :parentCourseID")
    LiveData<List<TheLectures>> getTheLecturesByParentId(int parentCourseID);
}
