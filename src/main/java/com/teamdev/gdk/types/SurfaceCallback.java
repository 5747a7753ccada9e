package com.teamdev.gdk.types;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

/**
 * Native callback receiving a display pointer and a pointer to
 * a {@link SurfaceInfo} event structure.
 */
public abstract class SurfaceCallback extends Callback implements NativeRef {

    private SurfaceInfo info = new SurfaceInfo();
    private Pointer pointer = new Pointer(info);
    private VoidPointer handle = new VoidPointer();

    public SurfaceCallback() {
        // The native caller passes the display pointer first and the event pointer second, and
        // expects a 32-bit integer back.
        init(new Parameter[]{
                handle, pointer
        }, new Int32());
    }

    public void callback() {
    }

}
