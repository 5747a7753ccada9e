/*
 * Public browser object that wraps a WebBrowserImpl engine and forwards nearly every call to it.
 * The constructor builds the engine on the XPCOM event thread, blocking through
 * Xpcom.invokeAndWait when called from elsewhere, installs a child-window creator and posts an
 * AttachWindowTask to the Swing event thread. dispose releases the engine and nulls the field.
 * After that, the methods that call checkNotDisposed throw IllegalStateException and isDisposed
 * returns true. Child-window requests go first to a user-set WindowCreator and fall back to the
 * factory default.
 */
package com.teamdev.jxbrowser.impl;

import com.teamdev.jxbrowser.ClipboardSupport;
import com.teamdev.jxbrowser.ContentHandler;
import com.teamdev.jxbrowser.DocumentAttributes;
import com.teamdev.jxbrowser.WebBrowser;
import com.teamdev.jxbrowser.WebBrowserFactory;
import com.teamdev.jxbrowser.WebBrowserHistory;
import com.teamdev.jxbrowser.WebBrowserWindow;
import com.teamdev.jxbrowser.WindowCreator;
import com.teamdev.jxbrowser.event.ContextMenuListener;
import com.teamdev.jxbrowser.event.HistoryChangeListener;
import com.teamdev.jxbrowser.event.RequestListener;
import com.teamdev.jxbrowser.event.StatusChangeListener;
import com.teamdev.jxbrowser.event.TitleChangeListener;
import com.teamdev.jxbrowser.mozilla.MozillaWebBrowser;
import com.teamdev.jxbrowser.printing.WebBrowserPrinting;
import com.teamdev.xpcom.AsyncHandlerFactory;
import com.teamdev.xpcom.Xpcom;

import java.awt.Component;
import java.io.File;
import java.net.URL;

import javax.swing.SwingUtilities;

import org.mozilla.interfaces.nsIWebBrowser;
import org.w3c.dom.Document;

/**
 * Mozilla-based WebBrowser implementation.
 */
public final class WebBrowserImpl2 implements WebBrowser, MozillaWebBrowser {

    /**
     * Package-private so AttachWindowTask can reach it; null after dispose, and that null is the
     * disposed marker read by checkNotDisposed, dispose and isDisposed.
     */
    WebBrowserImpl engine;


    /**
     * On the XPCOM thread initialize runs inline; otherwise it runs on that thread through
     * invokeAndWait, so the engine is created on the XPCOM thread either way.
     */
    public WebBrowserImpl2() {

        if (Xpcom.isEventDispatchThread()) {
            initialize();
        } else {
            Xpcom.invokeAndWait(new Runnable() {
                public void run() {
                    initialize();
                }
            });
        }
    }

    /**
     * The window creator is installed before the attach task is posted. The task runs later on the
     * Swing thread, after initialize has returned.
     */
    private void initialize() {
        engine = new WebBrowserImpl(0x00000fff);
        engine.setWindowCreator(new ChildWindowCreator());
        SwingUtilities.invokeLater(new AttachWindowTask(this));
    }


    /**
     * Guards the forwarding methods that call it, so a call after dispose throws
     * IllegalStateException instead of reaching a null engine.
     */
    private void checkNotDisposed() {
        if (engine == null) {
            throw new IllegalStateException("This object has already been disposed");
        }
    }

    /**
     * This and the forwarding methods down to getWebBrowser, apart from setAsyncHandler and
     * getAsyncHandler, start with checkNotDisposed.
     */
    public Component getComponent() {
        checkNotDisposed();
        return engine.getComponent();
    }

    public void navigate(String url) {
        checkNotDisposed();
        engine.navigate(url);
    }

    public void navigate(String url, String postData) {
        checkNotDisposed();
        engine.navigate(url, postData);
    }

    public void setContent(String content, String url) {
        checkNotDisposed();
        engine.setContent(content, url);
    }

    public void setContentWithContext(String content, String url, String charset) {
        checkNotDisposed();
        engine.setContentWithContext(content, url, charset);
    }

    /**
     * A second call is a no-op because the field is already null; the engine is disposed before
     * the field is cleared.
     */
    public void dispose() {
        if (engine == null) {
            return;
        }

        engine.dispose();
        engine = null;
    }

    /**
     * True after dispose here, or while the engine still exists but reports itself disposed.
     */
    public boolean isDisposed() {
        return engine == null || engine.isDisposed();
    }

    public String getLocationURL() {
        checkNotDisposed();
        return engine.getLocationURL();
    }

    public String getTitle() {
        checkNotDisposed();
        return engine.getTitle();
    }

    public void goForward() {
        checkNotDisposed();
        engine.goForward();
    }

    public void goBack() {
        checkNotDisposed();
        engine.goBack();
    }


    public void stop() {
        checkNotDisposed();
        engine.stop();
    }

    public void refresh() {
        checkNotDisposed();
        engine.refresh();
    }

    public void addRequestListener(RequestListener requestListener) {
        checkNotDisposed();
        engine.addRequestListener(requestListener);
    }

    public void removeRequestListener(RequestListener requestListener) {
        checkNotDisposed();
        engine.removeRequestListener(requestListener);
    }

    public void addStatusChangeListener(StatusChangeListener statusChangeListener) {
        checkNotDisposed();
        engine.addStatusChangeListener(statusChangeListener);
    }

    public void removeStatusChangeListener(StatusChangeListener statusChangeListener) {
        checkNotDisposed();
        engine.removeStatusChangeListener(statusChangeListener);
    }

    public void addTitleChangeListener(TitleChangeListener listener) {
        checkNotDisposed();
        engine.addTitleChangeListener(listener);
    }

    public void removeTitleChangeListener(TitleChangeListener listener) {
        checkNotDisposed();
        engine.removeTitleChangeListener(listener);
    }

    public void addContextMenuListener(ContextMenuListener cml) {
        checkNotDisposed();
        engine.addContextMenuListener(cml);
    }

    public void removeContextMenuListener(ContextMenuListener cml) {
        checkNotDisposed();
        engine.removeContextMenuListener(cml);
    }

    /**
     * Null means the default creator; ChildWindowCreator reads it on every request, so a change
     * affects later child windows.
     */
    private WindowCreator windowCreator;

    /**
     * Only stores the creator; the engine keeps the ChildWindowCreator from initialize, which
     * consults this field.
     */
    public void setWindowCreator(WindowCreator windowCreator) {
        checkNotDisposed();
        this.windowCreator = windowCreator;
    }

    public Document getDocument() {
        checkNotDisposed();
        return engine.getDocument();
    }

    /**
     * Inner class, so each request reads the enclosing browser's current windowCreator.
     */
    private final class ChildWindowCreator implements WindowCreator {

        private ChildWindowCreator() {
        }


        /**
         * A user creator that is absent or returns null falls through to the factory default; for
         * example, a creator returning null for a popup still yields the default window.
         */
        public WebBrowserWindow createChildWindow(Component window, long chromeFlags) {
            if (windowCreator != null) {
                WebBrowserWindow childWindow = windowCreator.createChildWindow(window, chromeFlags);
                if (childWindow != null) {
                    return childWindow;
                }
            }

            return WebBrowserFactory.getInstance().getDefaultWindowCreator().createChildWindow(window, chromeFlags);
        }
    }

    public WebBrowserHistory getHistory() {
        checkNotDisposed();
        return engine.getHistory();
    }

    public void activate() {
        checkNotDisposed();
        engine.activate();
    }

    public void deactivate() {
        checkNotDisposed();
        engine.deactivate();
    }

    /**
     * Returns the engine's result unchanged.
     */
    public String evaluateScript(String expression) {
        checkNotDisposed();
        return engine.evaluateScript(expression);
    }

    /**
     * Calls the engine directly with no disposed check.
     */
    public void setAsyncHandler(AsyncHandlerFactory handlerFactory) {
        engine.setAsyncHandler(handlerFactory);
    }

    public AsyncHandlerFactory getAsyncHandler() {
        return engine.getAsyncHandler();
    }


    /**
     * Exposes the engine's nsIWebBrowser; it is checked for disposal like the methods above.
     */
    public nsIWebBrowser getWebBrowser() {
        checkNotDisposed();
        return engine.getWebBrowser();
    }

    /**
     * From here on, every method forwards to the engine with no disposed check.
     */
    public void saveCurrentDocument(final File file, final RequestListener listener) {
        engine.saveCurrentDocument(file, listener);
    }

    /**
     * The URL, target file and listener are passed to the engine as given.
     */
    public void saveURLtoFile(URL url, File file, RequestListener listener) {
        engine.saveURLtoFile(url, file, listener);
    }

    public void addContentHandler(ContentHandler contentHandler) {
        engine.addContentHandler(contentHandler);
    }

    public void resetBadCertificateHandler(CertificateErrorHandler certificateErrorHandler) {
        engine.resetBadCertificateHandler(certificateErrorHandler);
    }

    public void showOpenFileDialog() {
        engine.showOpenFileDialog();
    }

    public void showSaveFileDialog() {
        engine.showSaveFileDialog();
    }

    public ClipboardSupport getClipboardSupport() {
        return engine.getClipboardSupport();
    }

    public WebBrowserPrinting getPrinting() {
        return engine.getPrinting();
    }

    public void setFocusAtFirstElement() {
        engine.setFocusAtFirstElement();
    }

    /**
     * Returns the engine's find result unchanged.
     */
    public boolean findString(String phrase) {
        return engine.findString(phrase);
    }

    public void setDocumentAtributes(DocumentAttributes attributes) {
        engine.setDocumentAtributes(attributes);
    }

    public void displayAsSource() {
        engine.displayAsSource();
    }

    public String getDocumentContent(String documentFormat) {
        return engine.getDocumentContent(documentFormat);
    }

    public void pageDown() {
        engine.pageDown();
    }

    public void pageUp() {
        engine.pageUp();
    }


    /**
     * Registered on the engine; no disposed check, like the other methods below.
     */
    public void addHistoryChangeListener(HistoryChangeListener listener) {
        engine.addHistoryChangeListener(listener);
    }

    public void removeHistoryChangeListener(HistoryChangeListener listener) {
        engine.removeHistoryChangeListener(listener);
    }

    /**
     * Reports the engine's history state directly.
     */
    public boolean getCanGoBack() {
        return engine.getCanGoBack();
    }

    public boolean getCanGoForward() {
        return engine.getCanGoForward();
    }
}
