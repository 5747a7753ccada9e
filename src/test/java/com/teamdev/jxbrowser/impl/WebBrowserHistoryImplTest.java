/*
 * Checks that WebBrowserHistoryImpl can list history entries for a caller on the test thread,
 * which is neither the engine thread nor Swing's. A hand-written one-entry history plays every
 * engine role at once: history, enumerator, entry and URI. A sleeping task keeps the engine thread
 * busy while the entries are read.
 */
package com.teamdev.jxbrowser.impl;

import static org.junit.Assert.assertEquals;

import com.teamdev.jxbrowser.WebBrowserHistory;
import com.teamdev.xpcom.Xpcom;
import com.teamdev.xpcom.XpcomTest;

import java.nio.file.Files;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mozilla.interfaces.nsIHistoryEntry;
import org.mozilla.interfaces.nsISHistory;
import org.mozilla.interfaces.nsISimpleEnumerator;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.xpcom.Mozilla;

/**
 * The browser history read through WebBrowserHistoryImpl.
 */
public class WebBrowserHistoryImplTest {

    @BeforeClass
    public static void setUp() throws Exception {
        XpcomTest.start(Files.createTempDirectory("profile").toFile());
        // the Swing toolkit is up, as in a Swing program: getEntries asks it for its thread
        SwingUtilities.isEventDispatchThread();
    }

    /** An engine history of one entry. */
    private static final class OneEntryHistory implements nsISHistory, nsISimpleEnumerator,
            nsIHistoryEntry, nsIURI {
        /**
         * Set by the first getNext, so the enumerator yields this object exactly once.
         */
        private boolean read;

        public int getCount() {
            return 1;
        }

        public int getIndex() {
            return 0;
        }

        public void purgeHistory(int numEntries) {
        }

        /**
         * Each accessor returns this, since one object fills all the roles.
         */
        public nsISimpleEnumerator getSHistoryEnumerator() {
            return this;
        }

        public boolean hasMoreElements() {
            return !read;
        }

        public nsISupports getNext() {
            read = true;
            return this;
        }

        public nsIURI getURI() {
            return this;
        }

        public String getTitle() {
            return "Example";
        }

        public String getSpec() {
            return "http://example.test/";
        }

        public String getAsciiSpec() {
            return getSpec();
        }

        public nsISupports queryInterface(String iid) {
            return Mozilla.queryInterface(this, iid);
        }
    }

    @Test
    public void aCallerOffTheSwingThreadGetsTheEntries() {
        final WebBrowserHistoryImpl[] history = new WebBrowserHistoryImpl[1];
        Xpcom.invokeAndWait(new Runnable() {
            public void run() {
                // Made on the engine thread; the one-slot array carries it back to the test
                // thread.
                history[0] = new WebBrowserHistoryImpl(new OneEntryHistory(), null);
            }
        });
        // the engine thread is busy for a while when the entries are asked for
        Xpcom.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Occupies the engine thread for about 100 ms after invokeLater returns,
                    // overlapping the getEntries call below.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
        });
        // Called from the test thread while the sleeping task may still hold the engine thread.
        List entries = history[0].getEntries();
        assertEquals(1, entries.size());
        WebBrowserHistory.Entry entry = (WebBrowserHistory.Entry) entries.get(0);
        assertEquals("Example", entry.getTitle());
        // The URL is the spec of the entry's URI.
        assertEquals("http://example.test/", entry.getUrl());
    }
}
