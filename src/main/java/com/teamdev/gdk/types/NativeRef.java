package com.teamdev.gdk.types;

import com.jniwrapper.PointerParameter;

/**
 * Marker type for pointer parameters passed to and returned
 * from native X11 calls.
 */
public interface NativeRef extends PointerParameter {}
