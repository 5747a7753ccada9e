/*
 * Each call returns a new ProxySettings object typed as ProxyConfiguration.
 */
package com.teamdev.xpcom;

import com.teamdev.xpcom.impl.ProxySettings;

public class Services {
    public static ProxyConfiguration getProxyConfiguration() {
        return new ProxySettings();
    }
}
