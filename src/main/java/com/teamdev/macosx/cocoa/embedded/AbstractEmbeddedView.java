/*
 * Embeds a native Cocoa view in an AWT component and runs code on the AppKit thread through it.
 * The static block loads the native helper library once, when the class is loaded. addNotify
 * creates the peer, sends SET_OWNER and then sets peerCreated, and only after that can
 * invokeInAppKitThreadLater send PERFORM_CALLBACK messages. invokeInAppKitThreadAndWait builds on
 * invokeInAppKitThreadLater and blocks with a lock, a condition and a done flag until the posted
 * runnable has finished.
 */
package com.teamdev.macosx.cocoa.embedded;

import com.apple.cocoa.foundation.NSAutoreleasePool;
import com.apple.eawt.CocoaComponent;
import com.jniwrapper.Library;

import java.awt.Dimension;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.SwingUtilities;

import lombok.SneakyThrows;

public abstract class AbstractEmbeddedView extends CocoaComponent {

    private static String LIBRARY_NAME = "Cocoa2JavaEmbeddingUtil_JxB10";

    public static int SET_OWNER = 1;
    public static int PERFORM_CALLBACK = 2;

    static {
        // If the library cannot be found or loaded, the stack trace is printed and class
        // initialisation still completes.
        try {
            File lib = Library.getDefaultLibraryLoader().findLibrary(LIBRARY_NAME);
            Library.getDefaultLibraryLoader().loadLibrary(lib.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Integer nsObject = null;

    public abstract boolean runOneIteration();

    /**
     * Maximum, minimum and preferred sizes are all reported as zero by zero.
     */
    public Dimension getMaximumSize() {
        return new Dimension(0, 0);
    }

    public Dimension getMinimumSize() {
        return new Dimension(0, 0);
    }

    public Dimension getPreferredSize() {
        return new Dimension(0, 0);
    }

    private boolean peerCreated = false;

    /**
     * True only after addNotify has run and while the component has a window ancestor, so removing
     * it from its window makes this false again.
     */
    private boolean isInitilized() {
        return SwingUtilities.getWindowAncestor(this) != null &&
                peerCreated;
    }

    /**
     * super.addNotify comes first so the peer exists before SET_OWNER is sent, and peerCreated is
     * set last so messages are refused until ownership has been sent.
     */
    public void addNotify() {
        super.addNotify();
        sendMessage(SET_OWNER, this);
        peerCreated = true;
    }

    public void invokeInAppKitThreadLater(Runnable runnable) {
        // The autorelease pool is popped in finally, so it is released even when
        // IllegalStateException is thrown.
        int pool = NSAutoreleasePool.push();
        try {
            if (isInitilized()) {
                sendMessage(PERFORM_CALLBACK, runnable);
            } else {
                throw new IllegalStateException("CocoaComponent should be added to window hierarchy to send events.");
            }
        } finally {
            NSAutoreleasePool.pop(pool);
        }
    }

    protected void callback(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    @SneakyThrows
    public void invokeInAppKitThreadAndWait(final Runnable runnable) throws InterruptedException {
        // On the thread named AWT-AppKit the runnable runs inline and the method returns without
        // waiting.
        if (Thread.currentThread().getName().equals("AWT-AppKit")) {
            runnable.run();
            return;
        }
        final AtomicBoolean done = new AtomicBoolean(false);
        final Lock lock = new ReentrantLock(false);
        final Condition condition = lock.newCondition();
        // done is set in finally, so the waiting caller wakes even when the runnable throws, but
        // that exception is raised on the AppKit thread and not in the caller.
        invokeInAppKitThreadLater(new Runnable() {
            public void run() {
                try {
                    runnable.run();
                } finally {
                    done.set(true);
                    lock.lock();
                    try {
                        condition.signal();
                    } finally {
                        lock.unlock();
                    }
                }
            }
        });
        // Poll with a short timeout in case the signal comes before we start waiting
        while (!done.get()) {
            lock.lock();
            try {
                // Each wait lasts at most 10 ms before done is checked again, and an interrupt
                // ends the loop with InterruptedException even if the runnable has not run yet.
                condition.await(10, TimeUnit.MILLISECONDS);
            } finally {
                lock.unlock();
            }
        }
    }

}
