// Stand-in for Mozilla's nsIPrintSettingsService (Java embedding API): the members this project
// calls or implements.
package org.mozilla.interfaces;

public interface nsIPrintSettingsService extends nsISupports {

    String NS_IPRINTSETTINGSSERVICE_IID = "{841387c8-72e6-484b-9296-bf6eea80d58a}";

    nsIPrintSettings getGlobalPrintSettings();

    String getDefaultPrinterName();

    void initPrintSettingsFromPrinter(String printerName, nsIPrintSettings printSettings);

    // flags selects the settings to read or write (nsIPrintSettings kInitSave* bits).
    void initPrintSettingsFromPrefs(nsIPrintSettings printSettings, boolean usePrinterNamePrefix,
            long flags);

    void savePrintSettingsToPrefs(nsIPrintSettings printSettings, boolean usePrinterNamePrefix,
            long flags);
}
