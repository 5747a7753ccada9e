// Stand-in for Mozilla's nsIComponentRegistrar (Java embedding API): the members this project
// calls.
package org.mozilla.interfaces;

public interface nsIComponentRegistrar extends nsISupports {

    String NS_ICOMPONENTREGISTRAR_IID = "{2417cbfe-65ad-48a6-b4b6-eb84db174392}";

    void registerFactory(String cid, String className, String contractID, nsIFactory factory);

    void unregisterFactory(String cid, nsIFactory factory);

    String contractIDToCID(String contractID);
}
