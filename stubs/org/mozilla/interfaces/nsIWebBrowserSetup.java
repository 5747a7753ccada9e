// Stand-in for Mozilla's nsIWebBrowserSetup (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIWebBrowserSetup extends nsISupports {

    String NS_IWEBBROWSERSETUP_IID = "{f15398a0-8018-11d3-af70-00a024ffc08c}";

    void setProperty(long id, long value);
}
