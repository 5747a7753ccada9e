package com.teamdev.gdk.types;

import com.jniwrapper.Pointer;

/**
 * Temporal object instance for native data conversion.
 *
 * @see NativeRef
 */
final class NativeHandle extends Pointer.Void implements NativeRef {}
