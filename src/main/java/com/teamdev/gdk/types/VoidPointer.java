package com.teamdev.gdk.types;

import com.jniwrapper.Pointer;

/**
 * Designates the special class for platform <code>void*</code>
 * pointers.
 *
 * @see ObjectPointer
 */
public final class VoidPointer extends Pointer.Void {}
