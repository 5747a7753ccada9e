// Stand-in for Mozilla's nsIComponentManagerObsolete (Java embedding API): the members this
// project calls.
package org.mozilla.interfaces;

public interface nsIComponentManagerObsolete extends nsISupports {

    String NS_ICOMPONENTMANAGEROBSOLETE_IID = "{8458a740-d5dc-11d2-92fb-00e09805570f}";

    nsIFactory findFactory(String cid);
}
