package com.teamdev.gdk.types;

import com.jniwrapper.Pointer;

/**
 * Pointer to a {@link DisplayHandle} value.
 */
public final class ObjectPointer extends Pointer {

    public ObjectPointer() {
        // Allocates its own DisplayHandle target; queryTree uses it as an out-parameter.
        super(DisplayHandle.class);
    }

    public ObjectPointer(DisplayHandle defaultValue) {
        super(defaultValue);
    }
}
