// Stand-in for the native-call library's WndClass: the Win32 WNDCLASSEXA structure, registered
// with RegisterClassExA.
package com.jniwrapper.win32.ui;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.Handle;
import com.jniwrapper.win32.system.Module;

public class WndClass extends Structure {

    private final UInt32 size = new UInt32();

    public WndClass(WindowProc proc, String className) {
        // cbSize, style, lpfnWndProc, cbClsExtra, cbWndExtra, hInstance, hIcon, hCursor,
        // hbrBackground, lpszMenuName, lpszClassName, hIconSm
        init(new Parameter[]{
            size, new UInt32(), proc, new Int32(), new Int32(), Module.getCurrent(),
            new Handle(), new Handle(), new Handle(), new Pointer.Void(),
            new Pointer(new AnsiString(className)), new Handle()
        });
        size.setValue(getLength());
    }

    public void register() {
        User32.getInstance().getFunction("RegisterClassExA").invoke(new UInt16(), new Pointer(this));
    }
}
