/*
 * Maps one row of the Room table TheCourses to a plain object, with each field bound to its own
 * column name, so the DAO can insert, delete and list courses as instances of this class.
 * RepositoryTheCourses builds each instance from a downloaded JSON record, turning the string "1"
 * of IsValidCourse into true and the loaded icon into PNG bytes.
 */
package com.elnelin.lecturia.Models.Entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

//This is a representation of the local database structure named TheCourses.
@Entity(tableName = "TheCourses")
public class TheCourses {

    /**
     * Room does not generate this key, so the caller must supply the ID before inserting; the
     * repository passes the server's CourseID here.
     */
    @PrimaryKey(autoGenerate = false)
    @NonNull
    @ColumnInfo(name = "theCourseID")
    private int courseID;

    @ColumnInfo(name = "theCourseName")
    private String courseName;

    @ColumnInfo(name = "theCourseCode")
    private String courseCode;

    /**
     * Room keeps a boolean in an integer column, 1 for true and 0 for false.
     */
    @ColumnInfo(name = "theCourseValid")
    private boolean validCourse;

    @ColumnInfo(name = "theNoOfLectures")
    private int numOfLectures;

    @ColumnInfo(name = "theCourseThemeColor")
    private String courseThemeColor;

    /**
     * Raw image bytes kept as a BLOB column; the value may be null when no icon is given.
     */
    @ColumnInfo(name = "theCourseIconImage")
    @Nullable
    private byte[] courseIconImage;

    /**
     * Takes one argument per column, named like the fields, which lets Room build objects through
     * this constructor when it reads rows back.
     */
    public TheCourses(int courseID, String courseName, String courseCode, boolean validCourse,
                      int numOfLectures, String courseThemeColor, @Nullable byte[] courseIconImage) {

        this.courseID = courseID;
        this.courseName = courseName;
        this.courseCode = courseCode;
        this.validCourse = validCourse;
        this.numOfLectures = numOfLectures;
        this.courseThemeColor = courseThemeColor;
        this.courseIconImage = courseIconImage;
    }

    //Setter and Getter methods need to update, get, or set inner values with in this object.
    public int getCourseID() {
        return courseID;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public int getNumOfLectures() {
        return numOfLectures;
    }

    public void setNumOfLectures(int numOfLectures) {
        this.numOfLectures = numOfLectures;
    }

    public String getCourseThemeColor() {
        return courseThemeColor;
    }

    public void setCourseThemeColor(String courseThemeColor) {
        this.courseThemeColor = courseThemeColor;
    }

    public byte[] getCourseIconImage() {
        return courseIconImage;
    }

    public void setCourseIconImage(byte[] courseIconImage) {
        this.courseIconImage = courseIconImage;
    }

    public boolean isValidCourse() {
        return validCourse;
    }

    public void setValidCourse(boolean validCourse) {
        this.validCourse = validCourse;
    }
}
