/*
 * Takes the last segment of a URL or path for use as a local file name.
 */
package com.dorlatix.omid.ramonacustomer;

public class HelperString {

    // "http://host/a/b.png" gives "b.png".
    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
