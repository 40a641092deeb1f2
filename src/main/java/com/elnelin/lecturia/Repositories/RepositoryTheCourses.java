package com.elnelin.lecturia.Repositories;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elnelin.lecturia.Models.Dao.TheCoursesDao;
import com.elnelin.lecturia.Models.Database.LecturiaDB;
import com.elnelin.lecturia.Models.Entities.TheCourses;
import com.elnelin.lecturia.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/*
Repository for the local database table TheCourses.
Each operation runs in its own task: one for inserting, one for deleting and one for downloading.
*/
public class RepositoryTheCourses {

    private TheCoursesDao theCoursesDao;
    private LiveData<List<TheCourses>> theCoursesList;
    /**
     * Static so the static TaskDownload can reach it for Glide and the fallback icon. Each
     * constructor overwrites it with the application context.
     */
    private static Context context;

    //Gets the DAO and the list of courses from the database instance.
    public RepositoryTheCourses(Application application) {
        LecturiaDB lecturiaDB = LecturiaDB.getDatabaseInstance(application);
        context = application.getApplicationContext();
        theCoursesDao = lecturiaDB.getTheCoursesDao();
        theCoursesList = theCoursesDao.getTheCoursesList();
    }

    //This method is used to insert the data into local database.
    public void insert(TheCourses theCourse) {
        // Returns at once; the row is written on AsyncTask's serial background executor and
        // appears through the LiveData.
        new TaskInsert(theCoursesDao).execute(theCourse);
    }

    //This method is used to delete the data from local database.
    public void delete(TheCourses theCourse) {
        new TaskDelete(theCoursesDao).execute(theCourse);
    }

    //This method contains wanted functionality for downloading data from server.
    public void download(String deviceID) {
        // A null deviceID makes URLEncoder.encode throw NullPointerException. That exception is
        // caught and the task yields null, so nothing is inserted.
        new TaskDownload(theCoursesDao, deviceID).execute();
    }

    //Returns the observable list of courses.
    public LiveData<List<TheCourses>> getTheCourses() {
        return theCoursesList;
    }

    //Task that inserts data into local database.
    private static class TaskInsert extends AsyncTask<TheCourses, Void, Void> {

        /**
         * Static, so it holds only the DAO. Only the first argument is used.
         */
        private TheCoursesDao theCoursesDao;

        TaskInsert(TheCoursesDao theCoursesDao) {
            this.theCoursesDao = theCoursesDao;
        }

        @Override
        protected Void doInBackground(TheCourses... theCourses) {
            theCoursesDao.insert(theCourses[0]);
            return null;
        }
    }

    //Task that deletes data from local database.
    private static class TaskDelete extends AsyncTask<TheCourses, Void, Void> {

        private TheCoursesDao theCoursesDao;

        TaskDelete(TheCoursesDao theCoursesDao) {
            this.theCoursesDao = theCoursesDao;
        }

        @Override
        protected Void doInBackground(TheCourses... theCourses) {
            theCoursesDao.delete(theCourses[0]);
            return null;
        }
    }

    /*
     * This task POSTs data to a PHP page on the server, receives the courses as a JSON array,
     * loads each course icon with Glide and inserts the course with its icon into the local
     * database.
     */
    private static class TaskDownload extends AsyncTask<Void, Void, String> {

        TheCoursesDao theCoursesDao;
        private final String deviceID;
        //URL link of the PHP page ValidateUser.php in the /.api/ directory.
        private static final String VERIFY_USER_LINK = "https://app-server.example/.api/ValidateUser.php";

        TaskDownload(TheCoursesDao theCoursesDao, String deviceID) {
            this.theCoursesDao = theCoursesDao;
            this.deviceID = deviceID;
        }

        //This method contains background tasks for the application; No user interference is here.
        @Override
        protected String doInBackground(Void... voids) {
            // Disconnected in finally as well, so a failed request releases its connection too.
            HttpsURLConnection connection = null;
            try {
                //Create a variable for a URL connection by instantiate URL object and pass the
                //URL link to it.
                URL url = new URL(VERIFY_USER_LINK);
                //Here we open the a connection using the https.
                connection = (HttpsURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                OutputStream outputStream = connection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                //POST data keys and their values: the application key and the device ID.
                String postData = URLEncoder.encode("user", "UTF-8") + "=" + URLEncoder.encode("Lecturia", "UTF-8") + "&" + URLEncoder.encode("DeviceID", "UTF-8") + "=" + URLEncoder.encode(deviceID, "UTF-8");
                bufferedWriter.write(postData);
                bufferedWriter.flush();
                bufferedWriter.close();
                outputStream.close();

                //Read the response and return it as a String.
                InputStream inputStream = connection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                //Declare a variable.
                String line;
                //Loop through the response until no more data is received.
                StringBuilder stringBuilder = new StringBuilder();
                // readLine() drops line breaks. JSON allows none inside strings, so the joined
                // text still parses.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                //Finalize the variable used in this method.
                bufferedReader.close();
                inputStream.close();
                connection.disconnect();

                //Now we return the collected data as string.
                return stringBuilder.toString();

            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
                Log.d("error", e.toString());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return null;
        }

        //This method is run after doInBackground() done.
        @Override
        protected void onPostExecute(String dataString) {
            // Runs on the main thread. A bad field in one row throws before that row's load starts
            // and ends the loop; loads already started still finish and insert.
            super.onPostExecute(dataString);
            try {
                //Understand what the host prepared or responded.
                //If the request failed the result is null and parsing throws.
                JSONArray jsonArray = new JSONArray(dataString);

                //This for loop to all the received data, if the data is more than one
                // row of records in the destination site/origin of the server.
                for (int i = 0; i < jsonArray.length(); i++) {

                    // Final so the callbacks can capture it; each iteration gets its own object.
                    final JSONObject tmp = jsonArray.getJSONObject(i);
                    String CourseIconLink = tmp.getString("CourseIconImageLink");
                    //Load the course icon; on failure the app icon is used instead.
                    Glide.with(context).load(CourseIconLink).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            insertCourseWithImage(tmp, resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            insertCourseWithImage(tmp, context.getDrawable(R.drawable.lecturia_app_icon));
                        }

                        // The bytes are already copied into the entity, so there is nothing to
                        // release here.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs once per course from a Glide callback on the main thread. Any failure is caught
         * here, so one bad course does not stop the others.
         */
        private void insertCourseWithImage(JSONObject tmp, Drawable resource) {
            try {
                //Label which carries the wanted data uniquely.
                int CourseID = tmp.getInt("CourseID");
                String CourseName = tmp.getString("CourseName");
                String CourseCode = tmp.getString("TheCourseCode");
                // Only the exact text "1" gives true; "0", "true" or 1.0 (read as "1.0") give
                // false. A number 1 is read as "1".
                boolean IsValidCourse = tmp.getString("IsValidCourse").equals("1");
                int NumberOfLectures = tmp.getInt("NumberOfLectures");
                String CourseThemeColor = tmp.getString("CourseThemeColor");
                // The cast below needs a BitmapDrawable; any other drawable throws
                // ClassCastException and this course is skipped. PNG is lossless, so the quality
                // of 100 is ignored.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                ((BitmapDrawable)resource).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] icon = byteArrayOutputStream.toByteArray();
                //Sending the formed data as one object of TheCourses class
                TheCourses data = new TheCourses(CourseID, CourseName, CourseCode, IsValidCourse, NumberOfLectures, CourseThemeColor, icon);
                // Arguments follow the constructor order of TheCourses; icon is never null on this
                // path.
                new TaskInsert(theCoursesDao).execute(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
