// Stand-in for Mozilla's nsIWebBrowser (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIWebBrowser extends nsISupports {

    String NS_IWEBBROWSER_IID = "{69e5df00-7b8b-11d3-af61-00a024ffc08c}";

    // Mozilla types the listener as nsIWeakReference; callers pass the listener object itself.
    void addWebBrowserListener(nsISupports listener, String iid);

    nsIWebBrowserChrome getContainerWindow();

    void setContainerWindow(nsIWebBrowserChrome containerWindow);

    nsIDOMWindow getContentDOMWindow();
}
