/*
 * Windows implementation of the browser peer. applyChromeFlags creates a native child window under
 * an invisible message-only parent. On the canvas's first paint, showWindow reparents that window
 * into the canvas's own handle on the XPCOM thread and shows it. Removing the canvas calls
 * hideWindow, which waits while the window is hidden and moved back under the invisible parent.
 */
package com.teamdev.jxbrowser.impl.awt;

import com.jniwrapper.win32.Handle;
import com.jniwrapper.win32.system.Module;
import com.jniwrapper.win32.ui.Wnd;
import com.teamdev.xpcom.Xpcom;

import java.awt.Component;

import javax.swing.SwingUtilities;

public class Win32BrowserPeer extends AbstractBrowserPeer {

    /**
     * Null until applyChromeFlags runs from setWebBrowser.
     */
    private Wnd window;

    @Override
    protected final void resizeWindow(int width, int height) {
        // Always placed at 0,0 inside its current parent.
        window.moveWindow(0, 0, width, height);
    }

    @Override
    protected final void applyChromeFlags() {
        Module current = Module.getCurrent();
        Wnd parentWnd = new Wnd(-3L); //Invisible HWND_MESSAGE parent
        Handle handle = new Handle();
        // WS_CHILD | WS_CLIPSIBLINGS | WS_CLIPCHILDREN
        window = Wnd.createWindow("JxBrowserWindowClassName", "JxBrowser", 0x46000000, 0L, 0L, 0x01000000L, 0x01000000L, parentWnd, handle, current, handle);
    }

    @Override
    protected final void showWindow() {
        assert SwingUtilities.isEventDispatchThread();
        // The canvas handle is taken here on the Swing thread, and only the reparenting and
        // showing run on the XPCOM thread.
        final Wnd canvasWnd = new Wnd(canvas);
        Xpcom.invokeLater(new Runnable() {
            public final void run() {
                window.setParent(canvasWnd);
                window.show(Wnd.ShowWindowCommand.SHOWNORMAL);
            }
        });
    }

    @Override
    protected final void hideWindow() {
        // invokeAndWait blocks until the window is detached, so this finishes before
        // BrowserCanvas.removeNotify calls super.removeNotify.
        Xpcom.invokeAndWait(new Runnable() {
            public final void run() {
                Wnd parentWnd = new Wnd(-3L); //Invisible parent
                window.show(Wnd.ShowWindowCommand.HIDE);
                window.setParent(parentWnd);
            }
        });
    }

    public long getSiteWindow() {
        // Returns 0 until applyChromeFlags has created the native window.
        if (window == null) return 0;
        return window.getValue();
    }

    public Win32BrowserPeer() {
        // The canvas is assigned before initializeCanvas, because the task that initializeCanvas
        // schedules reads peer.canvas.
        this.canvas = new BrowserCanvas();
        initializeCanvas();
    }

    @Override
    public final void makeUnfocusable() {
        canvas.setFocusable(false);
    }

    @Override
    public final Component getComponent() {
        return super.getComponent();
    }

}
