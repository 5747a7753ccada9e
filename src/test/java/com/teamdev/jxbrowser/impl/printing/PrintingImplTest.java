/*
 * Tests PrintingImpl against a browser built from EngineFake proxies, with fake print services
 * registered first. The browser's web browser yields a content window whose getInterface returns
 * the fake print object. That object's printPreview answer reports a state change to its listener
 * either at once or, while previewGate is set, only after the gate opens. The tests share one
 * PrintingImpl and the static fakes, so each one that turns preview on turns it off again.
 */
package com.teamdev.jxbrowser.impl.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.teamdev.jxbrowser.WebBrowser;
import com.teamdev.jxbrowser.mozilla.MozillaWebBrowser;
import com.teamdev.jxbrowser.printing.FrameSettings;
import com.teamdev.jxbrowser.printing.PrintSettings;
import com.teamdev.xpcom.EngineFake;
import com.teamdev.xpcom.Xpcom;
import com.teamdev.xpcom.XpcomTest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsIPrintSettings;
import org.mozilla.interfaces.nsIPrintSettingsService;
import org.mozilla.interfaces.nsIPrinterEnumerator;
import org.mozilla.interfaces.nsIPrintingPromptService;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserPrint;
import org.mozilla.interfaces.nsIWebProgressListener;

/**
 * Printing over engine fakes: the global print settings, and a print preview that is ready once
 * the stop state comes.
 */
public class PrintingImplTest {

    /**
     * Stands for the engine's global print settings; its values map shows which properties
     * PrintingImpl has set.
     */
    private static final EngineFake settings = new EngineFake();
    /**
     * The web browser print object; its calls list records, in order, the names of the methods
     * invoked on it.
     */
    private static final EngineFake print = new EngineFake();
    /** When set, the preview's stop state waits for it. */
    private static volatile CountDownLatch previewGate;
    /**
     * Shared by all tests and built once, at the end of setUp.
     */
    private static PrintingImpl printing;

    @BeforeClass
    public static void setUp() throws Exception {
        XpcomTest.start(Files.createTempDirectory("profile").toFile());
        EngineFake settingsService = new EngineFake();
        // The answer is a ready-made proxy that is returned for every call, so each request gets
        // the same global settings object.
        settingsService.answers.put("getGlobalPrintSettings",
                settings.make(new Class[]{nsIPrintSettings.class}));
        final Object[] services = {settingsService.make(new Class[]{nsIPrintSettingsService.class}),
                new EngineFake().make(new Class[]{nsIPrintingPromptService.class}),
                new EngineFake().make(new Class[]{nsIPrinterEnumerator.class})};
        // Registered on the engine thread before PrintingImpl is constructed below.
        Xpcom.invokeAndWait(new Runnable() {
            public void run() {
                EngineFake.register("@mozilla.org/gfx/printsettings-service;1", services[0]);
                EngineFake.register("@mozilla.org/embedcomp/printingprompt-service;1", services[1]);
                EngineFake.register("@mozilla.org/gfx/printerenumerator;1", services[2]);
            }
        });
        print.answers.put("printPreview", new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // With no gate set, the preview completes inside the call; the wait on the latch
                // gives up after 10 seconds.
                if (previewGate != null) {
                    previewGate.await(10, TimeUnit.SECONDS);
                }
                ((nsIWebProgressListener) args[2]).onStateChange(null, null, 0x10L, 0);
                return null;
            }
        });
        EngineFake window = new EngineFake();
        window.answers.put("getInterface", print.make(new Class[]{nsIWebBrowserPrint.class}));
        EngineFake webBrowser = new EngineFake();
        webBrowser.answers.put("getContentDOMWindow",
                window.make(new Class[]{nsIDOMWindow.class, nsIInterfaceRequestor.class}));
        EngineFake browser = new EngineFake();
        browser.answers.put("getWebBrowser", webBrowser.make(new Class[]{nsIWebBrowser.class}));
        // The browser proxy implements both WebBrowser and MozillaWebBrowser, and answers
        // getWebBrowser.
        printing = new PrintingImpl(
                (WebBrowser) browser.make(new Class[]{WebBrowser.class, MozillaWebBrowser.class}));
    }

    @Test
    public void settingsPassedBackKeepTheirFrameTypeAndPrintingToAFileOff() {
        PrintSettings current = printing.getCurrentPrintSettings();
        current.setFrameSettings(new FrameSettings(null,
                FrameSettings.PrintFrameTypeUsage.EachFrameSeparated));
        // The settings make a round trip: read, changed, then written back.
        printing.initPrintSettings(current);
        assertEquals(FrameSettings.PrintFrameTypeUsage.EachFrameSeparated,
                printing.getCurrentPrintSettings().getFrameSettings().getPrintFrameTypeUsage());
        // Printing to a file was never enabled, so the fake's PrintToFile value stays unset.
        assertNull(settings.values.get("PrintToFile"));
    }

    @Test
    public void anActivePreviewIsMadeAgainOnUpdate() {
        printing.setPrintPreviewMode(true);
        // Clearing after entering preview leaves only the calls made by the update and by the
        // exit.
        print.calls.clear();
        printing.updatePrintPreview();
        printing.setPrintPreviewMode(false);
        // The update leaves the active preview and makes it again, then switching the mode off
        // exits it.
        assertEquals("[exitPrintPreview, printPreview, exitPrintPreview]", print.calls.toString());
    }

    @Test
    public void anInterruptedCallerWaitsForThePreviewAndStaysInterrupted() throws Exception {
        previewGate = new CountDownLatch(1);
        final List seen = new Vector();
        Thread caller = new Thread() {
            public void run() {
                // The thread interrupts itself before it asks for preview mode.
                interrupt();
                printing.setPrintPreviewMode(true);
                seen.add(printing.isPrintPreviewMode() ? "preview" : "no preview");
                seen.add(isInterrupted() ? "interrupted" : "not interrupted");
            }
        };
        caller.setDaemon(true);
        caller.start();
        // Gives the caller half a second to reach the preview while the gate is still shut.
        caller.join(500);
        previewGate.countDown();
        caller.join(10000);
        printing.setPrintPreviewMode(false);
        // The interrupt must neither cut the wait short nor be lost.
        assertEquals("[preview, interrupted]", seen.toString());
    }
}
