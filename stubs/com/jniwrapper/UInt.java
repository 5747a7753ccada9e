// Stand-in for the native-call library's UInt: a C unsigned int (4 bytes).
package com.jniwrapper;

public class UInt extends IntegerParameter {

    public UInt() {
        super(4, false, 0);
    }

    public UInt(long value) {
        super(4, false, value);
    }
}
