package com.teamdev.gdk.types;

import com.jniwrapper.UInt32;

/**
 * This is unique identifier, defined by system, for the window.
 */
public final class WindowId extends UInt32 {}
