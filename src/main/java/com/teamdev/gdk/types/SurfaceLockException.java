package com.teamdev.gdk.types;

/**
 * Indicates that there was some problem with locking surface.
 *
 * @see com.jniwrapper.jawt.JAWT_DrawingSurface#lock
 */
public final class SurfaceLockException extends RuntimeException {

    /**
     * Thrown by SurfaceLocker when lock returns the value 1.
     */
    public SurfaceLockException() {
        super("An error has occurred and the surface could not be locked");
    }
}
