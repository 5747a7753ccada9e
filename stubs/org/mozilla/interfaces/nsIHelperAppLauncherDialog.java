// Stand-in for Mozilla's nsIHelperAppLauncherDialog (Java embedding API): the members this project
// calls or implements.
package org.mozilla.interfaces;

public interface nsIHelperAppLauncherDialog extends nsISupports {

    String NS_IHELPERAPPLAUNCHERDIALOG_IID = "{f3704fdc-8ae6-4eba-a3c3-f02958ac0649}";

    void show(nsIHelperAppLauncher launcher, nsISupports windowContext, long reason);

    // Returns the chosen file, or null when the user cancels.
    nsILocalFile promptForSaveToFile(nsIHelperAppLauncher launcher, nsISupports windowContext,
            String defaultFile, String suggestedFileExtension, boolean forcePrompt);
}
