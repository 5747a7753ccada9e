package com.teamdev.jxbrowser.impl.awt;

import java.io.IOException;
import java.io.InputStream;

/**
 * The licence check that AbstractBrowserPeer runs when it loads. The licence is looked up as one
 * class-path resource; when it is missing or empty, no browser peer can be made.
 */
final class LicenseChecker {

    static final String LICENSE_RESOURCE = "/META-INF/browser.license";

    LicenseChecker() {
        InputStream license = LicenseChecker.class.getResourceAsStream(LICENSE_RESOURCE);
        try {
            if (license == null || license.read() == -1) {
                throw new IllegalStateException(message());
            }
            license.close();
        } catch (IOException e) {
            throw new IllegalStateException(message(), e);
        }
    }

    private static String message() {
        return "No license found: it is looked for as the class path resource " + LICENSE_RESOURCE;
    }
}
