// Stand-in for the native-call library's AnsiString: a NUL-terminated C string laid out in
// place (pass it through a Pointer to get a char*).
package com.jniwrapper;

import com.sun.jna.Native;

import java.io.UnsupportedEncodingException;

public class AnsiString implements Parameter {

    private String value;

    public AnsiString() {
        this("");
    }

    public AnsiString(String value) {
        this.value = value;
    }

    public int getLength() {
        try {
            return value.getBytes(Native.getDefaultStringEncoding()).length + 1;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(DataBuffer buffer, int offset, boolean io) {
        buffer.pointer.setString(offset, value);
    }

    /** Reads up to the NUL byte, however long the string is. */
    public void read(DataBuffer buffer, int offset, boolean io) {
        value = buffer.pointer.getString(offset);
    }
}
