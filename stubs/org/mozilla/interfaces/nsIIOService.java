// Stand-in for Mozilla's nsIIOService (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIIOService extends nsISupports {

    String NS_IIOSERVICE_IID = "{bddeda3f-9020-4d12-8c70-984ee9f7935e}";

    nsIURI newURI(String spec, String originCharset, nsIURI baseURI);

    nsIURI newFileURI(nsIFile file);
}
