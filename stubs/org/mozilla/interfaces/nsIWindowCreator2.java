// Stand-in for Mozilla's nsIWindowCreator2 (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIWindowCreator2 extends nsIWindowCreator {

    String NS_IWINDOWCREATOR2_IID = "{f673ec81-a4b0-11d6-964b-eb5a2bf216fc}";

    // cancel[0] may be set to true to refuse the window quietly.
    nsIWebBrowserChrome createChromeWindow2(nsIWebBrowserChrome parent, long chromeFlags,
            long contextFlags, nsIURI uri, boolean[] cancel);
}
