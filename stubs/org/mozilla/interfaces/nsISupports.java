// Stand-in for Mozilla's nsISupports (Java embedding API): the root interface every object answers.
package org.mozilla.interfaces;

public interface nsISupports {

    String NS_ISUPPORTS_IID = "{00000000-0000-0000-c000-000000000046}";

    // Returns this object as the interface with the given IID, or throws XPCOMException
    // NS_ERROR_NO_INTERFACE.
    nsISupports queryInterface(String iid);
}
