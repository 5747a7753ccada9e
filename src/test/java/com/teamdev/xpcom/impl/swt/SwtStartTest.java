/*
 * Starts the engine with the SWT toolkit from the thread that created the Display and checks that
 * this thread is then the engine thread. A task queued with invokeLater from another thread runs
 * only while the test thread pumps the Display with readAndDispatch, for up to ten seconds.
 */
package com.teamdev.xpcom.impl.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teamdev.xpcom.ProxyConfiguration;
import com.teamdev.xpcom.Services;
import com.teamdev.xpcom.Xpcom;
import com.teamdev.xpcom.XpcomTest;

import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/**
 * The SWT start: the engine runs on the thread of the SWT Display (needs an X display).
 */
public class SwtStartTest {

    @Test
    public void theEngineStartsAndWorksOnTheDisplayThread() throws Exception {
        Display display = new Display();
        XpcomTest.start(Xpcom.SWT, Files.createTempDirectory("profile").toFile());
        assertTrue(Xpcom.isInitialized());
        assertTrue(Xpcom.isEventDispatchThread());

        ProxyConfiguration config = Services.getProxyConfiguration();
        config.setHttpPort(3128);
        final List seen = new Vector();
        Thread other = new Thread(new Runnable() {
            public void run() {
                seen.add("other thread: " + Xpcom.isEventDispatchThread());
                Xpcom.invokeLater(new Runnable() {
                    public void run() {
                        seen.add("task: " + Xpcom.isEventDispatchThread());
                    }
                });
            }
        });
        other.start();
        // Joining first makes the "other thread" entry land before the task's, which can run only
        // in the dispatch loop below.
        other.join();
        long deadline = System.currentTimeMillis() + 10000;
        // Pumps events until both entries arrive or ten seconds pass, whichever comes first.
        while (seen.size() < 2 && System.currentTimeMillis() < deadline) {
            display.readAndDispatch();
        }
        assertEquals("[other thread: false, task: true]", seen.toString());
        // the queued write ran before the task
        assertEquals(3128, config.getHttpPort());
        display.dispose();
    }
}
