package com.elnelin.lecturia.Repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.elnelin.lecturia.Models.Dao.TheFacultiesDao;
import com.elnelin.lecturia.Models.Database.LecturiaDB;
import com.elnelin.lecturia.Models.Entities.TheFaculties;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//This a Repository for database named TheFaculties.
public class RepositoryTheFaculties {

    private TheFacultiesDao theFacultiesDao;

    public RepositoryTheFaculties(Application application) {
        LecturiaDB lecturiaDB = LecturiaDB.getDatabaseInstance(application);
        theFacultiesDao = lecturiaDB.getTheFacultiesDao();
        //Default placeholder entry ("choose the faculty") at ID 0, under the placeholder college 0,
        //which RepositoryTheColleges queues first on the same serial executor.
        new TaskInsert(theFacultiesDao).execute(new TheFaculties(0, 0, "- اختر الكلية -"));
    }

    //Inserts a faculty into the local database.
    public void insert(TheFaculties theFaculties) {
        new TaskInsert(theFacultiesDao).execute(theFaculties);
    }

    //Deletes a faculty from the local database.
    public void delete(TheFaculties theFaculties) {
        new TaskDelete(theFacultiesDao).execute(theFaculties);
    }

    //Downloads the faculties from the server for the chosen college.
    public void download(String deviceID, int parentCollegeID) {
        new TaskDownload(theFacultiesDao, deviceID, parentCollegeID).execute();
    }

    //Returns the observable list of the college's faculties, with the placeholder.
    public LiveData<List<TheFaculties>> getTheFacultiesListByParentID(int parentCollegeID) {
        return theFacultiesDao.getTheFacultiesListByParentID(parentCollegeID);
    }

    //Task that inserts data into local database.
    private static class TaskInsert extends AsyncTask<TheFaculties, Void, Void> {

        private TheFacultiesDao theFacultiesDao;

        TaskInsert(TheFacultiesDao theFacultiesDao) {
            this.theFacultiesDao = theFacultiesDao;
        }

        @Override
        protected Void doInBackground(TheFaculties... theFaculties) {
            theFacultiesDao.insert(theFaculties[0]);
            return null;
        }
    }

    //Task that deletes data from local database.
    private static class TaskDelete extends AsyncTask<TheFaculties, Void, Void> {

        private TheFacultiesDao theFacultiesDao;

        TaskDelete(TheFacultiesDao theFacultiesDao) {
            this.theFacultiesDao = theFacultiesDao;
        }

        @Override
        protected Void doInBackground(TheFaculties... theFaculties) {
            theFacultiesDao.delete(theFaculties[0]);
            return null;
        }
    }

    /*
     *This task POSTs data to a PHP page on the server, receives the faculties as a JSON array,
     * then parses it and inserts each faculty into the local database.
     */
    private static class TaskDownload extends AsyncTask<Void, Void, String> {
        TheFacultiesDao theFacultiesDao;
        private final String deviceID;
        private final int parentCollegeID;

        //URL link of the PHP page GetTheFaculties.php in the /.api/ directory.
        private static final String GET_THE_FACULTIES_LINK = "https://app-server.example/.api/GetTheFaculties.php";

        TaskDownload(TheFacultiesDao theFacultiesDao, String deviceID, int parentCollegeID) {
            this.theFacultiesDao = theFacultiesDao;
            this.deviceID = deviceID;
            this.parentCollegeID = parentCollegeID;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return ServerConnection.post(GET_THE_FACULTIES_LINK, "user", "Lecturia",
                    "DeviceID", deviceID, "ParentCollegeID", String.valueOf(parentCollegeID));
        }

        //This method is run after doInBackground() done.
        @Override
        protected void onPostExecute(String dataString) {
            super.onPostExecute(dataString);
            try {
                JSONArray jsonArray = new JSONArray(dataString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int facultyID = jsonObject.getInt("FacultyID");
                    int parentCollegeID = jsonObject.getInt("ParentCollegeID");
                    String facultyName = jsonObject.getString("FacultyName");
                    new TaskInsert(theFacultiesDao).execute(new TheFaculties(facultyID, parentCollegeID, facultyName));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
