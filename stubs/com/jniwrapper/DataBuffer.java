// Stand-in for the native-call library's DataBuffer: a block of native memory, held as a JNA
// pointer, that parameters are written to and read from.
package com.jniwrapper;

import com.sun.jna.Memory;
import com.sun.jna.Native;

public class DataBuffer {

    final com.sun.jna.Pointer pointer;
    final int length;

    DataBuffer(com.sun.jna.Pointer pointer, int length) {
        this.pointer = pointer;
        this.length = length;
    }

    /** Fresh zeroed native memory; kept alive by this buffer. */
    static DataBuffer allocate(int length) {
        Memory memory = new Memory(Math.max(length, 1));
        memory.clear();
        return new DataBuffer(memory, length);
    }

    long readInteger(int offset, int size, boolean signed) {
        switch (size) {
            case 1:
                byte b = pointer.getByte(offset);
                return signed ? b : b & 0xFFL;
            case 2:
                short s = pointer.getShort(offset);
                return signed ? s : s & 0xFFFFL;
            case 4:
                int i = pointer.getInt(offset);
                return signed ? i : i & 0xFFFFFFFFL;
            case 8:
                return pointer.getLong(offset);
            default:
                throw new IllegalArgumentException("Unsupported integer size: " + size);
        }
    }

    void writeInteger(int offset, int size, long value) {
        switch (size) {
            case 1:
                pointer.setByte(offset, (byte) value);
                break;
            case 2:
                pointer.setShort(offset, (short) value);
                break;
            case 4:
                pointer.setInt(offset, (int) value);
                break;
            case 8:
                pointer.setLong(offset, value);
                break;
            default:
                throw new IllegalArgumentException("Unsupported integer size: " + size);
        }
    }

    long readAddress(int offset) {
        return readInteger(offset, Native.POINTER_SIZE, false);
    }

    void writeAddress(int offset, long address) {
        writeInteger(offset, Native.POINTER_SIZE, address);
    }

    /** The whole buffer as a JNA argument passed by value in an integer register. */
    Object toArgument() {
        switch (length) {
            case 1:
                return Byte.valueOf(pointer.getByte(0));
            case 2:
                return Short.valueOf(pointer.getShort(0));
            case 4:
                return Integer.valueOf(pointer.getInt(0));
            case 8:
                return Long.valueOf(pointer.getLong(0));
            default:
                throw new IllegalArgumentException("Cannot pass " + length + " bytes by value");
        }
    }
}
