/*
 * Maps one row of the Room table TheSpinnerCourses to a plain object whose fields each bind to a
 * named column. Next to a course's ID, name and code it holds the parent department ID and parent
 * year that the course is listed under.
 */
package com.elnelin.lecturia.Models.Entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

//This is a representation of the local database structure named TheSpinnerCourses.
@Entity(tableName = "TheSpinnerCourses")
public class TheSpinnerCourses {

    /**
     * Room does not generate this key, so each instance must carry its own ID before insertion,
     * and no two rows can share one.
     */
    @PrimaryKey(autoGenerate = false)
    @NonNull
    @ColumnInfo(name = "theSpinnerCourseID")
    private int spinnerCourseID;

    @ColumnInfo(name = "theSpinnerCourseName")
    private String spinnerCourseName;

    @ColumnInfo(name = "theSpinnerCourseCode")
    private String spinnerCourseCode;

    /**
     * A plain int column; the entity declares no foreign key, so Room does not check that this
     * department ID exists.
     */
    @ColumnInfo(name = "theSpinnerParentDepartmentID")
    private int spinnerParentDepartmentID;

    /**
     * The year is kept as text rather than a number, so stored values compare and sort as strings.
     */
    @ColumnInfo(name = "theSpinnerParentYear")
    private String spinnerParentYear;

    /**
     * One parameter per column, matching the field names, which lets Room create objects through
     * this constructor when reading rows.
     */
    public TheSpinnerCourses(int spinnerCourseID, String spinnerCourseName, String spinnerCourseCode, int spinnerParentDepartmentID, String spinnerParentYear) {
        this.spinnerCourseID = spinnerCourseID;
        this.spinnerCourseName = spinnerCourseName;
        this.spinnerCourseCode = spinnerCourseCode;
        this.spinnerParentDepartmentID = spinnerParentDepartmentID;
        this.spinnerParentYear = spinnerParentYear;
    }

    //Setter and Getter methods need to update, get, or set inner values with in this object.
    public int getSpinnerCourseID() {
        return spinnerCourseID;
    }

    public void setSpinnerCourseID(int spinnerCourseID) {
        this.spinnerCourseID = spinnerCourseID;
    }

    public String getSpinnerCourseName() {
        return spinnerCourseName;
    }

    public void setSpinnerCourseName(String spinnerCourseName) {
        this.spinnerCourseName = spinnerCourseName;
    }

    public String getSpinnerCourseCode() {
        return spinnerCourseCode;
    }

    public void setSpinnerCourseCode(String spinnerCourseCode) {
        this.spinnerCourseCode = spinnerCourseCode;
    }

    public int getSpinnerParentDepartmentID() {
        return spinnerParentDepartmentID;
    }

    public void setSpinnerParentDepartmentID(int spinnerParentDepartmentID) {
        this.spinnerParentDepartmentID = spinnerParentDepartmentID;
    }

    public String getSpinnerParentYear() {
        return spinnerParentYear;
    }

    public void setSpinnerParentYear(String spinnerParentYear) {
        this.spinnerParentYear = spinnerParentYear;
    }
}
