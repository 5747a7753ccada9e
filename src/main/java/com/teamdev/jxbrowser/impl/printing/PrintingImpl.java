/*
 * Adapts a Mozilla browser's printing services to the WebBrowserPrinting API, with every instance
 * reading and writing one static nsIPrintSettings object that is loaded once per class. The
 * constructor queues a task that looks up the prompt, settings and printer-enumeration services
 * and the content window's print interface; later calls run their native work through
 * Xpcom.invokeAndWait or Xpcom.invokeLater. initPrintSettings copies a PrintSettings into the
 * shared object, and getCurrentPrintSettings copies it back out by mapping Mozilla's numeric codes
 * to enum values. Print preview is started asynchronously, and the caller blocks on the
 * printPreviewMode flag until the progress listener reports the stop state.
 */
package com.teamdev.jxbrowser.impl.printing;

import com.jniwrapper.util.Logger;
import com.teamdev.jxbrowser.WebBrowser;
import com.teamdev.jxbrowser.impl.webprogress.WebProgressListenerAdapter;
import com.teamdev.jxbrowser.mozilla.MozillaWebBrowser;
import com.teamdev.jxbrowser.printing.FrameSettings;
import com.teamdev.jxbrowser.printing.HeaderFooter;
import com.teamdev.jxbrowser.printing.Margins;
import com.teamdev.jxbrowser.printing.Order;
import com.teamdev.jxbrowser.printing.PageDimension;
import com.teamdev.jxbrowser.printing.PageRange;
import com.teamdev.jxbrowser.printing.PaperSize;
import com.teamdev.jxbrowser.printing.PrintProgressListener;
import com.teamdev.jxbrowser.printing.PrintSettings;
import com.teamdev.jxbrowser.printing.PrintToFileSettings;
import com.teamdev.jxbrowser.printing.WebBrowserPrinting;
import com.teamdev.xpcom.Xpcom;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.mozilla.interfaces.nsIFile;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsIObserver;
import org.mozilla.interfaces.nsIPrintSettings;
import org.mozilla.interfaces.nsIPrintSettingsService;
import org.mozilla.interfaces.nsIPrinterEnumerator;
import org.mozilla.interfaces.nsIPrintingPromptService;
import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsIStringEnumerator;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserPrint;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/**
 * Printing support for a Mozilla web browser, backed by the
 * application-wide global print settings.
 */
public class PrintingImpl implements WebBrowserPrinting {
    private static Logger logger = Logger.getInstance(PrintingImpl.class);

    /**
     * Shared by every PrintingImpl. print, preview and page setup read it, and each init method
     * writes into it, so a change made through one browser's printing object also affects every
     * other browser. It is assigned once in the static block.
     */
    private static volatile nsIPrintSettings globalPrintSettings;
    /**
     * Cached in the static block and used by the constructor's task to look up the per-instance
     * services.
     */
    private static nsIServiceManager serviceManager;

    private WebBrowser browser;
    private final nsIWebBrowser webBrowser;
    /**
     * The four fields below are assigned inside the constructor's queued task, so they stay null
     * until that task has run.
     */
    private nsIPrintingPromptService printingPromptService;
    private nsIPrintSettingsService printSettingsService;
    private nsIWebBrowserPrint webBrowserPrint;
    private nsIPrinterEnumerator printerEnumerator;

    /**
     * Becomes true when preview rendering reports the stop state and false when preview is exited.
     * It is also the monitor that setPrintPreviewMode waits on and that the listener below
     * notifies.
     */
    final AtomicBoolean printPreviewMode = new AtomicBoolean(false);

    /**
     * Passed to printPreview by both setPrintPreviewMode and updatePrintPreview, so every preview
     * render ends by setting the flag and waking any waiting thread.
     */
    final nsIWebProgressListener progressListener = new WebProgressListenerAdapter() {
        @Override
        public final void onStateChange(nsIWebProgress webProgress, nsIRequest request,
                long stateFlags, long status) {
            // Preview is ready once the stop state flag arrives
            if ((stateFlags & nsIWebProgressListener.STATE_STOP) == nsIWebProgressListener.STATE_STOP) {
                // The flag is set before notify, so the waiter's loop sees true when it rechecks
                // the flag after waking.
                printPreviewMode.set(true);
                synchronized (printPreviewMode) {
                    printPreviewMode.notify();
                }
            }
        }
    };

    static {
        // Runs once when the class is initialised, so all instances share one settings object
        // obtained from the settings service.
        nsIPrintSettingsService settingsService = (nsIPrintSettingsService) Mozilla.getInstance().getServiceManager()
                .getServiceByContractID("@mozilla.org/gfx/printsettings-service;1",
                        "{841387c8-72e6-484b-9296-bf6eea80d58a}");
        globalPrintSettings = settingsService.getGlobalPrintSettings();
        serviceManager = Mozilla.getInstance().getServiceManager();
    }

    /**
     * The browser must be a MozillaWebBrowser, or the cast below throws ClassCastException.
     * Loading is stopped first. The constructor returns before its service lookups run, because
     * they are queued with invokeLater.
     */
    public PrintingImpl(WebBrowser browser) {
        this.browser = browser;
        this.browser.stop();
        this.webBrowser = ((MozillaWebBrowser) this.browser).getWebBrowser();

        Xpcom.invokeLater(new Runnable() {
            public final void run() {
                printingPromptService = (nsIPrintingPromptService) serviceManager.getServiceByContractID(
                        "@mozilla.org/embedcomp/printingprompt-service;1",
                        "{75d1553d-63bf-4b5d-a8f7-e4e4cac21ba4}");

                printSettingsService = (nsIPrintSettingsService) serviceManager.getServiceByContractID(
                        "@mozilla.org/gfx/printsettings-service;1",
                        "{841387c8-72e6-484b-9296-bf6eea80d58a}");
                // Read in any update to the printer info
                printSettingsService.initPrintSettingsFromPrefs(globalPrintSettings,
                        false,
                        4294967295L);

                // Cache the print interface of the content window
                final nsIInterfaceRequestor domWindow = (nsIInterfaceRequestor)
                        webBrowser.getContentDOMWindow().queryInterface("{033a1470-8b2a-11d3-af88-00a024ffc08c}");
                // Used by print, preview, navigation and page counting; the interface comes from
                // the content DOM window as it is at this point.
                webBrowserPrint = (nsIWebBrowserPrint)
                        domWindow.getInterface("{9a7ca4b0-fbba-11d4-a869-00105a183419}");

                try {
                    // The task runs on the XPCOM thread, so the RuntimeException below is thrown
                    // there and does not reach the constructor's caller.
                    printerEnumerator = (nsIPrinterEnumerator) serviceManager.getServiceByContractID("@mozilla.org/gfx/printerenumerator;1",
                            "{5e738fff-404c-4c94-9189-e8f2cce93e94}");
                } catch (XPCOMException exception) {
                    logger.error(exception);
                    throw new RuntimeException(exception);
                }
            }
        });
    }

    /**
     * Blocks until done. After loading the default printer's settings it forces silent printing
     * with no progress dialog, then saves the shared settings to preferences and notifies the
     * profile.
     */
    public void initPrintSettingsFromDefaultPrinter() {
        Xpcom.invokeAndWait(new Runnable() {
            public final void run() {
                // This initialises the settings from the default printer
                printSettingsService.initPrintSettingsFromPrinter(printSettingsService.getDefaultPrinterName(),
                        globalPrintSettings);

                // Initialise these to be always in silent mode
                globalPrintSettings.setPrintSilent(true);
                globalPrintSettings.setShowPrintProgress(false);

                // Save the changed settings to the preferences
                printSettingsService.savePrintSettingsToPrefs(globalPrintSettings,
                        true,
                        4294967295L);
                Mozilla.getInstance().notifyProfile();
            }
        });
    }

    /**
     * Like the default-printer variant, but it leaves the silent and progress flags as the named
     * printer's settings set them.
     */
    public void initPrintSettingsFromPrinter(final String printerName) {
        Xpcom.invokeAndWait(new Runnable() {
            public final void run() {
                printSettingsService.initPrintSettingsFromPrinter(printerName, globalPrintSettings);
                // Save the changed settings to the preferences
                printSettingsService.savePrintSettingsToPrefs(globalPrintSettings, true,
                        4294967295L);
                Mozilla.getInstance().notifyProfile();
            }
        });
    }

    /**
     * Blocks until the copy is done. Fields that are null in the argument leave the shared value
     * as it was, while copies, scaling and the boolean flags are always overwritten. Unlike the
     * two printer-based init methods, it does not save to preferences; it only notifies the
     * profile.
     */
    public void initPrintSettings(final PrintSettings printSettings) {
        Xpcom.invokeAndWait(new Runnable() {
            public final void run() {
                PrintSettings settings = printSettings;
                nsIPrintSettings mlSettings = globalPrintSettings;

                // A null or empty name keeps the printer that is already selected.
                if (null != settings.getPrinterName() && settings.getPrinterName().length() > 0) {
                    mlSettings.setPrinterName(settings.getPrinterName());
                }
                mlSettings.setNumCopies(settings.getNumCopies());

                if (null != settings.getOrder()) {
                    mlSettings.setPrintPageDelay(settings.getOrder().getMozillaOrder());
                }

                if (null != settings.getOrientation()) {
                    mlSettings.setOrientation(settings.getOrientation().getMozillaOrientation());
                }

                // For example, a paper size whose millimetre dimension is 210 by 297 writes width
                // 210 and height 297 with both codes set to 1, whatever units the PaperSize was
                // built with.
                if (null != settings.getPaperSize()) {
                    // Paper size type "defined", unit millimeters
                    mlSettings.setPaperSizeType((short) 1);
                    mlSettings.setPaperSizeUnit((short) 1);
                    PageDimension dimension = settings.getPaperSize().getPaperSizeInMillimeters();
                    mlSettings.setPaperWidth(dimension.getWidth());
                    mlSettings.setPaperHeight(dimension.getHeigth());
                }

                mlSettings.setScaling(settings.getScaling());
                mlSettings.setShrinkToFit(settings.isShrinkToFit());
                mlSettings.setPrintInColor(settings.isPrintInColor());
                mlSettings.setPrintReversed(settings.isPrintReverse());
                mlSettings.setPrintBGColors(settings.isPrintBackgroundColors());
                mlSettings.setPrintBGImages(settings.isPrintBackgroundImages());

                // Start and end pages are copied only for a Specified range. For All, Selection or
                // FocusedFrame, the bounds from an earlier call stay in the shared object.
                if (null != settings.getRange()) {
                    mlSettings.setPrintRange(settings.getRange().getType().getMozillaType());
                    if (PageRange.RangeType.Specified == settings.getRange().getType()) {
                        mlSettings.setStartPageRange(settings.getRange().getStartPageRange());
                        mlSettings.setEndPageRange(settings.getRange().getEndPageRange());
                    }
                }

                FrameSettings frameSettings = settings.getFrameSettings();
                if (null != frameSettings) {
                    if (null != frameSettings.getHowToEnableFrameUI()) {
                        mlSettings.setHowToEnableFrameUI(frameSettings.getHowToEnableFrameUI().getMozillaEnableType());
                    }
                    if (null != frameSettings.getPrintFrameTypeUsage()) {
                        mlSettings.setPrintFrameType(frameSettings.getPrintFrameTypeUsage().getMozillaFrameTypeUsage());
                    }
                }

                // Supplying file settings switches printing to a file. An existing target is
                // deleted first, so the new output replaces it; the result of delete is not
                // checked.
                PrintToFileSettings toFileSettings = settings.getPrintToFileSettings();
                if (null != toFileSettings) {
                    mlSettings.setPrintToFile(true);
                    if (toFileSettings.getFile().exists()) {
                        toFileSettings.getFile().delete();
                    }
                    // Resolve the native path through a Mozilla local file
                    nsIFile mozillaFile =
                            (nsIFile) Mozilla.getInstance().newLocalFile(toFileSettings.getFile().getAbsolutePath(), true);
                    mlSettings.setToFileName(mozillaFile.getNativePath());
                    mlSettings.setOutputFormat(toFileSettings.getOutputFormat().getMozillaFormatID());
                }

                // A null part becomes the empty string, so a missing header part clears that slot
                // rather than keeping the old text. Footers below follow the same rule.
                HeaderFooter headers = settings.getHeaders();
                if (null != headers) {
                    mlSettings.setHeaderStrLeft(null != headers.getLeft() ? headers.getLeft() : "");
                    mlSettings.setHeaderStrCenter(null != headers.getCenter() ? headers.getCenter() : "");
                    mlSettings.setHeaderStrRight(null != headers.getRight() ? headers.getRight() : "");
                }

                HeaderFooter footers = settings.getFooters();
                if (null != footers) {
                    mlSettings.setFooterStrLeft(null != footers.getLeft() ? footers.getLeft() : "");
                    mlSettings.setFooterStrCenter(null != footers.getCenter() ? footers.getCenter() : "");
                    mlSettings.setFooterStrRight(null != footers.getRight() ? footers.getRight() : "");
                }

                // The four margins are written to Mozilla's unwriteable-margin fields;
                // getCurrentPrintSettings reads the same fields back.
                Margins margins = settings.getMargins();
                if (null != margins) {
                    mlSettings.setUnwriteableMarginTop(margins.getTop());
                    mlSettings.setUnwriteableMarginLeft(margins.getLeft());
                    mlSettings.setUnwriteableMarginRight(margins.getRight());
                    mlSettings.setUnwriteableMarginBottom(margins.getBottom());
                }
                // Called without a preferences save, so the changes live in the shared object for
                // this session.
                Mozilla.getInstance().notifyProfile();
            }
        });
    }

    public String getDefaultPrinterName() {
        // The AtomicReference carries the name from the XPCOM task back to the calling thread once
        // invokeAndWait returns.
        final AtomicReference defaultPrinterName = new AtomicReference(null);
        Xpcom.invokeAndWait(new Runnable() {
            public final void run() {
                defaultPrinterName.set(printSettingsService.getDefaultPrinterName());
            }
        });
        return (String) defaultPrinterName.get();
    }

    /**
     * Reads the shared settings directly on the caller's thread, holding both this instance's lock
     * and the shared object's monitor. A code that matches no case leaves the matching field
     * unset, or null where a local starts as null.
     */
    public synchronized PrintSettings getCurrentPrintSettings() {
        PrintSettings result = null;

        synchronized (globalPrintSettings) {
            // Copy the publicly recognised attributes from the main instance
            // to a wrapper for the public usage.
            nsIPrintSettings material = globalPrintSettings;
            PrintSettings settings = new PrintSettings();

            settings.setPrinterName(material.getPrinterName());
            settings.setNumCopies(material.getNumCopies());

            // Reverse of the order mapping in initPrintSettings: 1 gives Odd, 2 gives Even, and
            // any other value leaves the order unset.
            switch (material.getPrintPageDelay()) {
                case 1:
                    settings.setOrder(Order.Odd);
                    break;
                case 2:
                    settings.setOrder(Order.Even);
                    break;
            }

            // 0: portrait, 1: landscape
            switch (material.getOrientation()) {
                case 0:
                    settings.setOrientation(PrintSettings.PageOrientation.Portrait);
                    break;
                case 1:
                    settings.setOrientation(PrintSettings.PageOrientation.Landscape);
                    break;
            }

            // Width and height are taken as stored; the unit code only labels them. For example,
            // width 8.5, height 11 and unit 0 give an 8.5 by 11 inch paper size, and an unknown
            // unit code keeps the Millimeters default.
            PageDimension dimension = new PageDimension(material.getPaperWidth(), material.getPaperHeight());
            PaperSize.Units units = PaperSize.Units.Millimeters;
            // 0: inches, 1: millimeters
            switch (material.getPaperSizeUnit()) {
                case 0:
                    units = PaperSize.Units.Inches;
                    break;
                case 1:
                    units = PaperSize.Units.Millimeters;
                    break;
            }

            settings.setPaperSize(new PaperSize(units, dimension));

            settings.setShrinkToFit(material.getShrinkToFit());
            settings.setPrintInColor(material.getPrintInColor());
            settings.setPrintReversed(material.getPrintReversed());
            settings.setScaling(material.getScaling());
            settings.setPrintBackgroundColors(material.getPrintBGColors());
            settings.setPrintBackgroundImages(material.getPrintBGImages());

            // Codes 0 to 3 map to All, Specified, Selection and FocusedFrame. Any other code
            // leaves the type null, though a PageRange is still built.
            PageRange.RangeType type = null;
            switch (material.getPrintRange()) {
                case 0:
                    type = PageRange.RangeType.All;
                    break;
                case 1:
                    type = PageRange.RangeType.Specified;
                    break;
                case 2:
                    type = PageRange.RangeType.Selection;
                    break;
                case 3:
                    type = PageRange.RangeType.FocusedFrame;
                    break;
            }
            // Bounds are copied whatever the type, so an All range still carries the stored start
            // and end pages.
            PageRange range = new PageRange(material.getStartPageRange(), material.getEndPageRange());
            range.setType(type);
            settings.setRange(range);

            // Codes 0 to 2 map to the three enable types; anything else passes null into
            // FrameSettings.
            FrameSettings.HowToEnableFrameUI enableType = null;
            switch (material.getHowToEnableFrameUI()) {
                case 0:
                    enableType = FrameSettings.HowToEnableFrameUI.EnableNone;
                    break;
                case 1:
                    enableType = FrameSettings.HowToEnableFrameUI.EnableAll;
                    break;
                case 2:
                    enableType = FrameSettings.HowToEnableFrameUI.EnableAsIsAndEach;
                    break;
            }

            // Codes 0 to 3 map to the four usages; anything else passes null.
            FrameSettings.PrintFrameTypeUsage frameTypeUsage = null;
            switch (material.getPrintFrameType()) {
                case 0:
                    frameTypeUsage = FrameSettings.PrintFrameTypeUsage.NoFrames;
                    break;
                case 1:
                    frameTypeUsage = FrameSettings.PrintFrameTypeUsage.AsIs;
                    break;
                case 2:
                    frameTypeUsage = FrameSettings.PrintFrameTypeUsage.SelectedFrame;
                    break;
                case 3:
                    frameTypeUsage = FrameSettings.PrintFrameTypeUsage.EachFrameSeparated;
                    break;
            }
            settings.setFrameSettings(new FrameSettings(enableType, frameTypeUsage));

            // Printing to a file is reported only when it is on, so passing the result back to
            // initPrintSettings keeps the output where it is.
            if (material.getPrintToFile()) {
                PrintToFileSettings printToFileSettings = new PrintToFileSettings();
                printToFileSettings.setFile(new File(material.getToFileName()));

                // Codes 0, 1 and 2 map to NativePrintenter, PostScript and PDF; any other code
                // leaves the format unset.
                switch (material.getOutputFormat()) {
                    case 0:
                        printToFileSettings.setOutputFormat(PrintToFileSettings.Format.NativePrintenter);
                        break;
                    case 1:
                        printToFileSettings.setOutputFormat(PrintToFileSettings.Format.PostScript);
                        break;
                    case 2:
                        printToFileSettings.setOutputFormat(PrintToFileSettings.Format.PDF);
                        break;
                }

                settings.setPrintToFileSettings(printToFileSettings);
            }

            // Headers and footers are always set on the result, holding whatever strings the
            // shared object returns.
            HeaderFooter headers = new HeaderFooter(material.getHeaderStrLeft(),
                    material.getHeaderStrCenter(),
                    material.getHeaderStrRight());

            HeaderFooter footers = new HeaderFooter(material.getFooterStrLeft(),
                    material.getFooterStrCenter(),
                    material.getFooterStrRight());

            settings.setHeaders(headers);
            settings.setFooters(footers);

            // Read from the same unwriteable-margin fields that initPrintSettings writes.
            Margins margins = new Margins();
            margins.setTop(material.getUnwriteableMarginTop());
            margins.setLeft(material.getUnwriteableMarginLeft());
            margins.setRight(material.getUnwriteableMarginRight());
            margins.setBottom(material.getUnwriteableMarginBottom());
            settings.setMargins(margins);
            result = settings;
        }

        return result;
    }

    /**
     * The list is filled on the XPCOM thread and returned after invokeAndWait finishes. If the
     * enumerator call throws, the task returns early and the caller gets an empty list.
     */
    public List getAvailablePrintersNames() {
        final List printers = new ArrayList();
        Xpcom.invokeAndWait(new Runnable() {
            public final void run() {
                nsIStringEnumerator stringEnumerator = null;
                try {
                    stringEnumerator = printerEnumerator.getPrinterNameList();
                } catch (XPCOMException e) {
                    return;
                }

                while (stringEnumerator.hasMore()) {
                    printers.add(stringEnumerator.getNext());
                }
            }
        });

        return printers;
    }

    /**
     * Asks Mozilla for the preview page count. The value is meaningful only while preview is
     * shown, which is why the public method below makes sure of that.
     */
    private int getPrintPreviewNumPages() {
        final AtomicInteger pagesNumber = new AtomicInteger(0);
        Xpcom.invokeAndWait(new Runnable() {
            public final void run() {
                pagesNumber.set(webBrowserPrint.getPrintPreviewNumPages());
            }
        });
        return pagesNumber.get();
    }

    /**
     * Leaves the preview state as it found it. Outside preview, a document that lays out to 3
     * pages still returns 3, but only after a full blocking preview render and an exit.
     */
    public int getPrintPreviewPageNumbers() {
        int pagesCount;
        // Not in print preview mode: switch it on only to count the pages.
        if (!printPreviewMode.get()) {
            setPrintPreviewMode(true);
            pagesCount = getPrintPreviewNumPages();
            setPrintPreviewMode(false);
        } else {
            pagesCount = getPrintPreviewNumPages();
        }

        return pagesCount;
    }

    public boolean isPrintPreviewMode() {
        return printPreviewMode.get();
    }

    /**
     * Returns at once; printing starts in a queued XPCOM task. A null listener is allowed, and the
     * print still runs with no callbacks.
     */
    public void print(final PrintProgressListener printProgressListener) {
        final WebProgressListenerAdapter webProgressListener = new WebProgressListenerAdapter() {
            @Override
            public final void onProgressChange(nsIWebProgress webProgress, nsIRequest request,
                    int curSelfProgress, int maxSelfProgress, int curTotalProgress,
                    int maxTotalProgress) {
                if (null != printProgressListener) {
                    // Reports the total progress pair, not the per-request pair.
                    printProgressListener.progressChanged(curTotalProgress, maxTotalProgress);
                }
            }

            @Override
            public final void onStateChange(nsIWebProgress webProgress, nsIRequest request,
                    long stateFlags, long status) {
                // Printing is reported as finished on the first state change that carries the stop
                // flag.
                if (((stateFlags & nsIWebProgressListener.STATE_STOP) == nsIWebProgressListener.STATE_STOP) &&
                        (null != printProgressListener)) {
                    printProgressListener.printingFinished();
                }
            }
        };

        Xpcom.invokeLater(new Runnable() {
            public final void run() {
                if (null != printProgressListener) {
                    // The settings snapshot is taken on the XPCOM thread just before print is
                    // called, so it shows what is actually used.
                    printProgressListener.printingStarted(getCurrentPrintSettings());
                }
                // Prints with the shared settings, so any earlier init call or page setup change
                // applies here.
                webBrowserPrint.print(globalPrintSettings, webProgressListener);
            }
        });
    }

    /**
     * Blocks until done; type and pageNumber are passed to Mozilla unchanged.
     */
    public void printPreviewNavigate(final short type, final int pageNumber) {
        Xpcom.invokeAndWait(new Runnable() {
            public final void run() {
                webBrowserPrint.printPreviewNavigate(type, pageNumber);
            }
        });
    }

    /**
     * Passing true while preview is already on does nothing. Passing true otherwise blocks until
     * the preview render reports stop. Passing false exits preview on the XPCOM thread and clears
     * the flag, whatever the flag was before.
     */
    public void setPrintPreviewMode(boolean mode) {
        if (mode & !printPreviewMode.get()) {
            // Rendering is queued rather than run with invokeAndWait; the wait below gives the
            // blocking behaviour.
            Xpcom.invokeLater(new Runnable() {
                public final void run() {
                    webBrowserPrint.printPreview(globalPrintSettings, webBrowser.getContentDOMWindow(),
                            progressListener);
                }
            });
            // The flag is tested under the monitor the listener notifies on, so a stop state that
            // comes first is not missed. An interrupt does not end the wait; the thread's
            // interrupt status is set again once preview is ready.
            boolean interrupted = false;
            synchronized (printPreviewMode) {
                while (!printPreviewMode.get()) {
                    try {
                        printPreviewMode.wait();
                    } catch (InterruptedException interruptedException) {
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }

        if (!mode) {
            // The flag is cleared in the same XPCOM task that exits preview, so a later true call
            // starts a new render.
            Xpcom.invokeAndWait(new Runnable() {
                public final void run() {
                    webBrowserPrint.exitPrintPreview();
                    printPreviewMode.set(false);
                }
            });
        }
    }

    /**
     * Renders preview again with the current shared settings, for example after initPrintSettings.
     * It does nothing outside preview. It returns once exit and restart are issued, without
     * waiting for the stop state, and the flag stays true throughout.
     */
    public void updatePrintPreview() {
        if (printPreviewMode.get()) {
            Xpcom.invokeAndWait(new Runnable() {
                public final void run() {
                    webBrowserPrint.exitPrintPreview();
                    webBrowserPrint.printPreview(globalPrintSettings, webBrowser.getContentDOMWindow(),
                            progressListener);
                }
            });
        }
    }

    /**
     * Returns at once; the dialog is opened by a queued XPCOM task and edits the shared settings
     * object directly, so its changes apply to later print and preview calls.
     */
    public void showPageSetupDialog() {
        final nsIObserver observer = new nsIObserver() {
            // Writes each callback's subject, topic and data to standard output.
            public final synchronized void observe(nsISupports subject, String topic, String data) {
                System.out.println(subject);
                System.out.println(topic);
                System.out.println(data);
            }

            // Delegates interface lookup to Mozilla.queryInterface, which the dialog call needs to
            // use this object as an observer.
            public final nsISupports queryInterface(String uuid) {
                return Mozilla.queryInterface(this, uuid);
            }
        };

        Xpcom.invokeLater(new Runnable() {
            public final void run() {
                try {
                    printingPromptService.showPageSetup(
                            webBrowser.getContentDOMWindow(),
                            globalPrintSettings,
                            observer);
                } catch (XPCOMException ex) {
                    // An XPCOMException from the dialog is logged at debug level and not rethrown,
                    // so the caller gets no sign of it.
                    logger.debug(ex);
                }
            }
        });
    }

    public void showPrinterProperties(String printerName) {
        throw new NotImplementedException();
    }
}
