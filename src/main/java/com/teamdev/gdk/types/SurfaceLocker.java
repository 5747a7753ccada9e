package com.teamdev.gdk.types;

import com.jniwrapper.DataBuffer;
import com.jniwrapper.Pointer;
import com.jniwrapper.jawt.JAWT;
import com.jniwrapper.jawt.JAWT_DrawingSurface;
import com.jniwrapper.jawt.JAWT_DrawingSurfaceInfo;

import java.awt.Component;

/**
 * Action performer which acts over drawing surface handle.
 * Locks the surface of a component, runs an action with its
 * drawing surface info and performs all necessary cleanups.
 */
public final class SurfaceLocker {

    /**
     * Executes given action for provided surface.
     *
     * @param component the component, which holds surface handle
     * @param action    the action, which uses surface handle
     */
    public static void withDrawingSurface(Component component, SurfaceAction action) {

        final JAWT_DrawingSurface surface = JAWT.getDrawingSurface(component);

        // Each resource is released in its own finally, in reverse order of acquisition: info,
        // then the lock, then the surface.
        try {
            int isLock = surface.lock();
            // Only the value 1 is treated as a lock failure; any other result goes on to read the
            // info.
            if (isLock == 1) {
                throw new SurfaceLockException();
            }
            try {
                DrawingSurfaceInfo platformInfo = new DrawingSurfaceInfo();
                final JAWT_DrawingSurfaceInfo info = new JAWT_DrawingSurfaceInfo(platformInfo);
                // An array so that the anonymous subclass can see the flag after it is flipped.
                final boolean[] setData = {false};
                Pointer pointer = new Pointer(info, true) {

                    // stops reading native data once the info has been freed
                    @Override
                    public final void read(DataBuffer buffer, int offset, boolean io) {

                        if (!setData[0]) {
                            super.read(buffer, offset, io);
                        }
                    }
                };

                surface.getDrawingSurfaceInfo(pointer);

                try {
                    // Native handles in platformInfo refer to a surface that is unlocked once perform
                    // returns.
                    action.perform(platformInfo);
                } finally {
                    // Set before freeing so the pointer stops copying native memory into platformInfo
                    // once it is released.
                    setData[0] = true;
                    surface.freeDrawingSurfaceInfo(pointer);
                }
            } finally {
                surface.unlock();
            }
        } finally {
            JAWT.freeDrawingSurface(surface);
        }
    }

    /**
     * Outlines the entry point routine for a specific component action.
     * Runs while the surface is locked.
     */
    public interface SurfaceAction {
        public void perform(DrawingSurfaceInfo data);
    }
}
