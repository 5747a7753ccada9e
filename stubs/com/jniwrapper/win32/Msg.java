// Stand-in for the native-call library's Msg: the Win32 MSG structure.
package com.jniwrapper.win32;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

public class Msg extends Structure {

    public Msg() {
        // hwnd, message, wParam, lParam, time, pt.x, pt.y, lPrivate
        init(new Parameter[]{
            new Pointer.Void(), new UInt32(), new Pointer.Void(), new Pointer.Void(),
            new UInt32(), new Int32(), new Int32(), new UInt32()
        });
    }
}
