// Stand-in for the native-call library's LongInt: a C long (signed, native long size).
package com.jniwrapper;

import com.sun.jna.Native;

public class LongInt extends IntegerParameter {

    public LongInt() {
        super(Native.LONG_SIZE, true, 0);
    }
}
