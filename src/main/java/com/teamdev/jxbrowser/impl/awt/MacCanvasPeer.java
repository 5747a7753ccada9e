/*
 * Hosts a native Cocoa NSView inside an AWT component on macOS. applyChromeFlags creates each
 * peer's own NSView and adds it under a root view that all peers share, held in a window that is
 * created once. showWindow then moves that view under the NSView backing CocoaCanvas, and
 * CocoaCanvas.paint calls showWindow, so the move happens on the first paint. applyChromeFlags
 * must run before resizeWindow or showWindow, because both use nativeView.
 */
package com.teamdev.jxbrowser.impl.awt;

import com.apple.eawt.CocoaComponent;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.jniwrapper.jawt.JAWT;
import com.jniwrapper.macosx.cocoa.Id;
import com.jniwrapper.macosx.cocoa.nsgeometry.NSRect;
import com.jniwrapper.macosx.cocoa.nsgeometry.NSSize;
import com.jniwrapper.macosx.cocoa.nsgraphics.NSBackingStoreType;
import com.jniwrapper.macosx.cocoa.nsview.NSView;
import com.jniwrapper.macosx.cocoa.nswindow.NSWindow;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;

public class MacCanvasPeer extends AbstractBrowserPeer {
    private NSView nativeView;
    private static NSView rootNativeView;

    public MacCanvasPeer() {
        canvas = new CocoaCanvas();
        initializeCanvas();
    }

    @Override
    protected final void resizeWindow(int width, int height) {
        JAWT.lockAWT();
        NSSize size = new NSSize();
        size.get_Height().setValue(height);
        size.get_Width().setValue(width);

        nativeView.setFrameSize(size);
        JAWT.unlockAWT();
    }

    @Override
    protected final void showWindow() {
        // Wraps the canvas's backing NSView pointer in a fresh NSView object. Once nativeView has
        // been moved under it, the isDescendantOf check turns repeated calls from paint into
        // no-ops.
        NSView parentView = new NSView(new Pointer.Void(((CocoaCanvas) canvas).createNSViewLong()));
        if (!nativeView.isDescendantOf(parentView).getValue()) {
            nativeView.removeFromSuperview();
            parentView.addSubview(nativeView);
        }
    }

    @Override
    protected final void applyChromeFlags() {
        // The root window and view are static, so only the first peer creates them and every later
        // peer reuses them. The window gets a zero-sized rectangle.
        if (rootNativeView == null) {
            NSRect rect = new NSRect();
            rect.get_Origin().get_X().setValue(0.0);
            rect.get_Origin().get_Y().setValue(0.0);
            rect.get_Size().get_Height().setValue(0.0);
            rect.get_Size().get_Width().setValue(0.0);

            NSWindow rootWindow = new NSWindow();
            rootWindow.retain();

            NSBackingStoreType type = new NSBackingStoreType(2L);
            rootWindow.initWithContentRect_styleMask_backing_defer(rect, new UInt(270L), type, true);
            rootWindow.setIsVisible(true);
            rootWindow.setReleasedWhenClosed(true);
            rootWindow.makeKeyAndOrderFront(new Id());

            rootNativeView = new NSView();
            rootWindow.setContentView(rootNativeView);
        }

        // Each call replaces nativeView with a new zero-sized view under the shared root, where it
        // stays until showWindow reparents it.
        nativeView = new NSView();
        NSSize size = new NSSize();
        size.get_Height().setValue(0.0);
        size.get_Width().setValue(0.0);
        nativeView.setFrameSize(size);

        rootNativeView.addSubview(nativeView);
    }

    @Override
    protected final void hideWindow() {
    }

    /*
     * Returns NSView instance
     */
    public long getSiteWindow() {
        // Returns 0 until applyChromeFlags has created the view, and afterwards the NSView pointer
        // as a long.
        if (nativeView == null) {
            return 0;
        }
        return nativeView.getValue();
    }

    private class CocoaCanvas extends CocoaComponent {
        private NSView view;

        @Override
        public Dimension getMaximumSize() {
            return Toolkit.getDefaultToolkit().getScreenSize();
        }

        @Override
        public Dimension getMinimumSize() {
            return new Dimension(0, 0);
        }

        @Override
        public Dimension getPreferredSize() {
            return new Dimension(getWidth(), getHeight());
        }

        public CocoaCanvas() {
            setView(new NSView());
        }

        // Returns the pointer of the NSView backing this component
        public int createNSView() {
            // The cast to int keeps only the low 32 bits of the pointer.
            return (int) view.getValue();
        }

        // The whole pointer, which a 64-bit runtime asks for instead
        @Override
        public long createNSViewLong() {
            return view.getValue();
        }

        private void setView(NSView value) {
            view = value;
        }

        @Override
        public void paint(Graphics g) {
            // Draws a one-pixel line and then calls the peer's showWindow, so each repaint
            // re-checks that the native view sits under this component's view.
            g.drawLine(0, 0, 1, 1);
            MacCanvasPeer.this.showWindow();
        }
    }
}
