/*
 * Builds a form-encoded body from the name/value pairs and posts it over HttpURLConnection. The
 * whole response is read into memory and then decoded as UTF-8. Any failure, including an error
 * status that makes getInputStream throw, returns null, so callers must treat null as no answer.
 */
package com.dorlatix.omid.ramonacustomer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Posts form fields to a server action and returns the answer as text, or null when the request
 * fails.
 */
public class Webservice {

    public static String readUrl(String url, ArrayList<NameValuePair> params) {
        try {
            StringBuilder body = new StringBuilder();
            // A null list posts an empty body.
            if (params != null) {
                for (NameValuePair param : params) {
                    // For example, the pairs (a, "x y") and (b, null) give a=x+y&b=. URLEncoder
                    // turns a space into +, and a null value leaves the value empty.
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=');
                    if (param.getValue() != null) {
                        body.append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    }
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream output = connection.getOutputStream();
            output.write(body.toString().getBytes("UTF-8"));
            output.close();

            InputStream input = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[G.DOWNLOAD_BUFFER_SIZE];
            int len;
            while ((len = input.read(buffer)) > 0) {
                result.write(buffer, 0, len);
            }
            input.close();
            connection.disconnect();
            // The bytes are collected first and decoded only at the end, so a multi-byte character
            // split across two reads still decodes correctly.
            return result.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
