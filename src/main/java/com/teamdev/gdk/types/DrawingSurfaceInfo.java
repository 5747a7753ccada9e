package com.teamdev.gdk.types;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * Platform-specific part of the JAWT drawing surface info.
 */
public final class DrawingSurfaceInfo extends Structure {

    private PlatformHandle platform = new PlatformHandle();
    private VoidPointer display = new VoidPointer();
    private WindowId visual = new WindowId();
    private WindowHandle handle = new WindowHandle();
    private Int flags = new Int();

    public DrawingSurfaceInfo() {
        // This order is the native layout; getDisplay reads the second slot, so inserting a field
        // before it changes what it returns.
        init(new Parameter[]{
            platform, display, visual, handle, flags
        });
    }

    public final PlatformHandle getPlatform() {
        return platform;
    }

    public final VoidPointer getDisplay() {
        return display;
    }
}
