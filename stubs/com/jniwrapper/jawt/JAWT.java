// Stand-in for the native-call library's JAWT access (AWT native drawing surfaces). Reached only
// on Windows, Mac OS X or behind the licence check; no drawing surface is available here.
package com.jniwrapper.jawt;

import java.awt.Component;

public class JAWT {

    /** No-op here: posting to the AWT event queue is thread-safe without the native lock. */
    public static void lockAWT() {
    }

    public static void unlockAWT() {
    }

    public static JAWT_DrawingSurface getDrawingSurface(Component component) {
        throw new UnsupportedOperationException("JAWT drawing surfaces are not available");
    }

    public static void freeDrawingSurface(JAWT_DrawingSurface surface) {
    }
}
