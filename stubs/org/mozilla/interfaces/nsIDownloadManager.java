// Stand-in for Mozilla's nsIDownloadManager (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIDownloadManager extends nsISupports {

    String NS_IDOWNLOADMANAGER_IID = "{88a2df08-47f7-4268-bb16-81bab231f1bf}";

    short DOWNLOAD_TYPE_DOWNLOAD = 0;

    nsIDownload addDownload(short downloadType, nsIURI source, nsIURI target, String displayName,
            nsIMIMEInfo mimeInfo, long startTime, nsILocalFile tempFile, nsICancelable cancelable);
}
