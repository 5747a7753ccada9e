package com.teamdev.gdk.filter;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt8;
import com.teamdev.gdk.NativePointer;

/**
 * Mirrors the native <code>GtkWidget</code> structure.
 */
public final class GtkWidget extends Structure {

    private PlatformWidget object = new PlatformWidget();
    private UInt16 privateFlags = new UInt16();
    private UInt8 state = new UInt8();
    private UInt8 savedState = new UInt8();
    private Pointer.Void name = new Pointer.Void();
    private Pointer.Void style = new Pointer.Void();
    private Size requisition = new Size();
    private GtkRectangle allocation = new GtkRectangle();
    private NativePointer window = new NativePointer();
    private GtkWidgetPointer parent = new GtkWidgetPointer();

    public GtkWidget() {
        // Field order mirrors the native widget layout; PlatformWidget comes first, so the flags
        // lie at the end of that leading part.
        init(new Parameter[]{
                object, privateFlags, state, savedState,
                name, style, requisition,
                allocation, window, parent
        });
    }

    /**
     * Returns the widget's native GDK window.
     *
     * @return the window of the widget
     */
    public final NativePointer getWindow() {
        return window;
    }

    /**
     * Adds the given flag to the widget flags.
     *
     * @param flag the flag to be set
     */
    public final void addFlags(WidgetFlags flag) {
        // ORs into the existing flags and never clears one; for example, flags 0x40 plus
        // GTK_MAPPED gives 0xC0.
        object.setFlags(object.getFlags() | flag.getValue());
    }
}
