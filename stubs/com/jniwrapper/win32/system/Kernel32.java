// Stand-in for the native-call library's Kernel32: kernel32.dll, loaded through JNA.
package com.jniwrapper.win32.system;

import com.jniwrapper.Library;

public class Kernel32 extends Library {

    private static Kernel32 instance;

    private Kernel32() {
        super("kernel32");
    }

    public static synchronized Kernel32 getInstance() {
        if (instance == null) {
            instance = new Kernel32();
        }
        return instance;
    }
}
