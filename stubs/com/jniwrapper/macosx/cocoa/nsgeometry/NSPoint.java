// Stand-in for the native-call library's NSPoint: the Cocoa point structure (x, y).
package com.jniwrapper.macosx.cocoa.nsgeometry;

import com.jniwrapper.DoubleFloat;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class NSPoint extends Structure {

    private final DoubleFloat x = new DoubleFloat();
    private final DoubleFloat y = new DoubleFloat();

    public NSPoint() {
        init(new Parameter[]{x, y});
    }

    public DoubleFloat get_X() {
        return x;
    }

    public DoubleFloat get_Y() {
        return y;
    }
}
