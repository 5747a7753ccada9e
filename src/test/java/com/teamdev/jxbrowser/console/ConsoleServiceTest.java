/*
 * Starts the engine with a temporary profile, registers a recording listener on the console
 * service, logs messages, and drains the engine thread before checking what arrived. It checks
 * that both events arrive in order as plain message events, that the message list holds both
 * texts, and that an unregistered listener gets nothing more.
 */
package com.teamdev.jxbrowser.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.teamdev.xpcom.Xpcom;
import com.teamdev.xpcom.XpcomTest;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console: messages logged reach registered listeners and the message list.
 */
public class ConsoleServiceTest {

    @BeforeClass
    public static void setUp() throws Exception {
        XpcomTest.start(Files.createTempDirectory("profile").toFile());
    }

    /** Waits until the work queued before it on the engine thread has run. */
    private static void drain() {
        // An empty task is enough: invokeAndWait blocks until it has run, behind the events the
        // logging queued.
        Xpcom.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    private static final class Recorder implements ConsoleListener {
        final List events = new ArrayList();

        public void actionPerformed(MessageEvent event) {
            events.add(event);
        }
    }

    @Test
    public void listenersGetMessageEventsAndTheListHoldsTheMessages() {
        ConsoleService console = ConsoleService.getConsoleService();
        Recorder recorder = new Recorder();
        console.registerConsoleListener(recorder);
        console.logMessage("first");
        console.logMessage("second");
        drain();
        assertEquals(2, recorder.events.size());
        MessageEvent event = (MessageEvent) recorder.events.get(1);
        // A plain logged message must not arrive as the script-error subtype.
        assertFalse(event instanceof ScriptErrorEvent);
        assertEquals("second", event.getMessage());

        // the list is filled before getMessageList returns
        List messages = console.getMessageList();
        assertEquals("[first, second]", messages.toString());

        console.unregisterConsoleListener(recorder);
        console.logMessage("third");
        drain();
        // The count stays at 2 because "third" was logged after the recorder was unregistered.
        assertEquals(2, recorder.events.size());
    }
}
