package com.elnelin.lecturia.Repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.elnelin.lecturia.Models.Dao.TheDepartmentsDao;
import com.elnelin.lecturia.Models.Database.LecturiaDB;
import com.elnelin.lecturia.Models.Entities.TheDepartments;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//This a Repository for database named TheDepartments.
public class RepositoryTheDepartments {

    private TheDepartmentsDao theDepartmentsDao;

    public RepositoryTheDepartments(Application application) {
        LecturiaDB lecturiaDB = LecturiaDB.getDatabaseInstance(application);
        theDepartmentsDao = lecturiaDB.getTheDepartmentsDao();
        //Default placeholder entry ("choose the department") at ID 0, under the placeholder
        //faculty 0, which RepositoryTheFaculties queues first on the same serial executor.
        new TaskInsert(theDepartmentsDao).execute(new TheDepartments(0, 0, "null", "- اختر القسم -"));
    }

    //Inserts a department into the local database.
    public void insert(TheDepartments theDepartments) {
        new TaskInsert(theDepartmentsDao).execute(theDepartments);
    }

    //Deletes a department from the local database.
    public void delete(TheDepartments theDepartments) {
        new TaskDelete(theDepartmentsDao).execute(theDepartments);
    }

    //Downloads the departments from the server for the chosen faculty.
    public void download(String deviceID, int parentFacultyID) {
        new TaskDownload(theDepartmentsDao, deviceID, parentFacultyID).execute();
    }

    //Returns the observable list of the faculty's departments, with the placeholder.
    public LiveData<List<TheDepartments>> getTheDepartmentsListByParentID(int parentFacultyID) {
        return theDepartmentsDao.getTheDepartmentsListByParentID(parentFacultyID);
    }

    //Task that inserts data into local database.
    private static class TaskInsert extends AsyncTask<TheDepartments, Void, Void> {

        private TheDepartmentsDao theDepartmentsDao;

        TaskInsert(TheDepartmentsDao theDepartmentsDao) {
            this.theDepartmentsDao = theDepartmentsDao;
        }

        @Override
        protected Void doInBackground(TheDepartments... theDepartments) {
            theDepartmentsDao.insert(theDepartments[0]);
            return null;
        }
    }

    //Task that deletes data from local database.
    private static class TaskDelete extends AsyncTask<TheDepartments, Void, Void> {

        private TheDepartmentsDao theDepartmentsDao;

        TaskDelete(TheDepartmentsDao theDepartmentsDao) {
            this.theDepartmentsDao = theDepartmentsDao;
        }

        @Override
        protected Void doInBackground(TheDepartments... theDepartments) {
            theDepartmentsDao.delete(theDepartments[0]);
            return null;
        }
    }

    /*
     *This task POSTs data to a PHP page on the server, receives the departments as a JSON array,
     * then parses it and inserts each department into the local database.
     */
    private static class TaskDownload extends AsyncTask<Void, Void, String> {
        TheDepartmentsDao theDepartmentsDao;
        private final String deviceID;
        private final int parentFacultyID;

        //URL link of the PHP page GetTheDepartments.php in the /.api/ directory.
        private static final String GET_THE_DEPARTMENTS_LINK = "https://app-server.example/.api/GetTheDepartments.php";

        TaskDownload(TheDepartmentsDao theDepartmentsDao, String deviceID, int parentFacultyID) {
            this.theDepartmentsDao = theDepartmentsDao;
            this.deviceID = deviceID;
            this.parentFacultyID = parentFacultyID;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return ServerConnection.post(GET_THE_DEPARTMENTS_LINK, "user", "Lecturia",
                    "DeviceID", deviceID, "ParentFacultyID", String.valueOf(parentFacultyID));
        }

        //This method is run after doInBackground() done.
        @Override
        protected void onPostExecute(String dataString) {
            super.onPostExecute(dataString);
            try {
                JSONArray jsonArray = new JSONArray(dataString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int departmentID = jsonObject.getInt("DepartmentID");
                    int parentFacultyID = jsonObject.getInt("ParentFacultyID");
                    String yearsCount = jsonObject.getString("YearsCount");
                    String departmentName = jsonObject.getString("DepartmentName");
                    new TaskInsert(theDepartmentsDao).execute(new TheDepartments(departmentID, parentFacultyID, yearsCount, departmentName));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
