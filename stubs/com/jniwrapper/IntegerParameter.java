// Stand-in for the native-call library's integer types: the shared part (value, native size,
// sign) of Int, UInt, LongInt and the others.
package com.jniwrapper;

abstract class IntegerParameter implements Parameter {

    private final int size;
    private final boolean signed;
    private long value;

    IntegerParameter(int size, boolean signed, long value) {
        this.size = size;
        this.signed = signed;
        setValue(value);
    }

    public long getValue() {
        return value;
    }

    /** Stores the value cut to the native size (sign-extended or masked). */
    public void setValue(long value) {
        if (size < 8) {
            int shift = 64 - size * 8;
            value = signed ? (value << shift) >> shift : (value << shift) >>> shift;
        }
        this.value = value;
    }

    public long toLong() {
        return value;
    }

    public int getLength() {
        return size;
    }

    public void write(DataBuffer buffer, int offset, boolean io) {
        buffer.writeInteger(offset, size, value);
    }

    public void read(DataBuffer buffer, int offset, boolean io) {
        value = buffer.readInteger(offset, size, signed);
    }
}
