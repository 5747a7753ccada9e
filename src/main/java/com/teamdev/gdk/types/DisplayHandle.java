package com.teamdev.gdk.types;

/**
 * Unsigned long handle of a native X11 window.
 *
 * @see X11Library
 */
public class DisplayHandle extends ULongHandle {

    public DisplayHandle() {
    }

    /**
     * Takes any ULongHandle, so a WindowHandle or PlatformHandle value can seed it.
     */
    public DisplayHandle(ULongHandle defaultValue) {
        super(defaultValue);
    }
}
