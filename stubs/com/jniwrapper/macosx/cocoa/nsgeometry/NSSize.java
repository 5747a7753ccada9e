// Stand-in for the native-call library's NSSize: the Cocoa size structure (width, height).
package com.jniwrapper.macosx.cocoa.nsgeometry;

import com.jniwrapper.DoubleFloat;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class NSSize extends Structure {

    private final DoubleFloat width = new DoubleFloat();
    private final DoubleFloat height = new DoubleFloat();

    public NSSize() {
        init(new Parameter[]{width, height});
    }

    public DoubleFloat get_Width() {
        return width;
    }

    public DoubleFloat get_Height() {
        return height;
    }
}
