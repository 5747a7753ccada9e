// Stand-in for Mozilla's nsIInterfaceRequestor (Java embedding API): the members this project calls
// or implements.
package org.mozilla.interfaces;

public interface nsIInterfaceRequestor extends nsISupports {

    String NS_IINTERFACEREQUESTOR_IID = "{033a1470-8b2a-11d3-af88-00a024ffc08c}";

    nsISupports getInterface(String iid);
}
