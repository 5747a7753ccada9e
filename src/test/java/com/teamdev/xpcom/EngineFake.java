package com.teamdev.xpcom;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import org.mozilla.interfaces.nsIFactory;
import org.mozilla.xpcom.Mozilla;

/**
 * An engine object for tests, answering for the given interfaces. A setter keeps its value for
 * the getter of the same name; queryInterface answers the object itself; any other call is
 * recorded in calls. A call named in answers gets that answer (an InvocationHandler is run),
 * else the getter's value or its type's default.
 */
public final class EngineFake implements InvocationHandler {

    public final Map values = new HashMap();
    public final Map answers = new HashMap();
    public final List calls = new Vector();

    public Object make(Class[] interfaces) {
        return Proxy.newProxyInstance(EngineFake.class.getClassLoader(), interfaces, this);
    }

    /** Registers the object as the engine's component for the contract. */
    public static void register(String contractID, Object component) {
        EngineFake factory = new EngineFake();
        factory.answers.put("createInstance", component);
        Mozilla.getInstance().getComponentRegistrar().registerFactory("{" + UUID.randomUUID() + "}",
                contractID, contractID, (nsIFactory) factory.make(new Class[]{nsIFactory.class}));
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (name.equals("queryInterface")) {
            return proxy;
        }
        if (name.startsWith("set") && args != null && args.length == 1) {
            values.put(name.substring(3), args[0]);
            return null;
        }
        if (!name.startsWith("get")) {
            calls.add(name);
        }
        Object answer = answers.get(name);
        if (answer instanceof InvocationHandler) {
            return ((InvocationHandler) answer).invoke(proxy, method, args);
        }
        if (answer == null && name.startsWith("get")) {
            answer = values.get(name.substring(3));
        }
        return answer != null ? answer : defaultOf(method.getReturnType());
    }

    private static Object defaultOf(Class type) {
        if (type == boolean.class) {
            return Boolean.FALSE;
        } else if (type == short.class) {
            return Short.valueOf((short) 0);
        } else if (type == int.class) {
            return Integer.valueOf(0);
        } else if (type == long.class) {
            return Long.valueOf(0);
        } else if (type == double.class) {
            return Double.valueOf(0);
        } else if (type == String.class) {
            return "";
        }
        return null;
    }
}
