package com.teamdev.gdk.filter;

import com.jniwrapper.Pointer;

/**
 * Temporal data store for pointers.
 * Made to ease pointer manipulation behaviour.
 */
public final class GtkWidgetPointer extends Pointer.Void {

    /**
     * Convenient method which wraps void pointer around complete
     * structure.
     * Should be used ONLY when user is sure that content of the
     * pointer  corresponds to complete shape of the
     * <code>GtkWidget</code> class.
     * <p/>
     * Could be considered like some sort of shortcut to the
     * <code>castTo(new Pointer(new GtkWidget())</code>
     *
     * @return reference to the structure, held by pointer
     */
    public final GtkWidget asWidget() {
        GtkWidget widget = new GtkWidget();
        // The structure's fields reflect whatever memory the pointer addresses, so the caller must
        // know it holds a widget.
        this.castTo(new Pointer(widget));
        return widget;
    }
}
