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

    private PlatformWidget info = new PlatformWidget();
    private UInt16 state = new UInt16();
    private UInt8 saveCount = new UInt8();
    private UInt8 visibility = new UInt8();
    private Pointer.Void window = new Pointer.Void();
    private Pointer.Void parentWidget = new Pointer.Void();
    private Size requisition = new Size();
    private GtkRectangle allocation = new GtkRectangle();
    private NativePointer style = new NativePointer();
    private GtkWidgetPointer widgetPointer = new GtkWidgetPointer();

    public GtkWidget() {
        // Field order mirrors the native widget layout; PlatformWidget comes first, so the flags
        // lie at the end of that leading part.
        init(new Parameter[]{
                info, state, saveCount, visibility,
                window, parentWidget, requisition,
                allocation, style, widgetPointer
        });
    }

    /**
     * Returns the widget style states and other properties.
     *
     * @return the style options of the widget
     */
    public final NativePointer getStyle() {
        return style;
    }

    /**
     * Adds the given flag to the widget flags.
     *
     * @param info the flag to be set
     */
    public final void addFlags(WidgetFlags info) {
        // ORs into the existing flags and never clears one; for example, flags 0x40 plus
        // GTK_MAPPED gives 0xC0.
        this.info.setFlags(this.info.getFlags() | info.getValue());
    }
}
