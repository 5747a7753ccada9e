/*
 * Carries out calls made on DOM proxies built by DomNodeWrapper.wrap. Object methods run directly
 * on the wrapped XPCOM object, and NodeRef.getSupports returns that object. Any other method is
 * matched by name to a method of the Mozilla interface mapped from its declaring W3C interface,
 * and runs inside Xpcom.invokeAndWait. Arguments become XPCOM objects on the way in; on the way
 * out, XPCOM results become new proxies, numbers are converted to the declared return type, and
 * failures are rethrown on the calling thread, with Mozilla DOM error codes turned into
 * DOMException.
 */
package com.teamdev.jxbrowser.impl.proxy;

import com.teamdev.xpcom.Xpcom;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

import org.mozilla.interfaces.nsIDOMEvent;
import org.mozilla.interfaces.nsIDOMEventListener;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.w3c.dom.DOMException;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;

public final class ProxyInvocationHandler implements InvocationHandler {

    /**
     * The adapter made for each W3C listener, so that removing a listener hands XPCOM the adapter
     * that was added. Both are held weakly; XPCOM holds an adapter while it is registered. Used on
     * the XPCOM thread only.
     */
    private static final Map listenerAdapters = new WeakHashMap();

    private nsISupports supports;

    public ProxyInvocationHandler(nsISupports supports) {
        this.supports = supports;
    }

    public final Object invoke(Object obj, final Method method, final Object[] args) throws Throwable {
        if (method.getDeclaringClass().equals(Object.class)) {
            // Runs equals, hashCode and toString on the XPCOM object itself, on the calling thread
            // and without going through invokeAndWait.
            return method.invoke(supports, args);
        }
        if (method.getDeclaringClass().equals(DomNodeWrapper.NodeRef.class)) {
            return supports;
        }
        // delegate to nsISupports
        if (!nsISupports.class.isAssignableFrom(DomNodeWrapper.getProxyClass(method.getDeclaringClass()))) {
            throw new UnsupportedOperationException("Cannot handle method: " + method);
        }

        final Class ifaceClass = DomNodeWrapper.getProxyClass(method.getDeclaringClass());
        final Method impl = findMethod(method, ifaceClass);
        // Single-element arrays let the anonymous Runnable hand values back, since it can only
        // capture final locals. invocationError holds exceptions thrown by the Mozilla method
        // itself, and runError holds anything else that failed in the Runnable.
        final Object[] result = new Object[1];
        final Throwable[] invocationError = new Throwable[1];
        final Throwable[] runError = new Throwable[1];

        Xpcom.invokeAndWait(new Runnable() {
            public final void run() {
                try {
                    // impl is a method of ifaceClass, so the object is first queried for that
                    // interface and impl is then invoked on the result.
                    nsISupports target = supports.queryInterface(Mozilla.getInterfaceIID(ifaceClass));
                    Object[] converted = convertArguments(args, impl);
                    try {
                        result[0] = impl.invoke(target, converted);
                    } catch (InvocationTargetException ite) {
                        // Unwraps the reflection wrapper so that the Mozilla method's own
                        // exception is the one examined and rethrown below.
                        invocationError[0] = ite.getTargetException();
                        return;
                    }
                    if (result[0] instanceof nsISupports) {
                        nsISupports resultSupports = (nsISupports) result[0];
                        result[0] = DomNodeWrapper.wrap(resultSupports);
                    }
                    if (!(result[0] instanceof Number)) {
                        return;
                    }

                    Number number = (Number) result[0];
                    Class returnType = method.getReturnType();
                    // Adapts the number to the W3C method's declared type, narrowing when needed.
                    // A Long 3 for a method declared short becomes Short 3, and for a String
                    // return type the number 7 becomes the text 7. Return types not listed keep
                    // the original Number.
                    if (returnType.equals(Integer.class) || returnType.equals(int.class)) {
                        result[0] = (number instanceof Integer) ? number : new Integer(number.intValue());
                    } else if (returnType.equals(Long.class) || returnType.equals(long.class)) {
                        result[0] = (number instanceof Long) ? number : new Long(number.longValue());
                    } else if (returnType.equals(Short.class) || returnType.equals(short.class)) {
                        result[0] = (number instanceof Short) ? number : new Short(number.shortValue());
                    } else if (returnType.equals(Byte.class) || returnType.equals(byte.class)) {
                        result[0] = (number instanceof Byte) ? number : new Byte(number.byteValue());
                    } else if (returnType.equals(Float.class) || returnType.equals(float.class)) {
                        result[0] = (number instanceof Float) ? number : new Float(number.floatValue());
                    } else if (returnType.equals(Double.class) || returnType.equals(double.class)) {
                        result[0] = (number instanceof Double) ? number : new Double(number.doubleValue());
                    } else if (returnType.equals(String.class)) {
                        result[0] = number.toString();
                    }
                } catch (Throwable t) {
                    runError[0] = t;
                }
            }
        });

        if (invocationError[0] != null) {
            if (invocationError[0] instanceof XPCOMException) {
                XPCOMException xpcomError = (XPCOMException) invocationError[0];
                // Error codes whose bits above the low 16 equal 0x80530000 become a DOMException
                // with the low 16 bits as its code; for example, 0x80530008 gives code 8 and the
                // message Mozilla DOM Error: 8. Other XPCOM errors and non-XPCOM exceptions are
                // rethrown unchanged.
                if ((xpcomError.errorcode & ~0xFFFFL) == 0x80530000L) {
                    short domCode = (short) (xpcomError.errorcode & 0x0000FFFFL);
                    throw new DOMException(domCode, "Mozilla DOM Error: " + domCode);
                }
            }
            throw invocationError[0];
        }
        if (runError[0] != null) {
            throw runError[0];
        }
        return result[0];
    }

    /**
     * Tries an exact match on name and parameter types first. Failing that, it returns the first
     * public method in getMethods order with the same name and number of parameters, and rethrows
     * the original NoSuchMethodException when there is none.
     */
    private static Method findMethod(Method method, Class ifaceClass) throws NoSuchMethodException {
        try {
            return ifaceClass.getMethod(method.getName(), method.getParameterTypes());
        } catch (NoSuchMethodException e) {
            // no exact match found -- at least try to match name and argument count
            Method[] methods = ifaceClass.getMethods();
            for (int i = 0; i < methods.length; i++) {
                Method matchingName = methods[i];
                if (method.getName().equals(matchingName.getName())) {
                    if (method.getParameterTypes().length == matchingName.getParameterTypes().length) {
                        return matchingName;
                    }
                }
            }
            throw e;
        }
    }

    private Object[] convertArguments(Object[] args, Method method) {
        // Proxy passes null arguments for methods without parameters, and Method.invoke accepts
        // that null as it is.
        if (args == null) {
            return null;
        }

        Object[] converted = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            Class paramType = method.getParameterTypes()[i];
            // Only non-null arguments for parameters of an nsISupports type are converted; null,
            // strings, numbers and other values pass through unchanged. A NodeRef proxy is
            // unwrapped and queried for the exact parameter interface.
            if (arg != null && nsISupports.class.isAssignableFrom(paramType)) {
                if (arg instanceof DomNodeWrapper.NodeRef) {
                    converted[i] = ( (DomNodeWrapper.NodeRef) arg).getSupports().queryInterface(Mozilla.getInterfaceIID(paramType));
                } else if (arg instanceof EventListener) {
                    final EventListener listener = (EventListener) arg;
                    // One adapter per listener, which wraps every incoming event as a W3C proxy
                    // before handing it to the listener.
                    WeakReference known = (WeakReference) listenerAdapters.get(listener);
                    // The weak reference may already be cleared if its adapter was collected, in
                    // which case a new adapter is built and cached below.
                    converted[i] = known == null ? null : known.get();
                    if (converted[i] == null) {
                        converted[i] = new nsIDOMEventListener() {
                            public final void handleEvent(nsIDOMEvent event) {
                                listener.handleEvent((Event) DomNodeWrapper.wrap(event));
                            }

                            public final nsISupports queryInterface(String uuid) {
                                return Mozilla.queryInterface(this, uuid);
                            }
                        };
                        listenerAdapters.put(listener, new WeakReference(converted[i]));
                    }
                } else {
                    // Any other object, such as a W3C node not produced by DomNodeWrapper, cannot
                    // be passed to an nsISupports parameter.
                    throw new UnsupportedOperationException("Cannot convert " + arg + " to " + paramType);
                }
            } else {
                converted[i] = arg;
            }
        }
        return converted;
    }
}
