// Stand-in for the native-call library's Int: a C int (4 bytes, signed).
package com.jniwrapper;

public class Int extends IntegerParameter {

    public Int() {
        super(4, true, 0);
    }

    public Int(long value) {
        super(4, true, value);
    }

    public Int(Int value) {
        super(4, true, value.getValue());
    }
}
