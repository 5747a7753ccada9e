/*
 * Base for the AWT platforms: each subclass supplies a native event runner, and by default every
 * getMessageLoop call builds a new AwtMessageLoop.
 */
package com.teamdev.xpcom.impl.awt;

import com.teamdev.xpcom.impl.MessageLoop;
import com.teamdev.xpcom.impl.Platform;

public abstract class AwtPlatform
        extends Platform {

    public abstract MessageLoopRunner getMessageLoopRunner();

    @Override
    public MessageLoop getMessageLoop() {
        return new AwtMessageLoop();
    }

    public static AwtPlatform getInstanceAwt() {
        // Throws ClassCastException if the installed platform is not an AwtPlatform.
        return (AwtPlatform) getInstance();
    }
}
