package com.teamdev.jxbrowser;

public interface WebBrowserWindow {

	/**
	 * Attaches the browser that this window displays.
	 */
	void setWebBrowser(WebBrowser browser);
	
	void setModal(boolean modal);
	
	void setVisible(boolean flag);
	
	void setSize(int width, int height);

	void close();
	
	/**
	 * Returns <code>true</code> if window is closed.
	 * 
	 */
	boolean isClosed();
}
