// Stand-in for Mozilla's nsIURIContentListener (Java embedding API): the members this project calls
// or implements.
package org.mozilla.interfaces;

public interface nsIURIContentListener extends nsISupports {

    String NS_IURICONTENTLISTENER_IID = "{94928ab3-8b63-11d3-989d-001083010e9b}";

    // Returns true to abort the load.
    boolean onStartURIOpen(nsIURI uri);

    // contentHandler[0] receives the stream listener that consumes the data.
    boolean doContent(String contentType, boolean isContentPreferred, nsIRequest request,
            nsIStreamListener[] contentHandler);

    boolean isPreferred(String contentType, String[] desiredContentType);

    boolean canHandleContent(String contentType, boolean isContentPreferred,
            String[] desiredContentType);

    nsISupports getLoadCookie();

    void setLoadCookie(nsISupports loadCookie);

    nsIURIContentListener getParentContentListener();

    void setParentContentListener(nsIURIContentListener parentContentListener);
}
