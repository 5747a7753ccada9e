// Stand-in for Mozilla's nsIWebProgressListener (Java embedding API): the members this project
// calls or implements.
package org.mozilla.interfaces;

/**
 * Declares the load-progress callbacks and their flag bits; the security values reuse the
 * state-flag numbers (STATE_IS_INSECURE and STATE_TRANSFERRING are both 4), so a value is read by
 * the callback that delivered it.
 */
public interface nsIWebProgressListener extends nsISupports {

    String NS_IWEBPROGRESSLISTENER_IID = "{570f39d1-efd0-11d3-b093-00a024ffc08c}";

    // State flags passed to onStateChange.
    long STATE_START = 0x00000001L;
    long STATE_REDIRECTING = 0x00000002L;
    long STATE_TRANSFERRING = 0x00000004L;
    long STATE_NEGOTIATING = 0x00000008L;
    long STATE_STOP = 0x00000010L;
    long STATE_IS_REQUEST = 0x00010000L;
    long STATE_IS_DOCUMENT = 0x00020000L;
    long STATE_IS_NETWORK = 0x00040000L;
    long STATE_IS_WINDOW = 0x00080000L;
    long STATE_RESTORING = 0x01000000L;

    // Security states passed to onSecurityChange.
    long STATE_IS_INSECURE = 0x00000004L;
    long STATE_IS_BROKEN = 0x00000001L;
    long STATE_IS_SECURE = 0x00000002L;
    long STATE_SECURE_HIGH = 0x00040000L;
    long STATE_SECURE_MED = 0x00010000L;
    long STATE_SECURE_LOW = 0x00020000L;

    void onStateChange(nsIWebProgress webProgress, nsIRequest request, long stateFlags,
            long status);

    void onProgressChange(nsIWebProgress webProgress, nsIRequest request, int curSelfProgress,
            int maxSelfProgress, int curTotalProgress, int maxTotalProgress);

    void onLocationChange(nsIWebProgress webProgress, nsIRequest request, nsIURI location);

    void onStatusChange(nsIWebProgress webProgress, nsIRequest request, long status,
            String message);

    void onSecurityChange(nsIWebProgress webProgress, nsIRequest request, long state);
}
