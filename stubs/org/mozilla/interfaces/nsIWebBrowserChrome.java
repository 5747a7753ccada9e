// Stand-in for Mozilla's nsIWebBrowserChrome (Java embedding API): the members this project calls
// or implements.
package org.mozilla.interfaces;

public interface nsIWebBrowserChrome extends nsISupports {

    String NS_IWEBBROWSERCHROME_IID = "{ba434c60-9d52-11d3-afb0-00a024ffc08c}";

    void setStatus(long statusType, String status);

    nsIWebBrowser getWebBrowser();

    void setWebBrowser(nsIWebBrowser webBrowser);

    long getChromeFlags();

    void setChromeFlags(long chromeFlags);

    void destroyBrowserWindow();

    void sizeBrowserTo(int cx, int cy);

    void showAsModal();

    boolean isWindowModal();

    void exitModalEventLoop(long status);
}
