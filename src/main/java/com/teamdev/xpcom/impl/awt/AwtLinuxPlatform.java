/*
 * Provides the GTK-based Linux variant of the AWT platform: its runner drains pending GTK events
 * one main iteration at a time, and platform setup initialises GTK while a temporary X11 error
 * handler is installed.
 */
package com.teamdev.xpcom.impl.awt;

import com.jniwrapper.Bool;
import com.teamdev.gdk.filter.GtkLibrary;
import com.teamdev.gdk.types.NativeRef;
import com.teamdev.gdk.types.SurfaceCallback;
import com.teamdev.gdk.types.X11Library;

public class AwtLinuxPlatform extends AwtPlatform {

    private static final class LinuxMessageLoopRunner implements MessageLoopRunner {

        public final boolean runOneIteration() {
            Bool isPendingEvents = GtkLibrary.pendingEvents();
            boolean hasEvent = isPendingEvents.getValue();
            // The iteration runs only when events are already pending, so this step does not wait
            // for new ones; the second pendingEvents call tells the caller whether more remain.
            if (hasEvent) {
                GtkLibrary.mainIteration(Bool.FALSE);
                return GtkLibrary.pendingEvents().getValue();
            }
            return false;
        }
    }

    private static final class LinuxLoopGuard extends SurfaceCallback {
    }

    @Override
    public MessageLoopRunner getMessageLoopRunner() {
        return new LinuxMessageLoopRunner();
    }

    @Override
    protected final void initPlatform() {
        // setErrorHandler hands back the previous handler, which the finally block reinstalls even
        // if GTK initialisation throws.
        NativeRef handler = X11Library.setErrorHandler(new LinuxLoopGuard());
        try {
            GtkLibrary.initCheckCall();
        } finally {
            X11Library.setErrorHandler(handler);
        }
    }
}
