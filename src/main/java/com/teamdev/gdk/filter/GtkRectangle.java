package com.teamdev.gdk.filter;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * The <code>GtkRectangle</code> structure represents allocated rectangular area,
 * where widget were drawed.
 */
public final class GtkRectangle extends Structure {

    //the <code>X</code> coordinate of the rectangle
    private Int originX = new Int();
    //the <code>Y</code> coordinate of the rectangle
    private Int originY = new Int();
    //the width of the rectangle
    private Int width = new Int();
    //the height of the rectangle
    private Int height = new Int();

    public GtkRectangle() {
        // These four ints in this order form the allocation part of GtkWidget; changing them
        // shifts the widget fields after it.
        init(new Parameter[]{
            originX, originY, width, height
        });
    }
}
