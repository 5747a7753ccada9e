package com.teamdev.gdk.filter;

import com.jniwrapper.Callback;
import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

/**
 * <p>Represents the callback mechanism for occuring X11 native events.
 *
 * @see GtkLibrary
 */
public abstract class EventCallback extends Callback {

    private Pointer.Void widget = new Pointer.Void();
    //the native event pointer
    private Pointer.Void event = new Pointer.Void();
    private Pointer.Void callData = new Pointer.Void();
    //the value returned to the native caller
    private Int result = new Int();

    public EventCallback() {
        // Native argument order is event, widget, callData, which differs from declaration order;
        // this list is what binds.
        init(new Parameter[]{
            event, widget, callData
        }, result);
    }

    /**
     * The entry point for the event callback
     */
    public final void callback() {
        // The value returned by handleEvent goes back to the native caller as the callback result.
        result.setValue(handleEvent(event));
    }

    /**
     * Provides the handling routine for the arriving X11 event
     *
     * @param event the listened event
     * @return the value returned to the native caller
     */
    protected abstract int handleEvent(Pointer.Void event);
}
