package com.elnelin.lecturia.Repositories;

import android.util.Log;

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

import javax.net.ssl.HttpsURLConnection;

/*
 * The POST that the download tasks of the repositories send to a PHP page on the server, as
 * RepositoryTheColleges sends it: the keys and values are URL encoded and the response is read back
 * as one String.
 */
class ServerConnection {

    /**
     * Takes the keys and values in turn, for example ("user", "Lecturia", "DeviceID", id). Returns
     * null when the request fails, which the callers' parsing then rejects.
     */
    static String post(String link, String... keysAndValues) {
        // Disconnected in finally, so a failed request releases its connection too.
        HttpsURLConnection connection = null;
        try {
            StringBuilder postData = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                if (i > 0) {
                    postData.append("&");
                }
                postData.append(URLEncoder.encode(keysAndValues[i], "UTF-8")).append("=")
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }

            connection = (HttpsURLConnection) new URL(link).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);

            OutputStream outputStream = connection.getOutputStream();
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
            bufferedWriter.write(postData.toString());
            bufferedWriter.flush();
            bufferedWriter.close();
            outputStream.close();

            InputStream inputStream = connection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }

            bufferedReader.close();
            inputStream.close();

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
}
