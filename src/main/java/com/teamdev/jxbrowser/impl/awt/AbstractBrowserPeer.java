/*
 * Connects an embedded Mozilla browser to an AWT Canvas. Subclasses supply a native window that is
 * shown inside the canvas on its first paint and hidden when the canvas is removed. DOM key and
 * mouse events captured at the content window's root are rebuilt as AWT events and posted to the
 * canvas. Methods that assert Xpcom.isEventDispatchThread run on the XPCOM thread and reach Swing
 * only through SwingUtilities.invokeLater. showAsModal spins the XPCOM message loop until
 * exitModalEventLoop, called directly or through destroyBrowserWindow, sets modalExited.
 */
package com.teamdev.jxbrowser.impl.awt;

import com.jniwrapper.jawt.JAWT;
import com.jniwrapper.util.Logger;
import com.teamdev.jxbrowser.WebBrowserWindow;
import com.teamdev.jxbrowser.WindowCreator;
import com.teamdev.jxbrowser.impl.BrowserChrome;
import com.teamdev.xpcom.Xpcom;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

import org.mozilla.interfaces.nsIContextMenuInfo;
import org.mozilla.interfaces.nsIContextMenuListener2;
import org.mozilla.interfaces.nsIDOMEvent;
import org.mozilla.interfaces.nsIDOMEventListener;
import org.mozilla.interfaces.nsIDOMEventTarget;
import org.mozilla.interfaces.nsIDOMKeyEvent;
import org.mozilla.interfaces.nsIDOMMouseEvent;
import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIDOMWindow2;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIThreadJSContextStack;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.xpcom.Mozilla;

public abstract class AbstractBrowserPeer extends BrowserChrome
    implements nsIContextMenuListener2
{
    /**
     * Assigned by the subclass constructor before it calls initializeCanvas. getComponent returns
     * it, and every AWT event rebuilt from a DOM event is posted with it as the source.
     */
    protected Canvas canvas;
    /**
     * Set by showAsModal before its loop and cleared after it. While it is true, setVisibility
     * records the new value but leaves both windows as they are.
     */
    private boolean modal =  false;
    /**
     * Stop flag of the modal loop: showAsModal clears it before spinning and reads it after each
     * message iteration, and exitModalEventLoop sets it from a callback dispatched by that same
     * loop.
     */
    private final AtomicBoolean modalExited = new AtomicBoolean(false);

    static {
        // Runs once, when the class is loaded, before any peer is constructed.
        Logger.getInstance(AbstractBrowserPeer.class);
        new LicenseChecker();
    }

    /**
     * Called from setDimensions before the engine's base window is given its position and size.
     */
    protected abstract void resizeWindow(int width, int height);

    /**
     * Called from BrowserCanvas.paint, only on the first paint after the canvas was shown or shown
     * again.
     */
    protected abstract void showWindow();

    /**
     * Called from setWebBrowser before createWindow; in Win32BrowserPeer this is where the native
     * child window is created.
     */
    protected abstract void applyChromeFlags();

    /**
     * Called from BrowserCanvas.removeNotify, and only when the canvas had been painted since it
     * was last shown.
     */
    protected abstract void hideWindow();

    /**
     * Initializes the canvas.
     */
    protected final void initializeCanvas() {
        // Deferred to the Swing event thread because it changes the canvas's focusability and
        // listeners. The canvas must already be assigned, since the task reads peer.canvas when it
        // runs.
        SwingUtilities.invokeLater(new FocusSetupTask(this));
    }

    @Override
    public void setFocus() {
        assert Xpcom.isEventDispatchThread();

        // AWT focus is requested later on the Swing thread, while super.setFocus moves the
        // engine's own focus right away on this XPCOM thread.
        SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
                AbstractBrowserPeer.this.canvas.requestFocus();
            }
        });
        super.setFocus();
    }

    @Override
    public void setWebBrowser(nsIWebBrowser browser)
    {
        // Runs first because the lines below read webBrowser.
        super.setWebBrowser(browser);
        applyChromeFlags();
        createWindow();
        webBrowser.setContainerWindow(this);

        // The listeners are added with useCapture set to true, so each one sees its event during
        // the capture phase, before the event reaches the page element it targets.
        final nsIDOMWindow domWindow = webBrowser.getContentDOMWindow();
        nsIDOMWindow2 domWindow2 = (nsIDOMWindow2)domWindow.queryInterface("{73c5fa35-3add-4c87-a303-a850ccf4d65a}");
        nsIDOMEventTarget evtTarget = domWindow2.getWindowRoot();

        evtTarget.addEventListener("keydown"  , new KeyEventListener(KeyEvent.KEY_PRESSED), true);
        evtTarget.addEventListener("keypress" , new KeyEventListener(KeyEvent.KEY_TYPED), true);
        evtTarget.addEventListener("keyup"   , new KeyEventListener(KeyEvent.KEY_RELEASED), true);

        // Click, mousedown and mouseup pass useDetail as true, so the DOM click count becomes the
        // AWT clickCount. Move, over and out events carry a count of 0.
        evtTarget.addEventListener("click"   , new MouseEventListener(MouseEvent.MOUSE_CLICKED, true), true);

        evtTarget.addEventListener("mousedown", new MouseEventListener(MouseEvent.MOUSE_PRESSED, true), true);

        evtTarget.addEventListener("mouseup"  , new MouseEventListener(MouseEvent.MOUSE_RELEASED, true), true);

        evtTarget.addEventListener("mousemove", new MouseEventListener(MouseEvent.MOUSE_MOVED, false), true);

        evtTarget.addEventListener("mouseover", new MouseEventListener(MouseEvent.MOUSE_ENTERED, false), true);

        evtTarget.addEventListener("mouseout" , new MouseEventListener(MouseEvent.MOUSE_EXITED, false), true);
    }

    public synchronized boolean isWindowModal() {
        return modal;
    }

    public void destroyBrowserWindow()
    {
        // Ends any modal loop first, so a showAsModal call waiting on this window returns, then
        // closes the Swing window on the event thread.
        exitModalEventLoop(1);
        SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
                AbstractBrowserPeer.this.browserWindow.close();
            }
        });
    }

    public void getDimensions(long aSideOfFrame, int[] aX, int[] aY, int[] aCX, int[] aCY) {
        // Returns without writing anything if any out array is null. aSideOfFrame is not
        // consulted, and the origin reported is the canvas's position within its parent.
        if ((aX == null) || (aY == null) || (aCX == null) || (aCY == null)) return;
        synchronized (canvas) {
            aX[0] = canvas.getX();
            aY[0] = canvas.getY();
            aCX[0] = canvas.getWidth();
            aCY[0] = canvas.getHeight();
        }
    }

    /**
     * @see ContextMenuHandler
     */
    public void onShowContextMenu(long aContextFlags,
            nsIContextMenuInfo aInfo)
    {
        assert Xpcom.isEventDispatchThread();
        // The context menu request is dropped when no handler has been set.
        if( contextMenuHandler != null )
            contextMenuHandler.handleContextMenu(aContextFlags, aInfo);
    }

    public void sizeBrowserTo(final int width, final int height)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
                AbstractBrowserPeer.this.browserWindow.setSize(width, height);
            }
        });
    }

    public Component getComponent()
    {
        return canvas;
    }

    public void showAsModal()
    {
        assert Xpcom.isEventDispatchThread();

        modal = true;

        // A safe JS context is pushed for the length of the modal loop and popped on both ways out
        // below, so the context stack stays balanced.
        nsIServiceManager serviceManager = Mozilla.getInstance().getServiceManager();
        nsIThreadJSContextStack stack = (nsIThreadJSContextStack)serviceManager.getServiceByContractID(
            "@mozilla.org/js/xpc/ContextStack;1", "{a1339ae0-05c1-11d4-8f92-0010a4e73d9a}");

        stack.push(stack.getSafeJSContext());
        // With no Swing window there is nothing to make modal, so the method returns at once.
        if (null == browserWindow) {
            stack.pop();
            return;
        }

        SwingUtilities.invokeLater(new Runnable(){
            public final void run() {
                AbstractBrowserPeer.this.browserWindow.setModal(true);
            }
        });
        // Cleared here because the previous exit left it true. An exception thrown by an iteration
        // ends the loop as a RuntimeException, before the context is popped.
        modalExited.set(false);
        while (!modalExited.get()) {
            try {
                Xpcom.runOneMessageLoopIteration();
            } catch(Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        // Reached only after exitModalEventLoop has set modalExited.
        stack.pop();
        modal = false;
    }

    @Override
    public void exitModalEventLoop(long status) {
        assert Xpcom.isEventDispatchThread();
        // The flag is set in finally, so the modal loop ends even if scheduling the Swing update
        // throws. The status argument is not used.
        try {
            SwingUtilities.invokeLater(new Runnable(){
                public final void run() {
                    AbstractBrowserPeer.this.browserWindow.setModal(false);
                }
            });
        } finally {
            modalExited.set(true);
        }
    }

    public void setDimensions(final long aSideOfFrame, final int x, final int y, final int aWidth, final int aHeight)
    {
        assert Xpcom.isEventDispatchThread();

        // The native window is resized first, then the engine's base window gets the same size at
        // x, y.
        resizeWindow(aWidth, aHeight);
        baseWindow.setPositionAndSize(x, y, aWidth, aHeight, true);
    }

    public void focusNextElement() {
    }

    public void focusPrevElement() {
    }
    
    /**
     * Last value passed to setVisibility, kept even when the windows themselves are not changed.
     */
    private boolean visible = false;
    
    public boolean getVisibility() {
        return visible;
    }

    public void setVisibility(final boolean visibility) {
        assert Xpcom.isEventDispatchThread();

        visible = visibility;

        // && binds before ||, so non-chrome windows are always updated, while chrome windows are
        // updated only when content is loaded and they are being shown. For example, a loaded
        // chrome window given false skips both calls below.
        if (!isChromeWindow() || isContentLoaded() && visible) {
            if (modal) {
                return;
            }
            baseWindow.setVisibility(visibility);
            SwingUtilities.invokeLater(new Runnable() {
                public final void run() {
                    // The Swing window may not have been set yet when this task runs.
                    if (null != AbstractBrowserPeer.this.browserWindow) {
                        AbstractBrowserPeer.this.browserWindow.setVisible(visibility);
                    }
                }
            });
        }
    }

    @Override
    protected final void onPageLoaded() {
        // Once a page finishes loading, the Swing window is shown and the base window is sized to
        // the canvas, both on the Swing thread. Nothing happens if no Swing window is set.
        SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
                if (null != AbstractBrowserPeer.this.browserWindow) {
                    AbstractBrowserPeer.this.browserWindow.setVisible(true);
                    AbstractBrowserPeer.this.baseWindow.setSize(AbstractBrowserPeer.this.canvas.getWidth(), AbstractBrowserPeer.this.canvas.getHeight(), true);
                }
            }
        });
    }

    /**
     * Receives context menu requests from onShowContextMenu, on the XPCOM thread.
     */
    public interface ContextMenuHandler
    {
        public void handleContextMenu(long aContextFlags, nsIContextMenuInfo aInfo);
    }

    private ContextMenuHandler contextMenuHandler;

    /**
     * Swing window that hosts this browser. The posted Swing tasks read it, and it stays null
     * until setBrowserWindow is called.
     */
    private WebBrowserWindow browserWindow;

    public final void setBrowserWindow(WebBrowserWindow browserWindow) {
        this.browserWindow = browserWindow;
    }

    private WindowCreator windowCreator = null;

    public final WindowCreator getWindowCreator() {
        return windowCreator;
    }

    public final void setWindowCreator(WindowCreator windowCreator) {
        this.windowCreator = windowCreator;
    }

    public final void setContextMenuHandler(ContextMenuHandler contextMenuHandler)
    {
        this.contextMenuHandler = contextMenuHandler;
    }

    /**
     * Makes the browser canvas unfocusable.
     */
    public void makeUnfocusable() {
        canvas.setFocusable(false);
    }

    /**
     * Paints itself white and hosts the native window: the first paint shows it, later paints
     * realign it to the canvas, and removal hides it and resets painted, so the next paint shows
     * it again.
     */
    protected final class BrowserCanvas extends Canvas {
        private boolean painted = false;

        BrowserCanvas() {
            // Show, move and resize events each schedule updateBrowserBounds on the XPCOM thread.
            addComponentListener(new ComponentResizeListener(this, AbstractBrowserPeer.this));
        }

        @Override
        public final void removeNotify() {
            if (painted) {
                hideWindow();
                painted = false;
            }

            super.removeNotify();
        }

        @Override
        public final void paint(Graphics g) {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, getWidth(), getHeight());

            if (!painted) {
                showWindow();
                painted = true;
            } else {
                updateBrowserBounds();
            }
        }

        final void updateBrowserBounds() {
            // Places the engine's base window at 0,0 with the canvas's current width and height.
            baseWindow.setPositionAndSize(0, 0, getWidth(), getHeight(), true);
        }
    }

    protected static final class SyntheticKeyEvent extends KeyEvent {
        public SyntheticKeyEvent(Component source, int id, long when, int modifiers, int keyCode, char keyChar) {
            // Passes 0 as the event time; the when argument is not used.
            super(source, id, 0, modifiers, keyCode, keyChar);
        }
    }

    /**
     * Turns one DOM mouse event type into an AWT MouseEvent with the fixed id eventType, posted to
     * the system event queue with the canvas as its source.
     */
    private final class MouseEventListener implements nsIDOMEventListener {
        private final int eventType;
        private final boolean useDetail;

        public MouseEventListener(int eventType, boolean useDetail) {
            this.eventType = eventType;
            this.useDetail = useDetail;
        }

        public final void handleEvent(nsIDOMEvent aEvent) {
            final nsIDOMMouseEvent mouseEvent = (nsIDOMMouseEvent)aEvent.queryInterface("{ff751edc-8b02-aae7-0010-8301838a3123}");

            // DOM modifier flags become AWT InputEvent masks; with Shift and Ctrl held down, the
            // mask is SHIFT_MASK | CTRL_MASK.
            int _modifiers = 0;
            if (mouseEvent.getShiftKey()) {
                _modifiers = _modifiers | MouseEvent.SHIFT_MASK;
            }
            if (mouseEvent.getCtrlKey()) {
                _modifiers = _modifiers | MouseEvent.CTRL_MASK;
            }
            if (mouseEvent.getMetaKey()) {
                _modifiers = _modifiers | MouseEvent.META_MASK;
            }
            if (mouseEvent.getAltKey()) {
                _modifiers = _modifiers | MouseEvent.ALT_MASK;
            }
            final int modifierMask = _modifiers;

            // Client coordinates are used unchanged as canvas coordinates.
            final int clientX = mouseEvent.getClientX();
            final int clientY = mouseEvent.getClientY();

            // DOM numbers buttons from 0 and AWT from 1, so DOM button 0 becomes BUTTON1.
            final int button = mouseEvent.getButton() + 1;

            final int detail;
            if (useDetail) detail = mouseEvent.getDetail();
            else detail = 0;

            // Every DOM value is read on the callback's thread, and only these copies cross over
            // to the Swing thread.
            SwingUtilities.invokeLater(new Runnable() {
                public final void run() {
                    MouseEvent event = new MouseEvent(outer().canvas, eventType, 0, modifierMask, clientX, clientY, detail, false, button);
                    JAWT.lockAWT();
                    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(event);
                    JAWT.unlockAWT();
                }
            });
        }

        public final nsISupports queryInterface(String aIID)
        {
            return Mozilla.queryInterface(this, aIID);
        }

        final AbstractBrowserPeer outer() {
            return AbstractBrowserPeer.this;
        }
    }

    /**
     * Turns one DOM key event type into a SyntheticKeyEvent with the fixed id eventType, posted to
     * the canvas through the system event queue.
     */
    private final class KeyEventListener implements nsIDOMEventListener {
        private final int eventType;

        public KeyEventListener(int eventType) {
            this.eventType = eventType;
        }

        public final void handleEvent(nsIDOMEvent aEvent) {
            final nsIDOMKeyEvent keyEvent = (nsIDOMKeyEvent)aEvent.queryInterface("{028e0e6e-8b01-11d3-aae7-0010838a3123}");

            final char keyChar = (char)keyEvent.getCharCode();

            // A keypress with charCode 0 carries no character, so no KEY_TYPED event is posted for
            // it.
            if (eventType == KeyEvent.KEY_TYPED && keyChar == 0) return;

            final int vcode = (int)keyEvent.getKeyCode();
            // Maps DOM key codes to AWT virtual key codes
            final int keyCode;
            // Only the listed codes are renamed; both 13 and 14 give VK_ENTER, and any other code,
            // such as 65, passes through unchanged.
            switch (vcode) {
                case 6:
                    keyCode = KeyEvent.VK_HELP;
                    break;
                case 13:
                case 14:
                    keyCode = KeyEvent.VK_ENTER;
                    break;
                case 16:
                    keyCode = KeyEvent.VK_SHIFT;
                    break;
                case 17:
                    keyCode = KeyEvent.VK_CONTROL;
                    break;
                case 18:
                    keyCode = KeyEvent.VK_ALT;
                    break;
                case 44:
                    keyCode = KeyEvent.VK_PRINTSCREEN;
                    break;
                case 45:
                    keyCode = KeyEvent.VK_INSERT;
                    break;
                case 46:
                    keyCode = KeyEvent.VK_DELETE;
                    break;
                case 124:
                    keyCode = KeyEvent.VK_F13;
                    break;
                case 125:
                    keyCode = KeyEvent.VK_F14;
                    break;
                case 126:
                    keyCode = KeyEvent.VK_F15;
                    break;
                case 127:
                    keyCode = KeyEvent.VK_F16;
                    break;
                case 128:
                    keyCode = KeyEvent.VK_F17;
                    break;
                case 129:
                    keyCode = KeyEvent.VK_F18;
                    break;
                case 130:
                    keyCode = KeyEvent.VK_F19;
                    break;
                case 131:
                    keyCode = KeyEvent.VK_F20;
                    break;
                case 132:
                    keyCode = KeyEvent.VK_F21;
                    break;
                case 133:
                    keyCode = KeyEvent.VK_F22;
                    break;
                case 134:
                    keyCode = KeyEvent.VK_F23;
                    break;
                case 135:
                    keyCode = KeyEvent.VK_F24;
                    break;
                case 188:
                    keyCode = KeyEvent.VK_COMMA;
                    break;
                case 190:
                    keyCode = KeyEvent.VK_PERIOD;
                    break;
                case 191:
                    keyCode = KeyEvent.VK_SLASH;
                    break;
                case 219:
                    keyCode = KeyEvent.VK_OPEN_BRACKET;
                    break;
                case 220:
                    keyCode = KeyEvent.VK_BACK_SLASH;
                    break;
                case 221:
                    keyCode = KeyEvent.VK_CLOSE_BRACKET;
                    break;
                case 224:
                    keyCode = KeyEvent.VK_META;
                    break;
                default:
                    keyCode = vcode;
                    break;
            }

            // Same modifier translation as for mouse events, using the KeyEvent masks.
            int _modifiers = 0;
            if (keyEvent.getShiftKey()) {
                _modifiers = _modifiers | KeyEvent.SHIFT_MASK;
            }
            if (keyEvent.getCtrlKey()) {
                _modifiers = _modifiers | KeyEvent.CTRL_MASK;
            }
            if (keyEvent.getMetaKey()) {
                _modifiers = _modifiers | KeyEvent.META_MASK;
            }
            if (keyEvent.getAltKey()) {
                _modifiers = _modifiers | KeyEvent.ALT_MASK;
            }
            final int modifierMask = _modifiers;

            SwingUtilities.invokeLater(new Runnable() {
                public final void run() {
                    KeyEvent event = new SyntheticKeyEvent(
                        outer().canvas, eventType, 0, modifierMask, keyCode, keyChar);
                    JAWT.lockAWT();

                    // Unlocking in finally means a failure while posting the event does not leave
                    // AWT locked.
                    try {
                        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(event);
                    } finally {
                        JAWT.unlockAWT();
                    }
                }
            });
        }

        public final nsISupports queryInterface(String aIID) {
            return Mozilla.queryInterface(this, aIID);
        }

        final AbstractBrowserPeer outer() {
            return AbstractBrowserPeer.this;
        }
    }
}
