// Stand-in for the native-call library's NSWindow wrapper. Mac OS X only: Cocoa messaging is not
// available in this stand-in, so every message throws.
package com.jniwrapper.macosx.cocoa.nswindow;

import com.jniwrapper.UInt;
import com.jniwrapper.macosx.cocoa.Id;
import com.jniwrapper.macosx.cocoa.nsgeometry.NSRect;
import com.jniwrapper.macosx.cocoa.nsgraphics.NSBackingStoreType;
import com.jniwrapper.macosx.cocoa.nsview.NSView;

/**
 * Every Cocoa message here throws UnsupportedOperationException, unlike the library's NSWindow,
 * which sends each message to the Objective-C window object.
 */
public class NSWindow extends Id {

    public NSWindow() {
    }

    public void retain() {
        throw new UnsupportedOperationException("Cocoa is not available");
    }

    public void initWithContentRect_styleMask_backing_defer(NSRect rect, UInt styleMask,
                                                            NSBackingStoreType backing,
                                                            boolean defer) {
        throw new UnsupportedOperationException("Cocoa is not available");
    }

    public void setIsVisible(boolean visible) {
        throw new UnsupportedOperationException("Cocoa is not available");
    }

    public void setReleasedWhenClosed(boolean released) {
        throw new UnsupportedOperationException("Cocoa is not available");
    }

    public void makeKeyAndOrderFront(Id sender) {
        throw new UnsupportedOperationException("Cocoa is not available");
    }

    public void setContentView(NSView view) {
        throw new UnsupportedOperationException("Cocoa is not available");
    }
}
