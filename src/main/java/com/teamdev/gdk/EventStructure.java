/*
 * Mirrors a native GDK event record as a jniwrapper Structure, so its members can be read from or
 * written to native memory. The constructor registers the member objects with init in a fixed
 * order, and that order sets each member's offset. The getters hand out those same member objects,
 * not copies, so a value read through them is whatever the structure currently holds.
 */
package com.teamdev.gdk;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int;
import com.jniwrapper.Int8;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.UInt8;

/**
 * Native layout of a GDK event.
 */
public final class EventStructure extends Structure {
    private Int eventType = new Int();
    private Pointer.Void window = new Pointer.Void();
    private Int8 sendEvent = new Int8();
    private UInt32 time = new UInt32();
    private UInt state = new UInt();
    private UInt keyval = new UInt();
    private Int length = new Int();
    private AnsiString string = new AnsiString();
    private UInt16 hardwareKeycode = new UInt16();
    private UInt8 group = new UInt8();
    private PrimitiveArray bytes = new PrimitiveArray(new byte[32]);
    private UInt flags = new UInt();
    private Pointer.Void extra = new Pointer.Void();

    public EventStructure() {
        // The array order is the field layout: reordering, inserting or removing an entry shifts
        // every later member's offset. The string member is wrapped in a Pointer, so the record
        // holds an address of character data rather than the characters inline.
        init(new Parameter[]{
                eventType,
                window,
                sendEvent,
                time,
                state,
                keyval,
                length,
                new Pointer(string),
                hardwareKeycode,
                group,
                bytes,
                flags,
                extra
        });
    }

    public final Pointer.Void getWindow() {
        return window;
    }

    public final Int8 getSendEvent() {
        return sendEvent;
    }

    public final UInt32 getTime() {
        return time;
    }

    public final UInt getState() {
        return state;
    }

    public final UInt getKeyval() {
        return keyval;
    }

    public final UInt8 getGroup() {
        return group;
    }

    public final UInt getFlags() {
        return flags;
    }
}
