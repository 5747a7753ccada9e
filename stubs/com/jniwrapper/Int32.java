// Stand-in for the native-call library's Int32: a signed 32-bit integer.
package com.jniwrapper;

public class Int32 extends IntegerParameter {

    public Int32() {
        super(4, true, 0);
    }
}
