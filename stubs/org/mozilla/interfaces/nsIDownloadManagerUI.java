// Stand-in for Mozilla's nsIDownloadManagerUI (Java embedding API): the members this project calls
// or implements.
package org.mozilla.interfaces;

public interface nsIDownloadManagerUI extends nsISupports {

    String NS_IDOWNLOADMANAGERUI_IID = "{ca7663d5-69e3-4c4a-b754-f462bd36b05f}";

    void show(nsIInterfaceRequestor windowContext, long id, short reason);

    boolean getVisible();

    void getAttention();
}
