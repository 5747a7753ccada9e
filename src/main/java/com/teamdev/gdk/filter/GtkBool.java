package com.teamdev.gdk.filter;

import com.jniwrapper.Int;

/**
 * Synthetic sugar to handle pair `1` or `0` values in the
 * gtk statemachine model.
 * Alternative approach is to use standart JNIWRAPPER
 * <code>Bool</code> class.
 *
 * @see GtkLibrary
 */
public final class GtkBool extends Int {

    public static final GtkBool TRUE;

    static {
        new GtkBool(0L);
        // TRUE holds 1; the private constructor means no other instances can be made outside this
        // class.
        TRUE = new GtkBool(1L);
    }

    private GtkBool(long defaultValue) {
        super(defaultValue);
    }
}
