/*
 * Wraps a hand-written engine event target in its W3C proxy on the engine thread, then adds and
 * removes one W3C listener through the proxy from the test thread. The fake target records each
 * engine listener it receives, so the test can check that removal passes the same adapter object
 * the add created.
 */
package com.teamdev.jxbrowser.impl.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.teamdev.xpcom.Xpcom;
import com.teamdev.xpcom.XpcomTest;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mozilla.interfaces.nsIDOMEventListener;
import org.mozilla.interfaces.nsIDOMEventTarget;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;

/**
 * DOM objects seen through their W3C proxies.
 */
public class DomNodeWrapperTest {

    @BeforeClass
    public static void setUp() throws Exception {
        XpcomTest.start(Files.createTempDirectory("profile").toFile());
    }

    @Test
    public void aListenerIsRemovedWithTheAdapterItWasAddedWith() {
        final List added = new ArrayList();
        final List removed = new ArrayList();
        // Implements only add, remove and queryInterface; the two lists record the engine
        // listeners passed in.
        final nsIDOMEventTarget target = new nsIDOMEventTarget() {
            public void addEventListener(String type, nsIDOMEventListener listener, boolean useCapture) {
                added.add(listener);
            }

            public void removeEventListener(String type, nsIDOMEventListener listener, boolean useCapture) {
                removed.add(listener);
            }

            public nsISupports queryInterface(String iid) {
                return Mozilla.queryInterface(this, iid);
            }
        };
        final EventTarget[] proxy = new EventTarget[1];
        Xpcom.invokeAndWait(new Runnable() {
            public void run() {
                // Wrapping runs on the engine thread; the array carries the proxy out.
                proxy[0] = (EventTarget) DomNodeWrapper.wrap(target);
            }
        });
        EventListener listener = new EventListener() {
            public void handleEvent(Event event) {
            }
        };
        proxy[0].addEventListener("click", listener, false);
        // Same type, listener and capture flag as the add.
        proxy[0].removeEventListener("click", listener, false);
        assertEquals(1, removed.size());
        // This compares identity, not equality: an adapter made anew for the removal would leave
        // the first one registered.
        assertSame(added.get(0), removed.get(0));
    }
}
