// Stand-in for the native-call library's DataBufferFactory: wraps native memory at a given
// address in a DataBuffer (through a JNA pointer).
package com.jniwrapper;

public class DataBufferFactory {

    private static final DataBufferFactory INSTANCE = new DataBufferFactory();

    public static DataBufferFactory getInstance() {
        return INSTANCE;
    }

    /** A buffer over memory owned by native code; nothing is copied or freed. */
    public DataBuffer createExternMemoryBuffer(long address, int length) {
        return new DataBuffer(new com.sun.jna.Pointer(address), length);
    }
}
