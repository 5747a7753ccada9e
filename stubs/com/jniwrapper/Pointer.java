// Stand-in for the native-call library's Pointer: the address of a parameter or structure.
// Passed to native code, the referenced object is written to native memory (allocated with JNA
// when the pointer holds no address yet) and read back afterwards.
package com.jniwrapper;

import com.sun.jna.Memory;
import com.sun.jna.Native;

public class Pointer implements PointerParameter {

    private final Parameter referenced;
    private final boolean readOnly;
    private long address;
    private Memory memory;

    public Pointer(Parameter referenced) {
        this(referenced, false);
    }

    /** readOnly: the referenced object is only read from native memory, never written to it. */
    public Pointer(Parameter referenced, boolean readOnly) {
        this.referenced = referenced;
        this.readOnly = readOnly;
    }

    /** Points to a new instance of the given parameter class. */
    public Pointer(Class type) {
        this(newInstance(type));
    }

    private static Parameter newInstance(Class type) {
        try {
            return (Parameter) type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
    }

    public Parameter getReferencedObject() {
        return referenced;
    }

    public int getLength() {
        return Native.POINTER_SIZE;
    }

    public void write(DataBuffer buffer, int offset, boolean io) {
        if (io && !readOnly) {
            if (address == 0) {
                memory = new Memory(Math.max(referenced.getLength(), 1));
                memory.clear();
                address = com.sun.jna.Pointer.nativeValue(memory);
            }
            referenced.write(target(), 0, io);
        }
        buffer.writeAddress(offset, address);
    }

    public void read(DataBuffer buffer, int offset, boolean io) {
        setAddress(buffer.readAddress(offset));
        if (io && address != 0) {
            referenced.read(target(), 0, io);
        }
    }

    private DataBuffer target() {
        return new DataBuffer(new com.sun.jna.Pointer(address), referenced.getLength());
    }

    private void setAddress(long value) {
        if (memory != null && value != com.sun.jna.Pointer.nativeValue(memory)) {
            memory = null;
        }
        address = value;
    }

    /** A void*: a bare address. */
    public static class Void implements PointerParameter {

        private long value;

        public Void() {
        }

        public Void(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }

        /** Makes the given pointer point at this address and reads its object from there. */
        public void castTo(Pointer pointer) {
            pointer.setAddress(value);
            if (value != 0) {
                pointer.referenced.read(pointer.target(), 0, true);
            }
        }

        public int getLength() {
            return Native.POINTER_SIZE;
        }

        public void write(DataBuffer buffer, int offset, boolean io) {
            buffer.writeAddress(offset, value);
        }

        public void read(DataBuffer buffer, int offset, boolean io) {
            value = buffer.readAddress(offset);
        }
    }
}
