/*
 * Binds a few GDK functions of the X11 shared library through jniwrapper and exposes them as
 * static helpers. The library and function handles are resolved once, when the class is
 * initialized, and then shared by every call. Each helper wraps its Java arguments as native
 * parameters, invokes the matching handle and, where there is a result, returns the object the
 * call filled in.
 */
package com.teamdev.gdk;

import com.jniwrapper.Function;
import com.jniwrapper.Int;
import com.jniwrapper.Library;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt32;
import com.teamdev.gdk.filter.EventCallback;
import com.teamdev.gdk.types.ULongHandle;

public final class GdkFunctions {
    private static final Library library = new Library("libgdk-x11-2.0.so.0");
    private static final Function xidFunction = library.getFunction("gdk_x11_drawable_get_xid");
    private static final Function moveResizeFunction = library.getFunction("gdk_window_move_resize");
    private static final Function addFilterFunction = library.getFunction("gdk_window_add_filter");
    private static final Function newEventFunction = library.getFunction("gdk_event_new");
    private static final Function unicodeToKeyvalFunction;

    static {
        // looked up but not used
        library.getFunction("gdk_event_free");
        library.getFunction("gdk_event_put");
        library.getFunction("gdk_set_show_events");
        unicodeToKeyvalFunction = library.getFunction("gdk_unicode_to_keyval");
    }

    public static void moveResize(NativePointer window, Int x, Int y, Int width, Int height) {
        // No result object is passed, so the native return value is discarded.
        moveResizeFunction.invoke(null, new Parameter[]{window, x, y, width, height});
    }

    public static ULongHandle getXid(Pointer.Void drawable) {
        ULongHandle xid = new ULongHandle();
        // The returned XID is written into the ULongHandle passed as the result, which is then
        // handed back to the caller.
        xidFunction.invoke(xid, drawable);
        return xid;
    }

    public static void addFilter(NativePointer window, EventCallback callback, Pointer.Void data) {
        addFilterFunction.invoke(null, window, callback, data);
    }

    public static Pointer newEvent(int eventType) {
        EventStructure eventStructure = new EventStructure();
        Pointer struct = new Pointer(eventStructure);
        // The call's return value is stored into struct, so the caller gets a pointer typed as an
        // EventStructure.
        newEventFunction.invoke(struct, new Int(eventType));
        return struct;
    }

    public static Long unicodeToKeyval(long unicode) {
        UInt keyval = new UInt();
        unicodeToKeyvalFunction.invoke(keyval, new UInt32(unicode));
        long val = keyval.getValue();
        // A keyval with bit 0x01000000 set is reported as null; otherwise the value is boxed and
        // returned, e.g. a raw result of 0xFF08 returns 65288 and 0x010020AC returns null.
        if ((val & 0x01000000) != 0) {
            return null;
        } else {
            return val;
        }
    }

}
