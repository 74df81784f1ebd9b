/*
 * Callback that receives a finished download's path and file name as separate strings.
 */
package com.dorlatix.omid.ramonacustomer;

public interface OnDownloadCompleteListener {
public void onDownloadComplete(String path, String fileName);
}
