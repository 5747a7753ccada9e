package com.teamdev.gdk.types;

import com.jniwrapper.ULongInt;

/**
 * Base class for unsigned long native handles.
 *
 * @see DisplayHandle
 */
public class ULongHandle extends ULongInt {

    public ULongHandle() {
    }

    /**
     * Starts from the value of another handle; DisplayHandle relies on this constructor.
     */
    public ULongHandle(ULongHandle initValue) {
        super(initValue);
    }
}
