package com.teamdev.xpcom.impl.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamdev.xpcom.Services;
import com.teamdev.xpcom.Xpcom;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Web Start / applet mode: the bundled runtime archive is unpacked and the engine starts from it,
 * or the start is refused without a deployment folder.
 */
public class AppletModeTest {

    @Test
    public void theArchiveIsUnpackedOnceAndTheEngineStartsFromIt() throws Exception {
        File deploymentTmp = Files.createTempDirectory("deployment").toFile();
        System.setProperty("jws.jxbrowser.com.teamdev.www", "true");
        System.setProperty("deployment.user.tmp", deploymentTmp.getPath());
        // the default profile goes under the user's home
        System.setProperty("user.home", deploymentTmp.getPath());
        System.setProperty("java.vendor", "Sun Microsystems Inc.");

        Xpcom.initialize(Xpcom.AWT);

        File folder = new File(deploymentTmp, "JxBrowser");
        File greHome = new File(folder, "xulrunner");
        assertEquals(greHome.getPath(), System.getProperty("GRE_HOME"));
        assertTrue(new File(greHome, "defaults/pref").isDirectory());
        assertTrue(Xpcom.isInitialized());
        assertEquals(5, Services.getProxyConfiguration().getSocksVersion());

        // an up-to-date copy is not unpacked again
        File marker = new File(greHome, "marker");
        assertTrue(marker.createNewFile());
        XulrunnerLoader.loadXulrunner();
        assertTrue(marker.exists());

        // a changed copy is replaced and unpacked afresh, the old folder deleted first
        FileOutputStream archive = new FileOutputStream(new File(folder, "xulrunner-linux-i686.zip"), true);
        archive.write(0);
        archive.close();
        XulrunnerLoader.loadXulrunner();
        assertFalse(marker.exists());
        assertTrue(new File(greHome, "defaults/pref").isDirectory());
    }

    @Test
    public void withoutADeploymentFolderTheStartIsRefused() {
        System.setProperty("jws.jxbrowser.com.teamdev.www", "true");
        System.clearProperty("deployment.user.tmp");
        System.setProperty("java.vendor", "Sun Microsystems Inc.");
        try {
            Xpcom.initialize(Xpcom.AWT);
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith("Doesn't exist tmpDir"));
            return;
        }
        fail();
    }
}
