package com.teamdev.xpcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Proxy settings over the engine's prefs: defaults, new values, and values saved at exit read
 * back at the next start.
 */
public class ProxySettingsTest {

    /** The first start, in its own JVM: sets values and exits, which saves the prefs. */
    public static void main(String[] args) throws Exception {
        XpcomTest.start(new File(args[0]));
        ProxyConfiguration config = Services.getProxyConfiguration();
        config.setHttpHost("saved.proxy.test");
        config.setHttpPort(3128);
        config.getHttpPort(); // waits for the queued writes
        System.exit(0);
    }

    @BeforeClass
    public static void setUp() throws Exception {
        File profile = Files.createTempDirectory("profile").toFile();
        Process first = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"),
                "-DGRE_HOME=" + System.getProperty("GRE_HOME"),
                ProxySettingsTest.class.getName(), profile.getPath()).inheritIO().start();
        assertEquals(0, first.waitFor());
        XpcomTest.start(profile);
    }

    @Test
    public void savedValuesAreReadAtTheNextStart() {
        ProxyConfiguration config = Services.getProxyConfiguration();
        assertEquals("saved.proxy.test", config.getHttpHost());
        assertEquals(3128, config.getHttpPort());
    }

    @Test
    public void defaultsThenNewValues() {
        ProxyConfiguration config = Services.getProxyConfiguration();
        assertEquals(ProxyConfiguration.DIRECT, config.getType());
        assertEquals("", config.getFtpHost());
        assertEquals(5, config.getSocksVersion());
        // an empty autoconfig URL reads as null
        assertNull(config.getAutoconfigUrl());

        config.setType(ProxyConfiguration.PAC);
        config.setAutoconfigUrl("http://localhost/proxy.pac");
        config.setShareProxySettings(true);
        assertEquals(ProxyConfiguration.PAC, config.getType());
        assertEquals("http://localhost/proxy.pac", config.getAutoconfigUrl());
        assertTrue(config.getShareProxySettings());
    }
}
