/*
 * Keeps the engine's base window matched to the canvas: every show, move or resize of the canvas
 * schedules BrowserCanvas.updateBrowserBounds on the XPCOM thread, where the engine is driven.
 */
package com.teamdev.jxbrowser.impl.awt;

import com.teamdev.xpcom.Xpcom;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ComponentResizeListener extends ComponentAdapter  {
    final AbstractBrowserPeer.BrowserCanvas canvas;

    ComponentResizeListener(AbstractBrowserPeer.BrowserCanvas browserCanvas, AbstractBrowserPeer peer) {
        super();
        canvas = browserCanvas;
    }

    private void scheduleBoundsUpdate() {
        Xpcom.invokeLater(new Runnable() {
            public final void run() {
                canvas.updateBrowserBounds();
            }
        });
    }

    @Override
    public final void componentShown(ComponentEvent ce) {
        scheduleBoundsUpdate();
    }

    @Override
    public final void componentMoved(ComponentEvent ce) {
        scheduleBoundsUpdate();
    }

    @Override
    public final void componentResized(ComponentEvent ce) {
        scheduleBoundsUpdate();
    }
}
