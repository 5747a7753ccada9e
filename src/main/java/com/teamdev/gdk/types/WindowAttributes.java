package com.teamdev.gdk.types;

import com.jniwrapper.Bool;
import com.jniwrapper.Int;
import com.jniwrapper.LongInt;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt32;

/**
 * The structure aggregates information about an X11 window and its
 * attributes.
 */
public final class WindowAttributes extends Structure {

    // depth of the window
    private Int depth = new Int();
    private LongInt visualId = new LongInt();
    private Bool isValid = new Bool();
    private Pointer.Void data = new Pointer.Void();
    private DisplayHandle display = new DisplayHandle();
    private DisplayHandle parent = new DisplayHandle();
    private DisplayHandle root = new DisplayHandle();
    private UInt32 flags = new UInt32();
    // window location
    private Int xPos = new Int();
    // window location
    private Int yPos = new Int();
    // window size
    private Int width = new Int();
    // window size
    private Int height = new Int();
    // border width in pixels
    private UInt borderWidth = new UInt();
    private UInt mask = new UInt();
    private Bool overrideRedirect = new Bool();

    public WindowAttributes() {
        // Declaration order is the native layout; only depth, display and root are exposed, and
        // the other fields keep their offsets right.
        init(new Parameter[]{
                depth, visualId, isValid, data, display,
                parent, root, flags, xPos, yPos,
                width, height, borderWidth, mask, overrideRedirect
        });
    }

    /**
     * Returns <code>depth</code> value.
     *
     * @return the depth field
     */
    public final Int getDepth() {
        // Returns the field itself, so its value changes whenever this structure is read again.
        return depth;
    }

    /**
     * Returns <code>display</code> value.
     *
     * @return the display field
     */
    public final DisplayHandle getDisplay() {
        return display;
    }

    /**
     * Returns <code>root</code> value.
     *
     * @return the root window handle
     */
    public final DisplayHandle getRoot() {
        return root;
    }
}
