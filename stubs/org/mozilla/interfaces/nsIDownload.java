// Stand-in for Mozilla's nsIDownload (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIDownload extends nsISupports {

    String NS_IDOWNLOAD_IID = "{c891111e-92a6-47b8-bc46-874ebb61ac9d}";

    nsIURI getSource();

    nsIURI getTarget();

    long getId();
}
