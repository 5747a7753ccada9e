// Stand-in for the native-call library's PrimitiveArray: a fixed block of bytes laid out in
// place, e.g. inside a Structure.
package com.jniwrapper;

public class PrimitiveArray implements Parameter {

    private final byte[] array;

    public PrimitiveArray(byte[] array) {
        this.array = array;
    }

    public int getLength() {
        return array.length;
    }

    public void write(DataBuffer buffer, int offset, boolean io) {
        buffer.pointer.write(offset, array, 0, array.length);
    }

    public void read(DataBuffer buffer, int offset, boolean io) {
        buffer.pointer.read(offset, array, 0, array.length);
    }
}
