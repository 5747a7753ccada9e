// Stand-in for the native-call library's NSView wrapper. Mac OS X only: Cocoa messaging is not
// available in this stand-in, so every message throws.
package com.jniwrapper.macosx.cocoa.nsview;

import com.jniwrapper.Bool;
import com.jniwrapper.Pointer;
import com.jniwrapper.macosx.cocoa.Id;
import com.jniwrapper.macosx.cocoa.nsgeometry.NSSize;

public class NSView extends Id {

    public NSView() {
    }

    public NSView(Pointer.Void pointer) {
        setValue(pointer.getValue());
    }

    public void setFrameSize(NSSize size) {
        throw new UnsupportedOperationException("Cocoa is not available");
    }

    public Bool isDescendantOf(NSView view) {
        throw new UnsupportedOperationException("Cocoa is not available");
    }

    public void removeFromSuperview() {
        throw new UnsupportedOperationException("Cocoa is not available");
    }

    public void addSubview(NSView view) {
        throw new UnsupportedOperationException("Cocoa is not available");
    }
}
