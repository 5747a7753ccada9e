// Stand-in for Mozilla's nsIComponentManager (Java embedding API): the members this project calls.
package org.mozilla.interfaces;

public interface nsIComponentManager extends nsISupports {

    String NS_ICOMPONENTMANAGER_IID = "{a88e5a60-205a-4bb1-94e1-2628daf51eae}";

    nsISupports createInstanceByContractID(String contractID, nsISupports outer, String iid);
}
