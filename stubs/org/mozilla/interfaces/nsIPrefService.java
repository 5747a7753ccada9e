// Stand-in for Mozilla's nsIPrefService (Java embedding API): the members this project calls.
package org.mozilla.interfaces;

public interface nsIPrefService extends nsISupports {

    String NS_IPREFSERVICE_IID = "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}";

    // Null saves to the profile's prefs file.
    void savePrefFile(nsIFile file);

    nsIPrefBranch getBranch(String root);

    nsIPrefBranch getDefaultBranch(String root);
}
