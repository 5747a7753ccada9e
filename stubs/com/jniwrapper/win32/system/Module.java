// Stand-in for the native-call library's Module: a Win32 module handle (HINSTANCE).
package com.jniwrapper.win32.system;

import com.jniwrapper.Pointer;
import com.jniwrapper.win32.Handle;

public class Module extends Handle {

    private Module() {
    }

    /** The executable's module, from GetModuleHandleA(NULL). */
    public static Module getCurrent() {
        Module module = new Module();
        Kernel32.getInstance().getFunction("GetModuleHandleA").invoke(module, new Pointer.Void());
        return module;
    }
}
