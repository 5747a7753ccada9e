// Stand-in for the native-call library's Bool: a C boolean held in an int (4 bytes), as
// gboolean, X11 Bool and Win32 BOOL are.
package com.jniwrapper;

public class Bool implements Parameter {

    public static final Bool TRUE = new Bool(true);
    public static final Bool FALSE = new Bool(false);

    private boolean value;

    public Bool() {
    }

    private Bool(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public int getLength() {
        return 4;
    }

    public void write(DataBuffer buffer, int offset, boolean io) {
        buffer.writeInteger(offset, 4, value ? 1 : 0);
    }

    public void read(DataBuffer buffer, int offset, boolean io) {
        value = buffer.readInteger(offset, 4, true) != 0;
    }
}
