package com.teamdev.gdk.types;

/**
 * This class represents the native window handle
 * field of the DrawingSurfaceInfo structure.
 *
 * @see DrawingSurfaceInfo
 */
public final class WindowHandle extends ULongHandle {}
