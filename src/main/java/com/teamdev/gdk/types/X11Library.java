package com.teamdev.gdk.types;

import com.jniwrapper.Bool;
import com.jniwrapper.Function;
import com.jniwrapper.Int;
import com.jniwrapper.Library;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;

/**
 * Represents a primitive access to most useful xlib functions.
 * Provides some sort of incapsulation to the library internals.
 */
public final class X11Library {

    /**
     * Loaded once per class; every Function field comes from this library.
     */
    private static final Library library = new Library("libX11.so.6");
    private static final Function setErrorHandlerFunction;
    private static final Function reparentFunction;
    private static final Function sendEventFunction;
    private static final Function queryTreeFunction;

    /**
     * Wraps XQueryTree; root, parent, children and count receive output values, and the native
     * status is returned.
     */
    public static Int queryTree(VoidPointer display, DisplayHandle window, ObjectPointer root,
                                ObjectPointer parent, Pointer children, Pointer count) {

        Int result = new Int();
        queryTreeFunction.invoke(result, new Parameter[]{
                display, window, root, parent,
                children, count
        });
        return result;
    }

    /**
     * Provides the primitive access to the native <code>XReparentWindow</code>
     * function.
     *
     * @param display the connection to the X server
     * @param child   the window to reparent
     * @param parent  the new parent of the window
     * @param x       the window <code>x</code> coordinate to which the upper-left <br>
     *                outer corner of the border of the window is placed  relative <br>
     *                to the upper-left inner corner of the new parent
     * @param y       the window <code>y</code> coordinate to which the upper-left <br>
     *                outer corner of the border of the window is placed  relative <br>
     *                to the upper-left inner corner of the new parent
     * @return the native result
     */
    public static Int reparentWindow(VoidPointer display, DisplayHandle child, DisplayHandle parent,
                                     Int x, Int y) {
        Int result = new Int();
        reparentFunction.invoke(result, new Parameter[]{display, child, parent, x, y});
        return result;
    }

    /**
     * Provides the primitive access to the native <code>XSendEvent</code>
     * function.
     *
     * @param display   the window <code>display</code> pointer where the event should be sent
     * @param window    the window that is the target of the event
     * @param propagate the propagate flag
     * @param mask      the event mask
     * @param type      the pointer to the event
     * @return the native result
     * @see #setErrorHandler(NativeRef)
     */
    @SuppressWarnings({"JavaDoc"})
    public static Int sendEvent(VoidPointer display, DisplayHandle window, Bool propagate,
                                UInt mask, Pointer type) {
        Int result = new Int();
        // Arguments follow XSendEvent's order: display, target window, propagate, event mask,
        // event pointer.
        sendEventFunction.invoke(result, new Parameter[]{
            display, window, propagate, mask, type
        });
        return result;
    }

    /**
     * Provides the primitive access to the native <code>XSetErrorHandler</code>
     * function.
     *
     * @return the handler returned by the native call
     * @see #sendEvent(VoidPointer, DisplayHandle, Bool, UInt, Pointer)
     */
    public static NativeRef setErrorHandler(NativeRef handler) {
        NativeHandle handle = new NativeHandle();
        // XSetErrorHandler returns the previously installed handler, which is written into handle
        // so callers can restore it.
        setErrorHandlerFunction.invoke(handle, handler);
        return handle;
    }

    static {
        // The four final fields without initialisers must each be assigned exactly once in this
        // block.
        library.getFunction("XFree");
        queryTreeFunction = library.getFunction("XQueryTree");
        reparentFunction = library.getFunction("XReparentWindow");
        sendEventFunction = library.getFunction("XSendEvent");
        setErrorHandlerFunction = library.getFunction("XSetErrorHandler");
        library.getFunction("XSynchronize");
    }
}
