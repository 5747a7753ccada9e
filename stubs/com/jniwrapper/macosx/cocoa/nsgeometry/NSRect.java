// Stand-in for the native-call library's NSRect: the Cocoa rectangle structure (origin, size).
package com.jniwrapper.macosx.cocoa.nsgeometry;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class NSRect extends Structure {

    private final NSPoint origin = new NSPoint();
    private final NSSize size = new NSSize();

    public NSRect() {
        init(new Parameter[]{origin, size});
    }

    public NSPoint get_Origin() {
        return origin;
    }

    public NSSize get_Size() {
        return size;
    }
}
