package com.teamdev.jxbrowser;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamdev.jxbrowser.impl.awt.SwingWindowCreator;
import com.teamdev.xpcom.XpcomTest;

import java.awt.Component;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Browser creation, which the licence check refuses here, and the default window creator.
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
            fail();
        } catch (Throwable thrown) {
            Throwable cause = thrown;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause.getMessage(), cause.getMessage().startsWith("No license found"));
            assertTrue(cause.getMessage(), cause.getMessage().contains("/META-INF/browser.license"));
        }
    }

    @Test
    public void theDefaultWindowCreatorCanBeReplacedButNotByNull() {
        WebBrowserFactory factory = WebBrowserFactory.getInstance();
        WindowCreator swing = factory.getDefaultWindowCreator();
        assertTrue(swing instanceof SwingWindowCreator);
        try {
            factory.setDefaultWindowCreator(null);
            fail();
        } catch (NullPointerException expected) {
        }
        WindowCreator own = new WindowCreator() {
            public WebBrowserWindow createChildWindow(Component parent, long flags) {
                return null;
            }
        };
        factory.setDefaultWindowCreator(own);
        assertSame(own, factory.getDefaultWindowCreator());
        factory.setDefaultWindowCreator(swing);
    }
}
