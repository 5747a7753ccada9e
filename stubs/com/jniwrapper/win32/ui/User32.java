// Stand-in for the native-call library's User32: user32.dll, loaded through JNA.
package com.jniwrapper.win32.ui;

import com.jniwrapper.Library;

public class User32 extends Library {

    private static User32 instance;

    private User32() {
        super("user32");
    }

    public static synchronized User32 getInstance() {
        if (instance == null) {
            instance = new User32();
        }
        return instance;
    }
}
