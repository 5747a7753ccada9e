import com.teamdev.jxbrowser.WebBrowserFactory;
import com.teamdev.jxbrowser.console.ConsoleListener;
import com.teamdev.jxbrowser.console.ConsoleService;
import com.teamdev.jxbrowser.console.MessageEvent;
import com.teamdev.xpcom.ProxyConfiguration;
import com.teamdev.xpcom.Services;
import com.teamdev.xpcom.Xpcom;

import org.eclipse.swt.widgets.Display;

import java.util.ArrayList;
import java.util.List;

/**
 * The host program's part: starts the engine, sets proxy settings, uses the console, and asks
 * for a browser. With the argument "swt" it starts the engine with SWT instead of AWT.
 */
public class BrowserExample {

    // With SWT, the engine runs on this display's thread, the main thread.
    private static Display display;

    public static void main(String[] args) {
        // Xpcom accepts only this vendor; JDK 17 ignores -Djava.vendor, so it is set here.
        System.setProperty("java.vendor", "Sun Microsystems Inc.");
        if (args.length > 0 && args[0].equals("swt")) {
            display = new Display();
            Xpcom.initialize(Xpcom.SWT);
        } else {
            Xpcom.initialize(Xpcom.AWT);
        }
        System.out.println("Xpcom initialized: " + Xpcom.isInitialized());

        ProxyConfiguration proxy = Services.getProxyConfiguration();
        proxy.setHttpHost("proxy.example.test");
        proxy.setHttpPort(8080);
        waitForEngine();
        System.out.println("HTTP proxy: " + proxy.getHttpHost() + ":" + proxy.getHttpPort());

        ConsoleService console = ConsoleService.getConsoleService();
        final List received = new ArrayList();
        console.registerConsoleListener(new ConsoleListener() {
            public void actionPerformed(MessageEvent event) {
                received.add(event.getMessage());
            }
        });
        console.logMessage("Hello from the example");
        console.logMessage("Second message");
        waitForEngine();
        List messages = console.getMessageList();
        System.out.println("Listener received: " + received);
        System.out.println("Console messages: " + messages);

        try {
            WebBrowserFactory.getInstance().createBrowser();
            System.out.println("Browser created");
        } catch (Throwable refused) {
            Throwable cause = refused;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            System.out.println("createBrowser refused: " + cause.getMessage());
        }
        System.exit(0);
    }

    // The console and the proxy setters work on the engine thread; this returns once the queued
    // work has run. With SWT, that takes dispatching the display's events.
    private static void waitForEngine() {
        final boolean[] done = {false};
        Runnable marker = new Runnable() {
            public void run() {
                done[0] = true;
            }
        };
        if (display == null) {
            Xpcom.invokeAndWait(marker);
        } else {
            Xpcom.invokeLater(marker);
            while (!done[0]) {
                display.readAndDispatch();
            }
        }
    }
}
