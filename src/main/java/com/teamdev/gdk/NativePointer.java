/*
 * Distinct void-pointer type for GDK window handles passed to native calls.
 */
package com.teamdev.gdk;

import com.jniwrapper.Pointer;

public final class NativePointer extends Pointer.Void {
}
