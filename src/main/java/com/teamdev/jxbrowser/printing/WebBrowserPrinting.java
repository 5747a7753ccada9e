package com.teamdev.jxbrowser.printing;

import java.util.List;

/**
 * Printing interface of a web browser.
 *
 */
public interface WebBrowserPrinting {

    /**
     * Loads the settings of the default printer into the current print settings.
     */
    void initPrintSettingsFromDefaultPrinter();

    /**
     * Loads the settings of the named printer into the current print settings.
     */
    void initPrintSettingsFromPrinter(String printerName);

    /**
     * Applies the given settings to the current print settings.
     */
    void initPrintSettings(PrintSettings printSettings);

    String getDefaultPrinterName();

    /**
     * Returns a copy of the current print settings.
     */
    PrintSettings getCurrentPrintSettings();

    /**
     * Returns the names of the available printers.
     */
    List getAvailablePrintersNames();

    /**
     * Returns the number of pages of the print preview.
     */
    int getPrintPreviewPageNumbers();

    boolean isPrintPreviewMode();

    /**
     * Prints the current document. The listener may be <code>null</code>.
     */
    void print(PrintProgressListener printProgressListener);

    /**
     * Navigates the print preview to a page.
     */
    void printPreviewNavigate(short type, int pageNumber);

    /**
     * Switches the print preview on or off.
     */
    void setPrintPreviewMode(boolean mode);

    void updatePrintPreview();

    void showPageSetupDialog();

    void showPrinterProperties(String printerName);
}
