// Stand-in for Apple's com.apple.eawt.CocoaComponent (Mac OS X Java only): an AWT Canvas backed
// by an NSView. Plain bodies; nothing here talks to Cocoa.
package com.apple.eawt;

import java.awt.Canvas;

public abstract class CocoaComponent extends Canvas {

    /** The NSView pointer backing this component. */
    public abstract int createNSView();

    public long createNSViewLong() {
        return createNSView();
    }

    /** Sends a message to the NSView; a no-op here. */
    public void sendMessage(int messageID, Object message) {
    }
}
