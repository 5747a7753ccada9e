package com.teamdev.gdk.filter;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * Width and height pair used in the <code>GtkWidget</code> structure.
 *
 * @see GtkWidget
 */
public final class Size extends Structure {

    private Int width = new Int();
    private Int height = new Int();

    public Size() {
        // Width then height; this structure is part of GtkWidget's layout, so the order matters.
        init(new Parameter[]{width, height});
    }
}
