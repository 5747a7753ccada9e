/*
 * Starts the engine with a fresh temporary profile, then checks that asking the factory for a
 * browser fails and that the deepest cause names the missing licence file.
 */
package com.teamdev.jxbrowser;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamdev.xpcom.XpcomTest;

import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Browser creation, which the licence check refuses here.
 */
public class WebBrowserFactoryTest {

    @BeforeClass
    public static void setUp() throws Exception {
        XpcomTest.start(Files.createTempDirectory("profile").toFile());
    }

    @Test
    public void createBrowserIsRefusedByTheLicenseCheck() {
        try {
            WebBrowserFactory.getInstance().createBrowser();
        } catch (Throwable thrown) {
            // The licence error may be wrapped in several layers, so the loop walks down to the
            // innermost cause before its message is checked.
            Throwable cause = thrown;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause.getMessage(), cause.getMessage().startsWith("No license found"));
            assertTrue(cause.getMessage(), cause.getMessage().contains("/META-INF/browser.license"));
            return;
        }
        // Reached only if createBrowser returned without throwing.
        fail();
    }
}
