// Stand-in for Mozilla's nsIRequestObserver (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIRequestObserver extends nsISupports {

    String NS_IREQUESTOBSERVER_IID = "{fd91e2e0-1481-11d3-9333-00104ba0fd40}";

    void onStartRequest(nsIRequest request, nsISupports context);

    void onStopRequest(nsIRequest request, nsISupports context, long statusCode);
}
