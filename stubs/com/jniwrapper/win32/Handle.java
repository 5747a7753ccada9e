// Stand-in for the native-call library's Handle: a Win32 HANDLE (a pointer-sized value).
package com.jniwrapper.win32;

import com.jniwrapper.Pointer;

public class Handle extends Pointer.Void {

    public Handle() {
    }

    public Handle(long value) {
        super(value);
    }
}
