package com.teamdev.gdk.filter;

import com.jniwrapper.Bool;
import com.jniwrapper.Callback;
import com.jniwrapper.Function;
import com.jniwrapper.Int;
import com.jniwrapper.Library;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

/**
 * Delivers basic/core routines to operate with GTK+ subsystems.
 *
 * @see GtkWidget
 */
public final class GtkLibrary {

    /**
     * Field initialisers run in textual order before the static block, so the three functions
     * resolved inline exist first and the rest are assigned below.
     */
    private static final Library library = new Library("libgtk-x11-2.0.so.0");
    private static final Function containerForall;
    private static final Function grabFocus;
    private static final Function windowNew;
    private static final Function widgetHide;
    private static final Function widgetSetUsize;
    private static final Function widgetShow;
    private static final Function widgetRealize;
    private static final Function eventsPending = library.getFunction("gtk_events_pending");
    private static final Function initCheck = library.getFunction("gtk_init_check");
    private static final Function mainIterationDo = library.getFunction("gtk_main_iteration_do");
    private static final Function widgetEvent;

    public static Bool pendingEvents() {
        Bool result = new Bool();
        eventsPending.invoke(result);
        return result;
    }

    /**
     * Calls <code>gtk_init_check</code> with no command line arguments.
     */
    public static void initCheckCall() {
        // argc points to 0 and argv is an empty void pointer, so GTK receives no command-line
        // options.
        initCheck.invoke(null, new Pointer(new Int(0L)), new Pointer.Void());
    }

    /**
     * Runs a single iteration of the mainloop.
     *
     * @param block the blocking flag
     * @return the native result
     */
    public static Bool mainIteration(Bool block) {
        Bool result = new Bool();
        // With a true block flag the call waits for an event when none is pending; the result is
        // true if gtk_main_quit was called for the innermost main loop.
        mainIterationDo.invoke(result, block);
        return result;
    }

    public static void hideWidget(GtkWidgetPointer widget) {
        widgetHide.invoke(null, widget);
    }

    public static void realizeWidget(GtkWidgetPointer widget) {
        widgetRealize.invoke(null, widget);
    }

    /**
     * Sets the minimum size of a <code>GtkWidget</code>.
     *
     * @param widget the platform-specific widget handle
     * @param width  the new minimum width for the widget
     * @param height the new minimum height for the widget
     */
    public static void setUsize(GtkWidgetPointer widget, Int width, Int height) {
        // Calls gtk_widget_set_usize with widget, width, height in that order.
        widgetSetUsize.invoke(null, new Parameter[]{
            widget, new Int(width), new Int(height)
        });
    }

    public static void showWidget(GtkWidgetPointer widget) {
        widgetShow.invoke(null, widget);
    }

    /**
     * Creates a new <code>GtkWindow</code> through <code>gtk_window_new</code>.
     *
     * @param type the static flag, transmitted from <code>GtkBool</code> values
     * @return the instance of the new top <code>gtk_window</code>
     */
    public static GtkWidgetPointer newWindow(GtkBool type) {
        GtkWidgetPointer handle = new GtkWidgetPointer();
        // The pointer to the new window is written into handle as the function's return value.
        windowNew.invoke(handle, type);
        return handle;
    }

    /**
     * Sets the focus to the <code>GtkWidget</code>
     *
     * @param widget the <code>GtkWidget</code> holding focus
     */
    public static void grabWidgetFocus(GtkWidgetPointer widget) {
        grabFocus.invoke(null, widget);
    }

    /**
     * This function is an alias for <code>gtk_widget_event</code>,
     * is used for the programmer`s convenience.
     *
     * @param widget the <code>GtkWidget</code> pointer as the common point
     *               of interest
     * @param event  the event to be sent
     * @return the boolean result of the native call
     */
    public static boolean sendWidgetEvent(GtkWidgetPointer widget, Pointer event) {
        Bool result = new Bool();
        widgetEvent.invoke(result, widget, event);
        // True when the widget handled the event.
        return result.getValue();
    }

    /**
     * Routine to iterate over direct children of a widget.
     *
     * @param self    the widget, which has to be searched for breed.
     * @param visitor the action, performing on every direct child
     */
    public static void forEachChild(GtkWidgetPointer self, WidgetVisitor visitor) {
        // Disposed only after gtk_container_forall returns, because native code calls it
        // synchronously during the iteration.
        ForallCallback callback = new ForallCallback(visitor);
        // gtk_container_forall also visits internal children, unlike gtk_container_foreach.
        containerForall.invoke(null, self, callback, new Pointer.Void());
        callback.dispose();
    }

    /**
     * Native callback which passes every child widget to the visitor.
     */
    private final static class ForallCallback extends Callback {

        private GtkWidgetPointer widget = new GtkWidgetPointer();
        private WidgetVisitor action;

        protected ForallCallback(WidgetVisitor action) {
            this.action = action;
            // Native signature is child widget, then user data; the user data argument is not
            // used.
            init(new Parameter[]{
                widget, new Pointer.Void()
            }, new Pointer.Void());
        }

        public final void callback() {
            // The same GtkWidgetPointer instance is reused for every child, so visitors should not
            // keep it after visit returns.
            action.visit(widget);
        }
    }

    static {
        library.getFunction("gtk_main");
        library.getFunction("gtk_main_quit");
        library.getFunction("gtk_grab_add");
        library.getFunction("gtk_grab_remove");
        library.getFunction("gtk_widget_get_toplevel");
        library.getFunction("gtk_main_iteration");
        library.getFunction("gtk_widget_destroy");
        // The remaining final fields are assigned here, after the field initialisers above have
        // already run.
        widgetEvent = library.getFunction("gtk_widget_event");
        library.getFunction("gtk_propagate_event");
        library.getFunction("gtk_main_do_event");
        library.getFunction("gtk_get_current_event");
        containerForall = library.getFunction("gtk_container_forall");
        grabFocus = library.getFunction("gtk_widget_grab_focus");
        widgetHide = library.getFunction("gtk_widget_hide");
        widgetRealize = library.getFunction("gtk_widget_realize");
        library.getFunction("gtk_widget_set_sensitive");
        widgetSetUsize = library.getFunction("gtk_widget_set_usize");
        widgetShow = library.getFunction("gtk_widget_show");
        library.getFunction("gtk_window_activate_focus");
        library.getFunction("gtk_window_get_focus");
        windowNew = library.getFunction("gtk_window_new");
    }
}
