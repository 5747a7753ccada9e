package com.teamdev.x11;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt;

/**
 * Native header structure placed at the start of the
 * <code>PlatformWidget</code> structure.
 */
public final class X11DisplayInfo extends Structure {

    private Pointer.Void display = new Pointer.Void();
    private UInt screen = new UInt();
    private Pointer.Void window = new Pointer.Void();

    public X11DisplayInfo() {
        // Field order given to init is the native memory layout; reordering or adding fields moves
        // every field after this header.
        init(new Parameter[]{
            display, screen, window
        });
    }
}
