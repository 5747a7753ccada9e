/*
 * Supplies the macOS variant of the AWT platform, where work goes to the AppKit thread through an
 * embedded Cocoa view rather than a polled runner. getMessageLoop builds a MacMessageLoop, whose
 * constructor shows an undecorated frame holding that view; invokeLater, invokeAndWait and single
 * iterations are all delegated to the view.
 */
package com.teamdev.xpcom.impl.awt;

import com.teamdev.macosx.cocoa.embedded.AbstractEmbeddedView;
import com.teamdev.macosx.cocoa.embedded.EmbeddedView;
import com.teamdev.xpcom.impl.MessageLoop;

import javax.swing.JFrame;

public class AwtMacPlatform extends AwtPlatform {

    private static final class MacMessageLoopRunner implements MessageLoopRunner {

        public final boolean runOneIteration() {
            // Always reports no pending events; MacMessageLoop never calls this runner.
            return false;
        }
    }

    private static final class MacMessageLoop extends MessageLoop {

        private AbstractEmbeddedView embeddedView = null;

        protected MacMessageLoop() {
            JFrame frame = new JFrame();
            embeddedView = new EmbeddedView();
            frame.getContentPane().add(embeddedView);
            frame.setUndecorated(true);
            frame.setVisible(true);
        }

        public static MessageLoop create() {
            return new MacMessageLoop();
        }

        @Override
        public final void invokeLater(Runnable runnable) {
            embeddedView.invokeInAppKitThreadLater(runnable);
        }

        @Override
        public final boolean runOneMessageLoopIteration() {
            return embeddedView.runOneIteration();
        }

        @Override
        public final boolean isEventDispatchThread() {
            // The dispatch thread is recognised by its name alone, so any thread named AWT-AppKit
            // counts as it.
            return Thread.currentThread().getName().equals("AWT-AppKit");
        }

        @Override
        public final void invokeAndWait(Runnable runnable) {
            try {
                embeddedView.invokeInAppKitThreadAndWait(runnable);
            } catch (InterruptedException e) {
                // An interruption while waiting reaches the caller as an unchecked exception
                // wrapping the InterruptedException.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public MessageLoopRunner getMessageLoopRunner() {
        return new MacMessageLoopRunner();
    }

    @Override
    protected final void initPlatform() {

    }

    @Override
    public synchronized MessageLoop getMessageLoop() {
        // Each call builds a new loop, and with it a new visible frame and embedded view.
        return MacMessageLoop.create();
    }
}
