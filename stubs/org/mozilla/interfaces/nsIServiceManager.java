// Stand-in for Mozilla's nsIServiceManager (Java embedding API): the members this project calls.
package org.mozilla.interfaces;

public interface nsIServiceManager extends nsISupports {

    String NS_ISERVICEMANAGER_IID = "{8bb35ed9-e332-462d-9155-4a002ab5c958}";

    nsISupports getServiceByContractID(String contractID, String iid);
}
