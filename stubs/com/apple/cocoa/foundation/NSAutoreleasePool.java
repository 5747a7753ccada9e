// Stand-in for Apple's com.apple.cocoa.foundation.NSAutoreleasePool (Mac OS X Java only).
// Plain bodies: no pool is made.
package com.apple.cocoa.foundation;

public class NSAutoreleasePool {

    public static int push() {
        return 0;
    }

    public static void pop(int pool) {
    }
}
