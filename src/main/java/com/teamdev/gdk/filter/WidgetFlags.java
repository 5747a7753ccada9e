package com.teamdev.gdk.filter;

/**
 * Enumerates condition flags for the <code>GtkWidget</code>
 *
 * @see GtkWidget
 */
@SuppressWarnings({"JavaDoc"})
public enum WidgetFlags {

    // Each value is a single bit, so flags combine with OR; GTK_REALIZED with GTK_VISIBLE gives
    // 0x140.
    GTK_TOPLEVEL(0x10),
    GTK_NO_WINDOW(0x20),
    GTK_REALIZED(0x40),
    GTK_MAPPED(0x80),
    GTK_VISIBLE(0x100),
    GTK_SENSITIVE(0x200),
    GTK_PARENT_SENSITIVE(0x400),
    GTK_CAN_FOCUS(0x800),
    GTK_HAS_FOCUS(0x1000),
    GTK_CAN_DEFAULT(0x2000),
    GTK_HAS_DEFAULT(0x4000),
    GTK_HAS_GRAB(0x08000),
    GTK_RC_STYLE(0x10000),
    GTK_COMPOSITE_CHILD(0x20000),
    GTK_NO_REPARENT(0x40000),
    GTK_APP_PAINTABLE(0x80000),
    GTK_RECEIVES_DEFAULT(0x100000),
    GTK_DOUBLE_BUFFERED(0x200000),
    GTK_NO_SHOW_ALL(0x400000);

    private long value;

    WidgetFlags(long value) {
        this.value = value;
    }

    /**
     * Returns state marker value.
     *
     * @return the <code>long</code> value of running marker
     */
    public final long getValue() {
        return value;
    }
}
