package com.teamdev.jxbrowser;

import java.net.URL;

/**
 * Downloads files. Obtained from {@link DownloadManagerFactory}.
 */
public interface DownloadManager {

    /**
     * Download the file represented by the url
     * @param url link to the file to download
     */
    void addDownload(URL url);

    /**
     * Show Download manager window
     */
    void showDownloadManagerWindow();
}
