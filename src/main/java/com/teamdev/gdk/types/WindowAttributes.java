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
 * Laid out as an X11 key event (XKeyEvent).
 */
public final class WindowAttributes extends Structure {

    // the event type
    private Int type = new Int();
    private LongInt serial = new LongInt();
    private Bool sendEvent = new Bool();
    private Pointer.Void display = new Pointer.Void();
    private DisplayHandle window = new DisplayHandle();
    private DisplayHandle root = new DisplayHandle();
    private DisplayHandle subwindow = new DisplayHandle();
    private UInt32 time = new UInt32();
    // pointer position in the event window
    private Int x = new Int();
    private Int y = new Int();
    // pointer position on the root window
    private Int xRoot = new Int();
    private Int yRoot = new Int();
    // modifier and button mask
    private UInt state = new UInt();
    private UInt keycode = new UInt();
    private Bool sameScreen = new Bool();

    public WindowAttributes() {
        // Declaration order is the native layout; only type, window and subwindow are exposed,
        // and the other fields keep their offsets right.
        init(new Parameter[]{
                type, serial, sendEvent, display, window,
                root, subwindow, time, x, y,
                xRoot, yRoot, state, keycode, sameScreen
        });
    }

    /**
     * Returns <code>type</code> value.
     *
     * @return the event type field
     */
    public final Int getType() {
        // Returns the field itself, so its value changes whenever this structure is read again.
        return type;
    }

    /**
     * Returns <code>window</code> value.
     *
     * @return the event window handle
     */
    public final DisplayHandle getWindow() {
        return window;
    }

    /**
     * Returns <code>subwindow</code> value.
     *
     * @return the subwindow handle
     */
    public final DisplayHandle getSubwindow() {
        return subwindow;
    }
}
