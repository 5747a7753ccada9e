/*
 * Hosts the embedded browser in a hidden GTK toplevel window and ties it to an AWT canvas on X11.
 * applyChromeFlags creates and realizes that window, records its X id, installs a GDK event filter
 * that redirects some events to the enclosing AWT window, and forwards canvas key events. It must
 * run before resizeWindow, setFocus and getNativeHandle, all of which dereference siteWindow.
 * Native GTK and surface work is queued on the XPCOM thread through Xpcom.invokeAndWait or
 * invokeLater, and drawing-surface access goes through SurfaceLocker.
 */
package com.teamdev.jxbrowser.impl.awt;

import com.jniwrapper.Bool;
import com.jniwrapper.DataBufferFactory;
import com.jniwrapper.Int;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.teamdev.gdk.GdkFunctions;
import com.teamdev.gdk.NativePointer;
import com.teamdev.gdk.filter.EventCallback;
import com.teamdev.gdk.filter.GtkBool;
import com.teamdev.gdk.filter.GtkLibrary;
import com.teamdev.gdk.filter.GtkWidget;
import com.teamdev.gdk.filter.GtkWidgetPointer;
import com.teamdev.gdk.filter.WidgetFlags;
import com.teamdev.gdk.filter.WidgetVisitor;
import com.teamdev.gdk.types.DisplayHandle;
import com.teamdev.gdk.types.DrawingSurfaceInfo;
import com.teamdev.gdk.types.ObjectPointer;
import com.teamdev.gdk.types.SurfaceLocker;
import com.teamdev.gdk.types.ULongHandle;
import com.teamdev.gdk.types.VoidPointer;
import com.teamdev.gdk.types.WindowAttributes;
import com.teamdev.gdk.types.X11Library;
import com.teamdev.xpcom.Xpcom;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

public class GtkBrowserPeer extends AbstractBrowserPeer {
    /**
     * GTK toplevel created in applyChromeFlags; it stays null until then, and getSiteWindow
     * reports that state as 0.
     */
    GtkWidgetPointer siteWindow;
    /**
     * X id of the site window's GDK window, read once in applyChromeFlags; hideWindow reparents by
     * this id, and the hide step is skipped while it is null.
     */
    DisplayHandle siteXid;
    /**
     * Parent that hideWindow reparents the site window under; hideWindow asserts its value is
     * nonzero.
     */
    DisplayHandle siteParent;

    /**
     * Disabling focus traversal keys makes AWT deliver Tab and similar keys as KeyEvents, so the
     * key listener added in applyChromeFlags can forward them instead of AWT moving focus.
     */
    public GtkBrowserPeer() {
        canvas = new BrowserCanvas();

        canvas.setFocusTraversalKeysEnabled(false);
        initializeCanvas();
    }

    @Override
    protected final void resizeWindow(int width, int height) {
        // Sizes both the GTK widget and its underlying GDK window to the given size, with the GDK
        // window pinned at 0,0; ResizeListener calls this on the XPCOM thread before resizing
        // baseWindow.
        GtkLibrary.setUsize(siteWindow, new Int(width), new Int(height));
        GdkFunctions.moveResize(getNativeHandle(), new Int(0), new Int(0), new Int(width), new Int(height));
    }

    @Override
    protected final void showWindow() {
        // A canvas with no native peer has no drawing surface to lock, so showing is skipped;
        // otherwise the surface work runs synchronously on the XPCOM thread and ResultDispatcher
        // receives the surface info.
        if (!canvas.isDisplayable())
            return;

        Xpcom.invokeAndWait(new Runnable() {
            public final void run() {
                SurfaceLocker.withDrawingSurface(canvas,
                        new ResultDispatcher(GtkBrowserPeer.this));
            }
        });
    }

    @Override
    protected final void applyChromeFlags() {
        // The toplevel is realized so its GDK window and X id exist for getXid and addFilter, then
        // hidden until the window is shown.
        siteWindow = GtkLibrary.newWindow(GtkBool.TRUE);
        GtkLibrary.realizeWidget(siteWindow);
        GtkLibrary.hideWidget(siteWindow);
        final NativePointer nativePointer = getNativeHandle();
        ULongHandle xid = GdkFunctions.getXid(nativePointer);
        siteXid = new DisplayHandle(xid);
        GdkFunctions.addFilter(nativePointer, new EventCallback() {
            // returns 2 to drop the event, 0 to let it pass on
            @Override
            protected final int handleEvent(Pointer.Void gdkX11Event) {
                final WindowAttributes windowAttributes = new WindowAttributes();
                // Reads getLength() bytes at the event pointer into a WindowAttributes structure
                // so the type, window and subwindow fields can be inspected and edited below.
                windowAttributes.read(DataBufferFactory.getInstance().createExternMemoryBuffer(gdkX11Event.getValue(), windowAttributes.getLength()), 0, false);
                // While the canvas owns focus, events whose type field reads 8 are dropped
                // outright.
                if ((windowAttributes.getType().getValue() == 8) && (canvas.isFocusOwner())) {
                    return 2;
                }
                final Window window = SwingUtilities.getWindowAncestor(canvas);
                // With canvas focus the GTK children are given focus and the event passes.
                // Otherwise, events of type 2 or 3 are re-sent to the enclosing AWT window, with
                // the event window set to it and the subwindow cleared, and then dropped here.
                if (canvas.isFocusOwner()) {
                    setFocus();
                } else {
                    long type = windowAttributes.getType().getValue();
                    if ((type == 2) || (type == 3)) {
                        SurfaceLocker.withDrawingSurface(window, new SurfaceLocker.SurfaceAction() {
                            public final void perform(DrawingSurfaceInfo info) {
                                VoidPointer display = info.getDisplay();
                                DisplayHandle drawable = new DisplayHandle(info.getDrawable());
                                windowAttributes.getWindow().setValue(drawable.getValue());
                                windowAttributes.getSubwindow().setValue(0);
                                // The edited event is sent to the AWT window's drawable on the
                                // same display with propagate set and an event mask of 15.
                                X11Library.sendEvent(display, drawable, Bool.TRUE, new UInt(15), new Pointer(windowAttributes));
                            }
                        });
                        return 2;
                    }
                }
                return 0;
            }
        }, new Pointer.Void());
        // Only key presses and releases are overridden, so key-typed events are not forwarded to
        // the native window.
        canvas.addKeyListener(new KeyEventForwarder(this) {
            @Override
            public final void keyPressed(KeyEvent event) {
                forward(event, nativePointer);
            }

            @Override
            public final void keyReleased(KeyEvent event) {
                forward(event, nativePointer);
            }

            private void forward(KeyEvent event, NativePointer pointer) {
                // SyntheticKeyEvent instances and events arriving while the canvas lacks focus are
                // ignored; the rest are queued on the XPCOM thread as a KeyDispatchTask carrying
                // the event ID and the GDK window.
                if (event instanceof SyntheticKeyEvent || !canvas.isFocusOwner()) {
                    return;
                }
                int id = event.getID();
                Xpcom.invokeLater(new KeyDispatchTask(this, id, pointer, event));
            }
        });
    }

    @Override
    protected final void hideWindow() {
        SurfaceLocker.withDrawingSurface(canvas,
                new SurfaceLocker.SurfaceAction() {
                    public final void perform(DrawingSurfaceInfo info) {
                        assert siteParent.getValue() != 0;
                        VoidPointer display = info.getDisplay();
                        // Reparents the site window under siteParent at 32000,32000 on the canvas
                        // display. The GTK widget is hidden afterwards on the XPCOM thread.
                        X11Library.reparentWindow(display, siteXid, siteParent, new Int(32000), new Int(32000));
                    }
                }
        );
        // Runs synchronously on the XPCOM thread, so hideWindow returns only after the widget has
        // been hidden; the hide is skipped while siteXid is unset.
        Xpcom.invokeAndWait(new Runnable() {
            public final void run() {
                if (null != siteXid) {
                    GtkLibrary.hideWidget(siteWindow);
                }
            }
        });
    }

    @Override
    public void setFocus() {
        super.setFocus();
        GtkLibrary.forEachChild(siteWindow, new WidgetVisitor() {
            public final void visit(GtkWidgetPointer widget) {
                widget.asWidget().addFlags(WidgetFlags.GTK_HAS_FOCUS);
                GtkLibrary.grabWidgetFocus(widget);
            }
        });
    }


    /**
     * Gives the raw native value of the GTK widget, or 0 before applyChromeFlags has created it.
     */
    public long getSiteWindow() {
        return this.siteWindow == null ? 0 : this.siteWindow.getValue();
    }

    /**
     * Resolves the GDK window behind siteWindow, so siteWindow must already exist.
     */
    private NativePointer getNativeHandle() {
        GtkWidget widget = siteWindow.asWidget();
        return widget.getWindow();
    }

    // Looks up the parent of the given native window.
    DisplayHandle getParentWindow(VoidPointer display, DisplayHandle window) {
        DisplayHandle parent = new DisplayHandle();
        ObjectPointer rootRef = new ObjectPointer(new DisplayHandle());
        ObjectPointer parentRef = new ObjectPointer(parent);
        Pointer children = new Pointer(new Pointer.Void());
        UInt childCount = new UInt();
        // queryTree fills the root, parent, child list and child count; only the parent handle is
        // returned, and the root and child list are discarded.
        X11Library.queryTree(display, window, rootRef, parentRef, children, new Pointer(childCount));
        return parent;
    }
}
