package com.teamdev.gdk.types;

/**
 * Wraps the platform specific native handle.
 *
 * @see DrawingSurfaceInfo
 */
public final class PlatformHandle extends ULongHandle {}
