// Engine stand-in: one started engine in place of the Mozilla engine. It holds the preferences,
// console and window-watcher services and the component manager that hands them out, with the
// engine's own helper-app dialog and nsWebBrowser components registered.
package org.mozilla.xpcom.internal;

import java.io.File;

import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.IAppFileLocProvider;

public final class Engine {

    // The CIDs Mozilla gives these components.
    static final String PREF_SERVICE_CID = "{1cd91b88-1dd2-11b2-92e1-ed22ed298000}";
    static final String CONSOLE_SERVICE_CID = "{7e3ff85c-1dd2-11b2-8d4b-eb452cb0ff40}";
    static final String WINDOW_WATCHER_CID = "{a21bfa01-f349-4394-a84c-8de5cf0737d0}";
    static final String HELPER_APP_DIALOG_CID = "{f68578eb-6ec2-4169-ae19-8c6243f0abe1}";
    static final String WEB_BROWSER_CID = "{f1eac761-87e9-11d3-af80-00a024ffc08c}";

    private final PlainComponentManager componentManager = new PlainComponentManager();

    public Engine(File greDir, IAppFileLocProvider provider) {
        PlainPrefService prefs = new PlainPrefService(defaultPrefsDir(greDir, provider),
                userPrefsFile(provider));
        componentManager.registerFactory(PREF_SERVICE_CID, "nsPrefService",
                "@mozilla.org/preferences-service;1", PlainFactory.of(prefs));
        componentManager.registerFactory(CONSOLE_SERVICE_CID, "nsConsoleService",
                "@mozilla.org/consoleservice;1", PlainFactory.of(new PlainConsoleService()));
        componentManager.registerFactory(WINDOW_WATCHER_CID, "nsWindowWatcher",
                "@mozilla.org/embedcomp/window-watcher;1",
                PlainFactory.of(new PlainWindowWatcher()));
        componentManager.registerFactory(HELPER_APP_DIALOG_CID, "nsUnknownContentTypeDialog",
                "@mozilla.org/helperapplauncherdialog;1",
                new PlainFactory() {
                    protected nsISupports create() {
                        return new PlainHelperAppDialog();
                    }
                });
        componentManager.registerFactory(WEB_BROWSER_CID, "nsWebBrowser",
                "@mozilla.org/embedding/browser/nsWebBrowser;1",
                new PlainFactory() {
                    protected nsISupports create() {
                        return new PlainWebBrowser();
                    }
                });
    }

    public PlainComponentManager getComponentManager() {
        return componentManager;
    }

    // The provider's "PrfDef" when it answers one, else the GRE's defaults/pref.
    private static File defaultPrefsDir(File greDir, IAppFileLocProvider provider) {
        File dir = provider != null ? provider.getFile("PrfDef", new boolean[1]) : null;
        return dir != null ? dir : new File(new File(greDir, "defaults"), "pref");
    }

    // The provider's "PrefF", else prefs.js in its "ProfD"; null without a profile.
    private static File userPrefsFile(IAppFileLocProvider provider) {
        if (provider == null) {
            return null;
        }
        File file = provider.getFile("PrefF", new boolean[1]);
        if (file == null) {
            File profileDir = provider.getFile("ProfD", new boolean[1]);
            file = profileDir != null ? new File(profileDir, "prefs.js") : null;
        }
        return file;
    }
}
