// Stand-in for Mozilla's nsISSLStatus (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsISSLStatus extends nsISupports {

    String NS_ISSLSTATUS_IID = "{cfede939-def1-49be-81ed-d401b3a07d1c}";

    nsIX509Cert getServerCert();
}
