package com.teamdev.jxbrowser.impl.awt;

import com.jniwrapper.Int;
import com.teamdev.gdk.filter.GtkLibrary;
import com.teamdev.gdk.types.DisplayHandle;
import com.teamdev.gdk.types.DrawingSurfaceInfo;
import com.teamdev.gdk.types.SurfaceLocker;
import com.teamdev.gdk.types.VoidPointer;
import com.teamdev.gdk.types.X11Library;

/**
 * The surface action of GtkBrowserPeer.showWindow: moves the GTK site window into the canvas's X window,
 * keeping its old parent in siteParent for hideWindow, and shows the widget.
 */
final class ResultDispatcher implements SurfaceLocker.SurfaceAction {

    private final GtkBrowserPeer owner;

    ResultDispatcher(GtkBrowserPeer owner) {
        this.owner = owner;
    }

    public final void perform(DrawingSurfaceInfo info) {
        VoidPointer display = info.getDisplay();
        owner.siteParent = owner.getParentWindow(display, owner.siteXid);
        X11Library.reparentWindow(display, owner.siteXid, new DisplayHandle(info.getDrawable()), new Int(0), new Int(0));
        GtkLibrary.showWidget(owner.siteWindow);
    }
}
