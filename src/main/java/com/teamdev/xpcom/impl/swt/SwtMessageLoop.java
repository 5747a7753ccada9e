package com.teamdev.xpcom.impl.swt;

import com.teamdev.xpcom.impl.MessageLoop;

import org.eclipse.swt.widgets.Display;

/**
 * Runs tasks on the thread of the SWT Display that is current when the loop is made, so
 * Xpcom.initialize must be called on the SWT UI thread.
 */
public class SwtMessageLoop extends MessageLoop {

    private final Display display;
    // Kept here: Display.getThread() throws once the display is disposed.
    private final Thread thread;

    public SwtMessageLoop() {
        display = Display.getDefault();
        thread = display.getThread();
    }

    @Override
    public final void invokeAndWait(Runnable runnable) {
        // Once the display is gone, or at exit (its thread may be the one waiting for the shutdown
        // hooks, System.exit called on it), no thread dispatches for it, so the task runs here.
        if (display.isDisposed() || isExiting()) {
            runnable.run();
        } else {
            display.syncExec(runnable);
        }
    }

    @Override
    public final void invokeLater(Runnable runnable) {
        display.asyncExec(runnable);
    }

    @Override
    public final boolean runOneMessageLoopIteration() {
        return display.readAndDispatch();
    }

    @Override
    public final boolean isEventDispatchThread() {
        return Thread.currentThread() == thread;
    }

    // A hook can't be added once the JVM has begun to shut down.
    private static boolean isExiting() {
        Thread probe = new Thread();
        try {
            Runtime.getRuntime().addShutdownHook(probe);
        } catch (IllegalStateException e) {
            return true;
        }
        Runtime.getRuntime().removeShutdownHook(probe);
        return false;
    }
}
