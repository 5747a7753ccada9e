// Stand-in for Mozilla's nsIFactory (Java embedding API): the methods a factory defines.
package org.mozilla.interfaces;

public interface nsIFactory extends nsISupports {

    String NS_IFACTORY_IID = "{00000001-0000-0000-c000-000000000046}";

    nsISupports createInstance(nsISupports outer, String iid);

    void lockFactory(boolean lock);
}
