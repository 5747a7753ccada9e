// Stand-in for the native-call library's ULongInt: a C unsigned long (native long size, e.g. an X11 XID).
package com.jniwrapper;

import com.sun.jna.Native;

public class ULongInt extends IntegerParameter {

    public ULongInt() {
        super(Native.LONG_SIZE, false, 0);
    }

    public ULongInt(ULongInt value) {
        super(Native.LONG_SIZE, false, value.getValue());
    }
}
