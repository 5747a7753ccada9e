// Stand-in for Mozilla's nsIStreamListener (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIStreamListener extends nsIRequestObserver {

    String NS_ISTREAMLISTENER_IID = "{1a637020-1482-11d3-9333-00104ba0fd40}";

    void onDataAvailable(nsIRequest request, nsISupports context, nsIInputStream inputStream,
            long offset, long count);
}
