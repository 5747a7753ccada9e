/*
 * Builds a GDK key event from an AWT KeyEvent and sends it to each child widget of the owner's
 * site window. Before sending, focus is set on the site window, the base window and the browser's
 * focus object. Each child is then marked focused and grabs focus just before it receives the same
 * event pointer.
 */
package com.teamdev.jxbrowser.impl.awt;

import com.jniwrapper.Pointer;
import com.teamdev.gdk.EventStructure;
import com.teamdev.gdk.GdkFunctions;
import com.teamdev.gdk.NativePointer;
import com.teamdev.gdk.filter.GtkLibrary;
import com.teamdev.gdk.filter.GtkWidgetPointer;
import com.teamdev.gdk.filter.WidgetFlags;
import com.teamdev.gdk.filter.WidgetVisitor;

import java.awt.event.KeyEvent;

final class KeyDispatchTask implements Runnable {
    private int eventType;
    private NativePointer window;
    private KeyEvent event;
    private KeyEventForwarder owner;

    KeyDispatchTask(KeyEventForwarder keyEventForwarder, int eventId, NativePointer window, KeyEvent keyEvent) {
        owner = keyEventForwarder;
        eventType = eventId;
        this.window = window;
        event = keyEvent;
    }

    public final void run() {

        // GDK_KEY_PRESS : GDK_KEY_RELEASE
        int gdkEventType = eventType == KeyEvent.KEY_PRESSED ? 8 : 9;
        // A KEY_PRESSED event becomes a press; every other id, including KEY_TYPED, becomes a
        // release.
        final Pointer eventPointer = GdkFunctions.newEvent(gdkEventType);

        EventStructure gdkEvent = (EventStructure)eventPointer.getReferencedObject();

        // Focus is set on the site widget and on the engine's windows before the event is filled
        // and sent.
        owner.outer.siteWindow.asWidget().addFlags(WidgetFlags.GTK_HAS_FOCUS);

        GtkLibrary.grabWidgetFocus(owner.outer.siteWindow);
        owner.outer.baseWindow.setFocus();
        owner.outer.webBrowserFocus.activate();

        // Targets the native window passed to the constructor.
        gdkEvent.getWindow().setValue(window.getValue());

        gdkEvent.getTime().setValue(0);
        // The modifier state and key value come from AwtKeyConverter, and the event time is fixed
        // at 0.
        long mask = AwtKeyConverter.getModifierMask(event);
        long gdkKeyCode = AwtKeyConverter.getKeySymbol(event);
        gdkEvent.getKeyval().setValue(gdkKeyCode);
        gdkEvent.getGroup().setValue(1);
        gdkEvent.getSendEvent().setValue(1);
        gdkEvent.getState().setValue(mask);

        gdkEvent.getFlags().setValue(1);

        // Each child gets the focus flag and grabs focus right before the event is sent to it, so
        // the one event reaches every child in turn.
        GtkLibrary.forEachChild(owner.outer.siteWindow, new WidgetVisitor() {
            public void visit(GtkWidgetPointer widget) {
                widget.asWidget().addFlags(WidgetFlags.GTK_HAS_FOCUS);
                GtkLibrary.grabWidgetFocus(widget);
                GtkLibrary.sendWidgetEvent(widget, eventPointer);
            }
        });
    }
}
