package com.elnelin.lecturia.Repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.elnelin.lecturia.Models.Dao.TheLecturesDao;
import com.elnelin.lecturia.Models.Database.LecturiaDB;
import com.elnelin.lecturia.Models.Entities.TheLectures;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//This a Repository for database named TheLectures.
public class RepositoryTheLectures {

    private TheLecturesDao theLecturesDao;

    public RepositoryTheLectures(Application application) {
        LecturiaDB lecturiaDB = LecturiaDB.getDatabaseInstance(application);
        theLecturesDao = lecturiaDB.getTheLecturesDao();
    }

    //Inserts a lecture into the local database.
    public void insert(TheLectures theLectures) {
        new TaskInsert(theLecturesDao).execute(theLectures);
    }

    //Deletes a lecture from the local database.
    public void delete(TheLectures theLectures) {
        new TaskDelete(theLecturesDao).execute(theLectures);
    }

    //Downloads the lectures from the server for the course of that code.
    public void download(String deviceID, String courseCode) {
        new TaskDownload(theLecturesDao, deviceID, courseCode).execute();
    }

    //Returns the observable list of the course's lectures.
    public LiveData<List<TheLectures>> getTheLecturesByParentId(int parentCourseID) {
        return theLecturesDao.getTheLecturesByParentId(parentCourseID);
    }

    //Task that inserts data into local database.
    private static class TaskInsert extends AsyncTask<TheLectures, Void, Void> {

        private TheLecturesDao theLecturesDao;

        TaskInsert(TheLecturesDao theLecturesDao) {
            this.theLecturesDao = theLecturesDao;
        }

        @Override
        protected Void doInBackground(TheLectures... theLectures) {
            theLecturesDao.insert(theLectures[0]);
            return null;
        }
    }

    //Task that deletes data from local database.
    private static class TaskDelete extends AsyncTask<TheLectures, Void, Void> {

        private TheLecturesDao theLecturesDao;

        TaskDelete(TheLecturesDao theLecturesDao) {
            this.theLecturesDao = theLecturesDao;
        }

        @Override
        protected Void doInBackground(TheLectures... theLectures) {
            theLecturesDao.delete(theLectures[0]);
            return null;
        }
    }

    /*
     *This task POSTs data to a PHP page on the server, receives the lectures as a JSON array,
     * then parses it and inserts each lecture into the local database.
     */
    private static class TaskDownload extends AsyncTask<Void, Void, String> {
        TheLecturesDao theLecturesDao;
        private final String deviceID;
        private final String courseCode;

        //URL link of the PHP page GetTheLectures.php in the /.api/ directory.
        private static final String GET_THE_LECTURES_LINK = "https://app-server.example/.api/GetTheLectures.php";

        TaskDownload(TheLecturesDao theLecturesDao, String deviceID, String courseCode) {
            this.theLecturesDao = theLecturesDao;
            this.deviceID = deviceID;
            this.courseCode = courseCode;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return ServerConnection.post(GET_THE_LECTURES_LINK, "user", "Lecturia",
                    "DeviceID", deviceID, "TheCourseCode", courseCode);
        }

        //This method is run after doInBackground() done.
        @Override
        protected void onPostExecute(String dataString) {
            super.onPostExecute(dataString);
            try {
                JSONArray jsonArray = new JSONArray(dataString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int lectureID = jsonObject.getInt("LectureID");
                    int parentCourseID = jsonObject.getInt("ParentCourseID");
                    String lectureName = jsonObject.getString("LectureName");
                    // Read as IsValidCourse is: only the text "1" gives true.
                    boolean practicalLecture = jsonObject.getString("PracticalLecture").equals("1");
                    String lectureContent = jsonObject.getString("LectureContent");
                    String lectureDescription = jsonObject.getString("LectureDescription");
                    String lectureResources = jsonObject.getString("LectureResources");
                    new TaskInsert(theLecturesDao).execute(new TheLectures(lectureID, parentCourseID, lectureName,
                            practicalLecture, lectureContent, lectureDescription, lectureResources));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
