/*
 * Mirrors a native structure of five fields, laid out in declaration order, and exposes only the
 * drawable handle and the display pointer to callers.
 */
package com.teamdev.gdk.types;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * Platform-specific part of the JAWT drawing surface info.
 */
public final class DrawingSurfaceInfo extends Structure {

    private PlatformHandle drawable = new PlatformHandle();
    private VoidPointer display = new VoidPointer();
    private WindowId visualId = new WindowId();
    private WindowHandle colormap = new WindowHandle();
    private Int depth = new Int();

    public DrawingSurfaceInfo() {
        // The order of this array sets each field's offset, so reordering it shifts every later
        // field.
        init(new Parameter[]{
            drawable, display, visualId, colormap, depth
        });
    }

    public final PlatformHandle getDrawable() {
        return drawable;
    }

    public final VoidPointer getDisplay() {
        return display;
    }
}
