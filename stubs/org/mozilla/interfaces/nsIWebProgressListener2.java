// Stand-in for Mozilla's nsIWebProgressListener2 (Java embedding API): the members this project
// calls or implements.
package org.mozilla.interfaces;

public interface nsIWebProgressListener2 extends nsIWebProgressListener {

    String NS_IWEBPROGRESSLISTENER2_IID = "{dde39de0-e4e0-11da-8ad9-0800200c9a66}";

    void onProgressChange64(nsIWebProgress webProgress, nsIRequest request, long curSelfProgress,
            long maxSelfProgress, long curTotalProgress, long maxTotalProgress);

    // Returns whether the refresh may go ahead.
    boolean onRefreshAttempted(nsIWebProgress webProgress, nsIURI refreshURI, int millis,
            boolean sameURI);
}
