// Stand-in for Mozilla's nsIWebBrowserPersist (Java embedding API): the members this project calls
// or implements.
package org.mozilla.interfaces;

public interface nsIWebBrowserPersist extends nsICancelable {

    String NS_IWEBBROWSERPERSIST_IID = "{dd4e0a6a-210f-419a-ad85-40e8543b9465}";

    long getPersistFlags();

    void setPersistFlags(long persistFlags);

    void setProgressListener(nsIWebProgressListener progressListener);

    // file is an nsIFile or an nsIURI.
    void saveURI(nsIURI uri, nsISupports cacheKey, nsIURI referrer, nsIInputStream postData,
            String extraHeaders, nsISupports file);

    // file and dataPath are nsIFile or nsIURI objects.
    void saveDocument(nsIDOMDocument document, nsISupports file, nsISupports dataPath,
            String outputContentType, long encodingFlags, long wrapColumn);
}
