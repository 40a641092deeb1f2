package com.elnelin.lecturia.Repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.elnelin.lecturia.Models.Dao.TheSpinnerCoursesDao;
import com.elnelin.lecturia.Models.Database.LecturiaDB;
import com.elnelin.lecturia.Models.Entities.TheSpinnerCourses;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//This a Repository for database named TheSpinnerCourses.
public class RepositoryTheSpinnerCourses {

    private TheSpinnerCoursesDao theSpinnerCoursesDao;

    public RepositoryTheSpinnerCourses(Application application) {
        LecturiaDB lecturiaDB = LecturiaDB.getDatabaseInstance(application);
        theSpinnerCoursesDao = lecturiaDB.getTheSpinnerCoursesDao();
        //Default placeholder entry ("choose the course") at ID 0, under the placeholder
        //department 0, which RepositoryTheDepartments queues first on the same serial executor.
        new TaskInsert(theSpinnerCoursesDao).execute(new TheSpinnerCourses(0, "- اختر المادة -", "null", 0, "null"));
    }

    //Inserts a course into the local database.
    public void insert(TheSpinnerCourses theSpinnerCourses) {
        new TaskInsert(theSpinnerCoursesDao).execute(theSpinnerCourses);
    }

    //Deletes a course from the local database.
    public void delete(TheSpinnerCourses theSpinnerCourses) {
        new TaskDelete(theSpinnerCoursesDao).execute(theSpinnerCourses);
    }

    //Downloads the courses from the server for the chosen department and year.
    public void download(String deviceID, int parentDepartmentID, String parentYear) {
        new TaskDownload(theSpinnerCoursesDao, deviceID, parentDepartmentID, parentYear).execute();
    }

    //Returns the observable list of the department's courses of that year, with the placeholder.
    public LiveData<List<TheSpinnerCourses>> getTheSpinnerCoursesByParentID(int parentDepartmentID, String parentYear) {
        return theSpinnerCoursesDao.getTheSpinnerCoursesByParentID(parentDepartmentID, parentYear);
    }

    //Task that inserts data into local database.
    private static class TaskInsert extends AsyncTask<TheSpinnerCourses, Void, Void> {

        private TheSpinnerCoursesDao theSpinnerCoursesDao;

        TaskInsert(TheSpinnerCoursesDao theSpinnerCoursesDao) {
            this.theSpinnerCoursesDao = theSpinnerCoursesDao;
        }

        @Override
        protected Void doInBackground(TheSpinnerCourses... theSpinnerCourses) {
            theSpinnerCoursesDao.insert(theSpinnerCourses[0]);
            return null;
        }
    }

    //Task that deletes data from local database.
    private static class TaskDelete extends AsyncTask<TheSpinnerCourses, Void, Void> {

        private TheSpinnerCoursesDao theSpinnerCoursesDao;

        TaskDelete(TheSpinnerCoursesDao theSpinnerCoursesDao) {
            this.theSpinnerCoursesDao = theSpinnerCoursesDao;
        }

        @Override
        protected Void doInBackground(TheSpinnerCourses... theSpinnerCourses) {
            theSpinnerCoursesDao.delete(theSpinnerCourses[0]);
            return null;
        }
    }

    /*
     *This task POSTs data to a PHP page on the server, receives the courses as a JSON array,
     * then parses it and inserts each course into the local database.
     */
    private static class TaskDownload extends AsyncTask<Void, Void, String> {
        TheSpinnerCoursesDao theSpinnerCoursesDao;
        private final String deviceID;
        private final int parentDepartmentID;
        private final String parentYear;

        //URL link of the PHP page GetTheSpinnerCourses.php in the /.api/ directory.
        private static final String GET_THE_SPINNER_COURSES_LINK = "https://app-server.example/.api/GetTheSpinnerCourses.php";

        TaskDownload(TheSpinnerCoursesDao theSpinnerCoursesDao, String deviceID, int parentDepartmentID, String parentYear) {
            this.theSpinnerCoursesDao = theSpinnerCoursesDao;
            this.deviceID = deviceID;
            this.parentDepartmentID = parentDepartmentID;
            this.parentYear = parentYear;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return ServerConnection.post(GET_THE_SPINNER_COURSES_LINK, "user", "Lecturia",
                    "DeviceID", deviceID, "SpinnerParentDepartmentID", String.valueOf(parentDepartmentID),
                    "SpinnerParentYear", parentYear);
        }

        //This method is run after doInBackground() done.
        @Override
        protected void onPostExecute(String dataString) {
            super.onPostExecute(dataString);
            try {
                JSONArray jsonArray = new JSONArray(dataString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int spinnerCourseID = jsonObject.getInt("SpinnerCourseID");
                    String spinnerCourseName = jsonObject.getString("SpinnerCourseName");
                    String spinnerCourseCode = jsonObject.getString("SpinnerCourseCode");
                    int spinnerParentDepartmentID = jsonObject.getInt("SpinnerParentDepartmentID");
                    String spinnerParentYear = jsonObject.getString("SpinnerParentYear");
                    new TaskInsert(theSpinnerCoursesDao).execute(new TheSpinnerCourses(spinnerCourseID, spinnerCourseName,
                            spinnerCourseCode, spinnerParentDepartmentID, spinnerParentYear));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
