// Stand-in for Mozilla's nsIWindowCreator (Java embedding API): the method a window creator
// defines.
package org.mozilla.interfaces;

public interface nsIWindowCreator extends nsISupports {

    String NS_IWINDOWCREATOR_IID = "{30465632-a777-44cc-90f9-8145475ef999}";

    nsIWebBrowserChrome createChromeWindow(nsIWebBrowserChrome parent, long chromeFlags);
}
