/*
 * Sends a request body to the game server and returns the reply as one string. invokepost appends
 * the given path to Const.HOST_URL, writes the encoded data, then passes the response stream to
 * readStream. Read failures are printed and leave the reply empty.
 */
package com.jalvario.teenpatti.utils;

import android.annotation.SuppressLint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class WS {

    public String invokepost(String purl, String pencodedData)
    {
        HttpURLConnection con=null;
        OutputStreamWriter wr = null;

        URL url = null;
        try {
            url = new URL(Const.HOST_URL+purl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {
            con = (HttpURLConnection) url.openConnection();
            // With output enabled, HttpURLConnection sends a POST by default.
            con.setDoOutput(true);
            wr = new OutputStreamWriter(con.getOutputStream());
            wr.write(pencodedData);
            wr.flush();
            wr.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        String reply="";
        try {
            // HttpURLConnection throws here for error statuses such as 404, so those also return
            // an empty reply.
            reply=readStream(con.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
        con.disconnect();



        return reply;
    }
    @SuppressLint("NewApi")
    private static String readStream(InputStream in) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))){
            String nextLine;

            // readLine strips line breaks and they are not added back, so a two-line reply "ok"
            // then "1" comes back as "ok1".
            while ((nextLine = reader.readLine()) != null) {
                sb.append(nextLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }
}
