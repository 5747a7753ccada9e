// Stand-in for Mozilla's nsIDocCharset (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIDocCharset extends nsISupports {

    String NS_IDOCCHARSET_IID = "{9c18bb4e-1dd1-11b2-bf91-9cc82c275823}";

    void setCharset(String charset);
}
