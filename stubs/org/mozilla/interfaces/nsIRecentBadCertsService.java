// Stand-in for Mozilla's nsIRecentBadCertsService (Java embedding API): the members this project
// calls or implements.
package org.mozilla.interfaces;

public interface nsIRecentBadCertsService extends nsISupports {

    String NS_IRECENTBADCERTSSERVICE_IID = "{a5ae8b05-a76e-408f-b0ba-02a831265749}";

    // hostNameWithPort is "host:port"; null when no bad certificate was seen there.
    nsISSLStatus getRecentBadCert(String hostNameWithPort);
}
