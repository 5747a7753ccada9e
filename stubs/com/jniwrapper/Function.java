// Stand-in for the native-call library's Function: one native function, called through JNA.
// Every argument is passed by value as an integer of its native size; the return value is
// written into the result parameter.
package com.jniwrapper;

public class Function {

    private final com.sun.jna.Function function;

    Function(com.sun.jna.Function function) {
        this.function = function;
    }

    /**
     * Calls the function. Arguments are written to native memory first (pointers write what they
     * refer to) and read back afterwards; result may be null when the return value is not wanted.
     */
    public void invoke(Parameter result, Parameter... args) {
        DataBuffer[] buffers = new DataBuffer[args.length];
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            buffers[i] = DataBuffer.allocate(args[i].getLength());
            args[i].write(buffers[i], 0, true);
            values[i] = buffers[i].toArgument();
        }
        long value = 0;
        if (result == null) {
            function.invoke(values);
        } else if (result.getLength() == 8) {
            value = function.invokeLong(values);
        } else if (result.getLength() <= 4) {
            value = function.invokeInt(values);
        } else {
            throw new IllegalArgumentException("Cannot return " + result.getLength() + " bytes");
        }
        for (int i = 0; i < args.length; i++) {
            args[i].read(buffers[i], 0, true);
        }
        if (result != null) {
            DataBuffer buffer = DataBuffer.allocate(result.getLength());
            buffer.writeInteger(0, result.getLength(), value);
            result.read(buffer, 0, true);
        }
    }
}
