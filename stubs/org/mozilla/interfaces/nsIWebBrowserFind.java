// Stand-in for Mozilla's nsIWebBrowserFind (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIWebBrowserFind extends nsISupports {

    String NS_IWEBBROWSERFIND_IID = "{2f977d44-5485-11d4-87e2-0010a4e75ef2}";

    void setSearchString(String searchString);

    boolean findNext();
}
