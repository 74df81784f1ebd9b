package com.dorlatix.omid.ramonacustomer;

public interface OnProgressDownloadListener {
    /**
     * Reports bytes so far, total size and percent, all as ints.
     */
    public void onProgressDownload(int bytesDownlaoded, int fileSize, int percent);
}
