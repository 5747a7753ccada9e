// Stand-in for Mozilla's nsIWebProgress (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIWebProgress extends nsISupports {

    String NS_IWEBPROGRESS_IID = "{570f39d0-efd0-11d3-b093-00a024ffc08c}";

    boolean getIsLoadingDocument();
}
