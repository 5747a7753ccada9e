// Stand-in for the native-call library's ShortInt: a C short (2 bytes, signed).
package com.jniwrapper;

public class ShortInt extends IntegerParameter {

    public ShortInt() {
        super(2, true, 0);
    }
}
