// Stand-in for the native-call library's Parameter: a value with a native size that can be
// written to and read from native memory; the real work is handed to JNA.
package com.jniwrapper;

public interface Parameter {

    /** Size of the value in native memory, in bytes. */
    int getLength();

    /** Writes the value at buffer + offset; io also writes what a pointer refers to. */
    void write(DataBuffer buffer, int offset, boolean io);

    /** Reads the value from buffer + offset; io also reads what a pointer refers to. */
    void read(DataBuffer buffer, int offset, boolean io);
}
