package com.elnelin.lecturia.Repositories;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.elnelin.lecturia.Models.Dao.TheCollegesDao;
import com.elnelin.lecturia.Models.Database.LecturiaDB;
import com.elnelin.lecturia.Models.Entities.TheColleges;

import java.io.BufferedReader;
import java.io.BufferedWriter;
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

//This a Repository for database named TheColleges.
public class RepositoryTheColleges {

    private TheCollegesDao theCollegesDao;
    /**
     * Fetched once here; every caller of getTheColleges() gets this same LiveData instance.
     */
    private LiveData<List<TheColleges>> theCollegesList;

    public RepositoryTheColleges(Application application) {
        LecturiaDB lecturiaDB = LecturiaDB.getDatabaseInstance(application);
        theCollegesDao = lecturiaDB.getTheCollegesDao();
        theCollegesList = theCollegesDao.getTheCollegesList();
        //Default placeholder entry ("choose the university") at ID 0.
        TheColleges defaultCollege = new TheColleges(0, "- اختر الجامعة -");
        // execute() uses AsyncTask's serial executor, so this insert runs before any task queued
        // later in the process, including download inserts. It is queued on every construction, so
        // a row with ID 0 may already exist, and the result then depends on the DAO's conflict
        // handling.
        new TaskInsert(theCollegesDao).execute(defaultCollege);
    }

    //Inserts a college into the local database.
    public void insert(TheColleges theColleges) {
        // Returns at once; the row is written later on a background thread and shows up through
        // the LiveData.
        new TaskInsert(theCollegesDao).execute(theColleges);
    }

    //Deletes a college from the local database.
    public void delete(TheColleges theColleges) {
        new TaskDelete(theCollegesDao).execute(theColleges);
    }

    //This method contains wanted functionality for downloading data from server.
    public void download(String deviceID) {
        // A null deviceID makes URLEncoder.encode throw NullPointerException. That exception is
        // caught, the task yields null, and nothing is inserted.
        new TaskDownload(theCollegesDao, deviceID).execute();
    }

    //Returns the observable list of colleges.
    public LiveData<List<TheColleges>> getTheColleges() {
        return theCollegesList;
    }

    //Task that inserts data into local database.
    private static class TaskInsert extends AsyncTask<TheColleges, Void, Void> {

        /**
         * Static, so a queued task holds only the DAO, not the repository. Only the first argument
         * is used; extra ones are ignored.
         */
        private TheCollegesDao theCollegesDao;

        TaskInsert(TheCollegesDao theCollegesDao) {
            this.theCollegesDao = theCollegesDao;
        }

        @Override
        protected Void doInBackground(TheColleges... theColleges) {
            theCollegesDao.insert(theColleges[0]);
            return null;
        }
    }

    //Task that deletes data from local database.
    private static class TaskDelete extends AsyncTask<TheColleges, Void, Void> {

        private TheCollegesDao theCollegesDao;

        TaskDelete(TheCollegesDao theCollegesDao) {
            this.theCollegesDao = theCollegesDao;
        }

        @Override
        protected Void doInBackground(TheColleges... theColleges) {
            theCollegesDao.delete(theColleges[0]);
            return null;
        }
    }

    /*
    *This task POSTs data to a PHP page on the server, receives the colleges as a JSON array,
    * then parses it and inserts each college into the local database.
    */
    private static class TaskDownload extends AsyncTask<Void, Void, String> {
        TheCollegesDao theCollegesDao;
        private final String deviceID;

        //URL link of the PHP page GetTheColleges.php in the /.api/ directory.
        private static final String GET_THE_COLLEGES_LINK = "https://app-server.example/.api/GetTheColleges.php";

        TaskDownload(TheCollegesDao theCollegesDao, String deviceID) {
            this.theCollegesDao = theCollegesDao;
            this.deviceID = deviceID;
        }

        //This method contains background tasks for the application; No user interference.
        @Override
        protected String doInBackground(Void... voids) {
            // Disconnected in finally as well, so a failed request releases its connection too.
            HttpsURLConnection connection = null;
            try {
                //Create a variable for a URL connection by instantiate URL object and pass the
                //URL link to it.
                URL url = new URL(GET_THE_COLLEGES_LINK);
                //Here we open the a connection using the https.
                connection = (HttpsURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                // Required before writing a request body; without it getOutputStream() throws.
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

                //Read the response line by line, close the connection, then return it as a String.
                InputStream inputStream = connection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                String line;
                StringBuilder stringBuilder = new StringBuilder();
                // readLine() drops line breaks. JSON allows none inside strings, so the joined
                // text still parses.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                bufferedReader.close();
                inputStream.close();
                connection.disconnect();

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

            // null tells onPostExecute that the request failed. Parsing null there throws and is
            // caught, so nothing is inserted.
            return null;
        }

        //This method is run after doInBackground() done.
        @Override
        protected void onPostExecute(String dataString) {
            // Runs on the main thread, so each row goes through its own TaskInsert instead of
            // calling the DAO here.
            super.onPostExecute(dataString);
            try {
                //Understand what the host prepared or responded.
                JSONArray jsonArray = new JSONArray(dataString);
                //Now we do looping through all the received data, if the data is more than one
                // row of records in the destination site/origin of the server.
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A missing or wrongly typed field throws, and the catch ends the loop; rows
                    // already queued are kept. getInt also accepts numeric text, so "12" is stored
                    // as 12.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                        //Now the application start parsing the received data into local database.
                        int collegeID = jsonObject.getInt("CollegeID"); //Label that carries the wanted data.
                        String collegeName = jsonObject.getString("CollegeName"); //Label that carries the wanted data.
                        TheColleges insertingData = new TheColleges(collegeID, collegeName);
                        //Method that enable the application to insert data into local database.
                        new TaskInsert(theCollegesDao).execute(insertingData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
