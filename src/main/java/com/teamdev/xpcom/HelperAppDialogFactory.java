package com.teamdev.xpcom;

import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

/**
 * Registered by Xpcom.initialize under the helper-app dialog contract in place of the engine's
 * own factory, so downloads are asked about through HelperAppLauncherDialog.
 */
public class HelperAppDialogFactory implements nsIFactory {

    public nsISupports createInstance(nsISupports outer, String iid) {
        return Mozilla.queryInterface(new HelperAppLauncherDialog(), iid);
    }

    public void lockFactory(boolean lock) {
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }
}
