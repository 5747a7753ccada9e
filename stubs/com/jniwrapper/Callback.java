// Stand-in for the native-call library's Callback: a Java method handed to native code as a real
// function pointer (a JNA CallbackProxy). When native code calls it, the arguments are read into
// the parameters given to init, callback() runs, and the result parameter's value is returned.
package com.jniwrapper;

import com.sun.jna.CallbackProxy;
import com.sun.jna.CallbackReference;
import com.sun.jna.Native;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public abstract class Callback implements PointerParameter {

    /** Callbacks native code may still call: kept reachable until dispose(). */
    private static final Set LIVE = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap()));

    private Parameter[] args = new Parameter[0];
    private Parameter result;
    private Proxy proxy;
    private long address;

    protected void init(Parameter[] args, Parameter result) {
        this.args = args;
        this.result = result;
    }

    public abstract void callback();

    /** Lets the native function pointer go; native code must not call it any more. */
    public synchronized void dispose() {
        LIVE.remove(this);
        proxy = null;
        address = 0;
    }

    private synchronized long getAddress() {
        if (proxy == null) {
            proxy = new Proxy();
            address = com.sun.jna.Pointer.nativeValue(CallbackReference.getFunctionPointer(proxy));
            LIVE.add(this);
        }
        return address;
    }

    public int getLength() {
        return Native.POINTER_SIZE;
    }

    public void write(DataBuffer buffer, int offset, boolean io) {
        buffer.writeAddress(offset, getAddress());
    }

    public void read(DataBuffer buffer, int offset, boolean io) {
        // the function pointer does not change
    }

    /** Integers and addresses of up to 4 bytes travel as int, larger ones as long. */
    private static Class typeOf(Parameter parameter) {
        return parameter.getLength() > 4 ? long.class : int.class;
    }

    private final class Proxy implements CallbackProxy {

        public Object callback(Object[] values) {
            for (int i = 0; i < args.length; i++) {
                DataBuffer buffer = DataBuffer.allocate(args[i].getLength());
                buffer.writeInteger(0, args[i].getLength(), ((Number) values[i]).longValue());
                args[i].read(buffer, 0, true);
            }
            Callback.this.callback();
            if (result == null) {
                return null;
            }
            DataBuffer buffer = DataBuffer.allocate(result.getLength());
            result.write(buffer, 0, true);
            long value = buffer.readInteger(0, result.getLength(), true);
            return typeOf(result) == long.class ? (Object) Long.valueOf(value)
                    : (Object) Integer.valueOf((int) value);
        }

        public Class[] getParameterTypes() {
            Class[] types = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                types[i] = typeOf(args[i]);
            }
            return types;
        }

        public Class getReturnType() {
            return result == null ? void.class : typeOf(result);
        }
    }
}
