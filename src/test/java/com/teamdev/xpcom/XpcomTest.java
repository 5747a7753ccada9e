/*
 * Starts the engine once per test class through Xpcom.initialize and checks what that start sets
 * up. start is shared with the other test classes: it sets java.vendor to the value initialize
 * accepts, then passes a DefaultLocationProvider built from the GRE_HOME property, the profile
 * folder and the temp folder twice. The tests read prefs written at start on the engine thread,
 * find the registered helper-app dialog factory, and drive HelperAppLauncherDialog against
 * EngineFake components. They also check that initialize refuses a second toolkit and a JVM of
 * another vendor.
 */
package com.teamdev.xpcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mozilla.interfaces.nsIComponentManagerObsolete;
import org.mozilla.interfaces.nsIComponentRegistrar;
import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIDownloadManager;
import org.mozilla.interfaces.nsIDownloadManagerUI;
import org.mozilla.interfaces.nsIFilePicker;
import org.mozilla.interfaces.nsIHelperAppLauncher;
import org.mozilla.interfaces.nsIIOService;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsIPrefService;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.xpcom.Mozilla;

/**
 * Engine start: Xpcom.initialize on the engine stand-in, and the rules it rests on.
 */
public class XpcomTest {

    /**
     * The vendor string that initialize accepts; aJvmOfAnotherVendorIsRefused sets another one and
     * restores this one.
     */
    static final String SUN = "Sun Microsystems Inc.";

    /** Starts the engine once for this JVM with the given profile, as a host program would. */
    public static File start(File profile) throws Exception {
        return start(Xpcom.AWT, profile);
    }

    public static File start(Xpcom.Toolkit toolkit, File profile) throws Exception {
        // Set before initialize, which throws an Error for any other vendor, as the last test
        // shows.
        System.setProperty("java.vendor", SUN);
        File tmp = new File(System.getProperty("java.io.tmpdir"));
        Xpcom.initialize(toolkit, new DefaultLocationProvider(
                new File(System.getProperty("GRE_HOME")), profile, tmp, tmp));
        return profile;
    }

    static nsIPrefService prefService() {
        // Looked up by contract ID and interface ID; callers here use the service only inside
        // invokeAndWait on the engine thread.
        return (nsIPrefService) Mozilla.getInstance().getServiceManager().getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
    }

    private static File profile;

    @BeforeClass
    public static void setUp() throws Exception {
        // Kept so the first test can read prefs.js from the same profile the engine started with.
        profile = start(Files.createTempDirectory("profile").toFile());
    }

    @Test
    public void initializeStartsTheEngineAndWritesItsPrefs() throws Exception {
        assertTrue(Xpcom.isInitialized());
        final Object[] read = new Object[4];
        // The prefs are read on the engine thread and handed out through the final array, which
        // the anonymous Runnable can write to.
        Xpcom.invokeAndWait(new Runnable() {
            public void run() {
                nsIPrefService prefs = prefService();
                read[0] = prefs.getBranch("browser.download.").getCharPref("dir");
                read[1] = prefs.getBranch("browser.download.").getIntPref("manager.retention");
                read[2] = prefs.getBranch("browser.").getBoolPref("xul.error_pages.enabled");
                read[3] = prefs.getBranch("app.update.").getBoolPref("enabled");
            }
        });
        assertEquals(System.getProperty("user.home"), read[0]);
        // read[1] holds a boxed Integer, so it equals the boxed 2 that assertEquals(Object,
        // Object) receives.
        assertEquals(2, read[1]);
        assertEquals(true, read[2]);
        assertEquals(false, read[3]);
        // the user values are saved to the profile at once
        String saved = new String(Files.readAllBytes(new File(profile, "prefs.js").toPath()), "UTF-8");
        // The file content doubles as the failure message, so a missing pref shows what was saved
        // instead.
        assertTrue(saved, saved.contains("browser.ssl_override_behavior"));
    }

    @Test
    public void helperAppDialogFactoryReplacesTheEngines() {
        final Object[] factory = new Object[1];
        Xpcom.invokeAndWait(new Runnable() {
            public void run() {
                nsIComponentRegistrar registrar = Mozilla.getInstance().getComponentRegistrar();
                nsIComponentManagerObsolete manager = (nsIComponentManagerObsolete)
                        registrar.queryInterface("{8458a740-d5dc-11d2-92fb-00e09805570f}");
                factory[0] = manager.findFactory(
                        registrar.contractIDToCID("@mozilla.org/helperapplauncherdialog;1"));
            }
        });
        // The factory behind the helper-app dialog contract is this library's own, not the
        // engine's.
        assertTrue(factory[0] instanceof HelperAppDialogFactory);
    }

    @Test
    public void theDialogSuggestsTheLastPathSegmentAsTheFileName() {
        final EngineFake picker = new EngineFake();
        EngineFake source = new EngineFake();
        // The source URI's getSpec answers this string; the dialog should keep only "a.zip",
        // dropping the folders and the query.
        source.values.put("Spec", "http://example.test/dir/a.zip?x=1");
        final EngineFake launcher = new EngineFake();
        launcher.values.put("Source", source.make(new Class[]{nsIURI.class}));
        final EngineFake window = new EngineFake();
        Xpcom.invokeAndWait(new Runnable() {
            public void run() {
                // Each contract is registered to an EngineFake proxy whose unanswered calls return
                // the default of their return type.
                EngineFake.register("@mozilla.org/download-manager;1",
                        new EngineFake().make(new Class[]{nsIDownloadManager.class}));
                EngineFake.register("@mozilla.org/download-manager-ui;1",
                        new EngineFake().make(new Class[]{nsIDownloadManagerUI.class}));
                EngineFake.register("@mozilla.org/network/io-service;1",
                        new EngineFake().make(new Class[]{nsIIOService.class}));
                EngineFake.register("@mozilla.org/filepicker;1",
                        picker.make(new Class[]{nsIFilePicker.class}));
                // the picker chooses no file, so nothing is downloaded
                new HelperAppLauncherDialog().show(
                        (nsIHelperAppLauncher) launcher.make(new Class[]{nsIHelperAppLauncher.class}),
                        (nsISupports) window.make(new Class[]{nsIInterfaceRequestor.class, nsIDOMWindow.class}),
                        0);
            }
        });
        // The picker fake stores setDefaultString's argument under "DefaultString" in its values
        // map.
        assertEquals("a.zip", picker.values.get("DefaultString"));
    }

    @Test
    public void aSecondToolkitIsRefusedTheSameOneReturns() {
        // Asking again for the toolkit already started returns without error; only a different
        // toolkit throws, and the engine stays initialized.
        Xpcom.initialize(Xpcom.AWT);
        try {
            Xpcom.initialize(Xpcom.SWT);
            fail();
        } catch (IllegalStateException expected) {
        }
        assertTrue(Xpcom.isInitialized());
    }

    @Test
    public void aJvmOfAnotherVendorIsRefused() {
        // Checked while the engine is already running: initialize still throws an Error for this
        // vendor, and the finally block restores SUN for the tests after it.
        System.setProperty("java.vendor", "Other Vendor");
        try {
            Xpcom.initialize(Xpcom.AWT);
        } catch (Error expected) {
            assertTrue(expected.getMessage().startsWith("You cannot initialize Xpcom"));
            return;
        } finally {
            System.setProperty("java.vendor", SUN);
        }
        // Reached only if no Error was thrown; the return in the catch block skips it.
        fail();
    }
}
