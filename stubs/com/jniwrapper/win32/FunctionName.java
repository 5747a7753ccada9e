// Stand-in for the native-call library's FunctionName: a Win32 function name with its ANSI
// suffix (the window class and window are ANSI too).
package com.jniwrapper.win32;

public class FunctionName {

    private final String name;

    public FunctionName(String name) {
        this.name = name;
    }

    public String toString() {
        return name + "A";
    }
}
