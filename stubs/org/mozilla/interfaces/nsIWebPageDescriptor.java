// Stand-in for Mozilla's nsIWebPageDescriptor (Java embedding API): the members this project calls
// or implements.
package org.mozilla.interfaces;

public interface nsIWebPageDescriptor extends nsISupports {

    String NS_IWEBPAGEDESCRIPTOR_IID = "{6f30b676-3710-4c2c-80b1-0395fb26516e}";

    long DISPLAY_AS_SOURCE = 1L;

    void loadPage(nsISupports pageDescriptor, long displayType);

    nsISupports getCurrentDescriptor();
}
