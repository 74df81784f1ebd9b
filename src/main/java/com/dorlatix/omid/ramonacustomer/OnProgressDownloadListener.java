package com.dorlatix.omid.ramonacustomer;

public interface OnProgressDownloadListener {
    /**
     * Reports percent, bytes so far and total size, all as ints.
     */
    public void onProgressDownload(int percent, int downloadedSize, int fileSize);
}
