// Stand-in for Mozilla's nsIHelperAppLauncher (Java embedding API): the members this project calls
// or implements.
package org.mozilla.interfaces;

public interface nsIHelperAppLauncher extends nsISupports {

    String NS_IHELPERAPPLAUNCHER_IID = "{d9a19faf-497b-408c-b995-777d956b72c0}";

    nsIURI getSource();
}
