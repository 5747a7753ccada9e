package com.teamdev.gdk.types;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;
import com.jniwrapper.ULongInt;

/**
 * The class is designed for gaining access to the application
 * callback host`s native events.
 */
public final class SurfaceInfo extends Structure {
    // Specifies which event type this is
    private Int type = new Int();
    // Specifies window the event was for/from
    private VoidPointer window = new VoidPointer();
    // Serial number of the event
    private ULongInt serial = new ULongInt();
    // True if from SendEvent request
    private UInt8 sendEvent = new UInt8();
    // Normal or grab
    private UInt8 mode = new UInt8();
    // Ancestor,Virtual, Inferior, Nonlinear,NonlinearVirtual
    private UInt8 detail = new UInt8();
    // Time of creation
    private ULongHandle time = new ULongHandle();

    public SurfaceInfo() {
        // Fields are laid out in this order; the three UInt8 fields sit together, so changing the
        // width of any one moves time.
        init(new Parameter[] {
            type, window,  serial, sendEvent,
            mode, detail, time}
        );
    }
}
