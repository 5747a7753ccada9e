// Stand-in for the native-call library's double type: a C double (8 bytes); used only by the
// Mac OS X geometry structures.
package com.jniwrapper;

public class DoubleFloat implements Parameter {

    private double value;

    public DoubleFloat() {
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getLength() {
        return 8;
    }

    public void write(DataBuffer buffer, int offset, boolean io) {
        buffer.pointer.setDouble(offset, value);
    }

    public void read(DataBuffer buffer, int offset, boolean io) {
        value = buffer.pointer.getDouble(offset);
    }
}
