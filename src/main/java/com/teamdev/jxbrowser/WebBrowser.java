package com.teamdev.jxbrowser;

import com.teamdev.jxbrowser.event.ContextMenuListener;
import com.teamdev.jxbrowser.event.HistoryChangeListener;
import com.teamdev.jxbrowser.event.RequestListener;
import com.teamdev.jxbrowser.event.StatusChangeListener;
import com.teamdev.jxbrowser.event.TitleChangeListener;
import com.teamdev.jxbrowser.impl.CertificateErrorHandler;
import com.teamdev.jxbrowser.printing.WebBrowserPrinting;
import com.teamdev.xpcom.AsyncHandlerFactory;

import java.awt.Component;
import java.io.File;
import java.net.URL;

import org.w3c.dom.Document;

/**
 * This interface defines just a simple Web Browser instance
 */
public interface WebBrowser {

	/**
	 * Implemented by the object WebBrowserFactory.createBrowser returns.
	 */
	void navigate(String url);
	/**
	 * Same as navigate(url), but also takes a referrer string.
	 */
	void navigate(String url, String referrer);

	/**
	 * Set or replace the currently loaded document with the given string.
	 */
	void setContent(String content, String url);

    /**
     * Set or replace the currently loaded document with the given string.
     */
    void setContentWithContext(String content, String url, String key);

    /**
     * Returns current document's location (url), if any loaded.
     */
	String getLocationURL();

	String getTitle();

	void goForward();

	void goBack();

	/**
	 * Reports whether goBack has a history entry to move to.
	 */
	boolean getCanGoBack();

	/**
	 * Reports whether goForward has a history entry to move to.
	 */
	boolean getCanGoForward();

	void stop();

	void refresh();

	/**
	 * Returns a boolean for whether the string was found.
	 */
	boolean findString(String stringToFind);

	/**
	 * Add a listener for browser notifications.
	 *
	 * @param listener the listener to add for notifications
	 */
	void addRequestListener(RequestListener listener);

	/**
	 * Remove the listener for browser notifications.
	 *
	 * @param listener the listener to remove from notifications
	 */
	void removeRequestListener(RequestListener listener);

	/**
	 * Each add method has a matching remove method taking the same listener type.
	 */
	void addStatusChangeListener(StatusChangeListener statusChangeListener);

	void removeStatusChangeListener(StatusChangeListener statusChangeListener);

	void addTitleChangeListener(TitleChangeListener titleChangeListener);

	void removeTitleChangeListener(TitleChangeListener titleChangeListener);

	void addContextMenuListener(ContextMenuListener contextMenuListener);

	void removeContextMenuListener(ContextMenuListener contextMenuListener);

	void addHistoryChangeListener(HistoryChangeListener historyChangeListener);

	/**
	 * Listener pairs follow the same add and remove pattern as the request listener methods above.
	 */
	void removeHistoryChangeListener(HistoryChangeListener historyChangeListener); 

	/**
	 * Get the Java Component for this WebBrowser implementation.
	 */
	Component getComponent();

	/**
	 * Set the WindowCreator.
	 */
    void setWindowCreator(WindowCreator windowCreator);
   
    /**
	 * Returns document.
	 */
	Document getDocument();
	
	/** 
	 * Returns History interface for current BrowserWindow. 
	 */
	WebBrowserHistory getHistory();
	
	/**
	 * Dispose browser.
	 */
	void dispose();
	
	/** 
	 * Returns <code>true</code> is browser is disposed
	 */
	boolean isDisposed();
	
	/**
	 * Activate browser.
	 */
	void activate();
	
	/**
	 * Deactivate browser.
	 */
	void deactivate();
	
    /**
	 * Script evaluating.
     */
	String evaluateScript(String script);

    /**
	 * Sets AsyncHandlerFactory
	 */
	void setAsyncHandler(AsyncHandlerFactory asyncHandler);

    /**
	 *	Returns AsyncHandlerFactory
	 * */
	AsyncHandlerFactory getAsyncHandler();

    /**
	 * Save resources from given url to file
	 */
	void saveURLtoFile(final URL url, final File f, RequestListener l);

    /**
     * Save current document content to file
     */
    void saveCurrentDocument(final File file, RequestListener l);

    /**
     * Shows Open File Dialog
     */
    void showOpenFileDialog();

    /**
     * Shows Save File Dialog
     */
    void showSaveFileDialog();


    /**
     * Plug new content handler into browser.
     *
     */
    void addContentHandler(ContentHandler handler);


    /**
     * Resets the handler of bad certificates.
     */
    void resetBadCertificateHandler(
            final CertificateErrorHandler certificateErrorHandler);    
    
    /**
     * Get access to clipboard
     */
    ClipboardSupport getClipboardSupport();
    
    /**
     * Get printing interface
     */
    WebBrowserPrinting getPrinting();

    /**
     * Sets focus at the first element.
     */
    void setFocusAtFirstElement();

    /**
	 * Sets document attributes.
	 *
	 */
    void setDocumentAtributes(DocumentAttributes attributes);

    /**
     * Displays the document as source.
     */
    void displayAsSource();


    /**
	 * Returns document's HTML-code
	 */
    String getDocumentContent(String mimeType);

    /**
	 * Scrolling PageUp
	 */
    void pageUp();
    
    /**
	 * Scrolling PageDown
	 */
    void pageDown();
    
}
