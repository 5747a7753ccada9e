package com.teamdev.xpcom;

import com.jniwrapper.util.Logger;
import com.teamdev.xpcom.impl.MessageLoop;
import com.teamdev.xpcom.impl.Platform;
import com.teamdev.xpcom.impl.loader.XulrunnerLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.management.RuntimeErrorException;

import org.mozilla.interfaces.nsIComponentManagerObsolete;
import org.mozilla.interfaces.nsIComponentRegistrar;
import org.mozilla.interfaces.nsIPrefBranch;
import org.mozilla.interfaces.nsIPrefService;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.xpcom.GREVersionRange;
import org.mozilla.xpcom.IAppFileLocProvider;
import org.mozilla.xpcom.Mozilla;

/**
 * XPCOM (XUL Runner) Instance. Use it to retrive different XPCOM objects
 * from code.
 */
public final class Xpcom {

  /**
   * Xpcom's logger; GRE lookup failures during initialization are reported here before being
   * rethrown.
   */
  static final Logger logger = Logger.getInstance(Xpcom.class);
  /**
   * Initialize Xpcom with AWT.
   */
  public static final Toolkit AWT = new Toolkit();
  /**
   * Initialize Xpcom with SWT.
   */
  public static final Toolkit SWT = new Toolkit();

  /**
   * Non-null only after the initialization task has finished on the message loop, and it is the
   * flag behind isInitialized(). It is volatile because the message loop thread writes it and any
   * thread may read it.
   */
  static volatile Toolkit currentToolkit = null;

  /**
   * Replaced only under the class lock in setGlobalAsyncHandler. It is never null, because null
   * resets it to a new DefaultAsyncHandler.
   */
  private static volatile AsyncHandlerFactory globalAsyncHandler = new DefaultAsyncHandler();
  /**
   * Per-thread factory that takes precedence over the global one for invokeLater calls made from
   * that thread.
   */
  private static ThreadLocal threadAsyncHandler = new ThreadLocal();
  /**
   * Per-thread factory that takes precedence over both the thread and the global factory in
   * getCurrentAsyncHandler.
   */
  private static ThreadLocal nextCallAsyncHandler = new ThreadLocal();

  /**
   * Initialize XPCOM with provided toolkit.
   * MUST be executed before any XPCOM call.
   * You can check the Xpcom.isInitialized() to verify its result.
   *
   * @param toolkit toolkit to use.
   */
  public static void initialize(Toolkit toolkit) {
    // Without a provider, the initialization task builds a default one rooted in the user's home
    // directory.
    initialize(toolkit, null);
  }

  /**
   * Initialize XPCOM with provided toolkit.
   * MUST be executed before any XPCOM call.
   * You can check the Xpcom.isInitialized() to verify its result.
   *
   * @param toolkit  toolkit to use.
   * @param provider additional app file location provider
   */
  public static void initialize(final Toolkit toolkit, final IAppFileLocProvider provider) {
    // Runs before anything is loaded, so an unsupported JVM fails with an Error and leaves nothing
    // loaded.
    if (!isJVMValid()) {
      throw new java.lang.Error("You cannot initialize Xpcom in this palatform. " +
              "Supported only: Intel 32 bit mode (x86 arch) use -d32 option," +
              "Sun(1.5 - 1.6) or Apple(1.5) Java");
    }

    // Load XULRunner
    XulrunnerLoader.loadXulrunner();
    // Checked after loading. A repeat call with the same toolkit returns at once, and a call with
    // the other toolkit throws.
    if (currentToolkit != null) {
      if (currentToolkit != toolkit) {
        throw new IllegalStateException("XPCOM is already initialized with a different toolkit.");
      }
      return;
    }

    // Save toolkit setting in Platform
    Platform.setUseSWT(SWT == toolkit);

    // Get MessageLoop instance
    MessageLoop.setMessageLoop(Platform.getInstance().getMessageLoop());

    final AtomicBoolean isInitialized = new AtomicBoolean(false);

    final ReentrantLock reentrantLock = new ReentrantLock(false);
    final Condition initCondition = reentrantLock.newCondition();

    // All embedding work runs on the message loop thread. The async handler wrapper catches
    // exceptions thrown in here and passes them to after(), not to the caller, so a failed start
    // shows only as isInitialized() staying false.
    invokeLater(new Runnable() {
      public final void run() {
        IAppFileLocProvider locationProvider = provider;
        // Check for XULRunner existing
        GREVersionRange[] range = new GREVersionRange[]{new GREVersionRange("1.8", true, "1.9+", true)};

        final Mozilla mozilla = Mozilla.getInstance();
        File path;
        try {
          path = Mozilla.getGREPathWithProperties(range, null);
          // When the located path is not a directory, its parent directory is used in canonical
          // form.
          if (!path.isDirectory()) {
            try {
              path = new File(path.getParentFile().getCanonicalPath());
            } catch (IOException e) {
              throw new RuntimeException(e);
            }
          }
        } catch (Exception e) {
          logger.error(e);
          throw new RuntimeErrorException(new java.lang.Error(e));
        }
        String homePath = System.getProperty("user.home");
        File homeDir = new File(homePath);
        // The default provider uses a profile folder under the user's home directory and the JVM
        // temp directory.
        if (null == locationProvider) {
          File profileDir = new File(homeDir, ".JxBrowser");
          if (!profileDir.exists()) {
            profileDir.mkdir();
          }
          String tmpPath = System.getProperty("java.io.tmpdir");
          File tmpDir = new File(tmpPath);
          try {
            locationProvider = new DefaultLocationProvider(path, profileDir, homeDir, tmpDir);
          } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
          }
        }

        try {
          // The runtime is initialized at the found path before embedding starts, and the profile
          // is announced only after embedding. Any failure here becomes an Error.
          mozilla.initialize(path);
          mozilla.initEmbedding(path, path, locationProvider);
          mozilla.notifyProfile();

        } catch (Throwable t) {
          throw new java.lang.Error(t);
        }
        // Reuses the Platform instance already created for the message loop, so the toolkit choice
        // stays the same.
        Platform.initialize();

        nsIServiceManager manager = mozilla.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        //set downloads settings in default profile
        nsIPrefBranch downloadPrefBranch = prefService.getDefaultBranch("browser.download.");

        // These go to the default branch, so values stored as user prefs in the profile still win.
        // The binding takes 1 and 0 for boolean prefs.
        downloadPrefBranch.setBoolPref("useDownloadDir", 1);
        // Downloads go to the user's home directory.
        downloadPrefBranch.setCharPref("dir", System.getProperty("user.home"));
        downloadPrefBranch.setIntPref("folderList", 1);
        downloadPrefBranch.setBoolPref("progressDnldDialog.enable_launch_reveal_buttons", 1);
        downloadPrefBranch.setBoolPref("progressDnlgDialog.dontAskForLaunch", 1);
        downloadPrefBranch.setBoolPref("manager.showAlertOnComplete", 0);
        downloadPrefBranch.setIntPref("manager.retention", 2);
        downloadPrefBranch.setBoolPref("manager.showWhenStarting", 1);
        downloadPrefBranch.setBoolPref("manager.useWindow", 1);
        downloadPrefBranch.setBoolPref("manager.closeWhenDone", 0);
        downloadPrefBranch.setIntPref("manager.openDelay", 0);
        downloadPrefBranch.setBoolPref("manager.focusWhenStarting", 1);
        downloadPrefBranch.setIntPref("manager.flashCount", 2);

        nsIPrefBranch printPrefBranch = prefService.getDefaultBranch("print.");
        printPrefBranch.setBoolPref("use_global_printsettings", 1);

        // getBranch writes user values, which override defaults and are written again on every
        // initialization.
        nsIPrefBranch branch = prefService.getBranch("browser.");
        branch.setBoolPref("xul.error_pages.enabled", 1);
        branch.setBoolPref("xul.error_pages.expert_bad_cert", 0);
        branch.setIntPref("ssl_override_behavior", 1);
        branch.setCharPref("chromeURL", "chrome://browser/content/");
        branch.setCharPref("hiddenWindowChromeURL", "chrome://browser/content/hiddenWindow.xul");
        branch.setCharPref("safebrowsing.provider.0.privacy.fallbackurl", "chrome://browser/content/preferences/phishEULA.xhtml");
        branch.setCharPref("safebrowsing.provider.0.reportErrorURL", "http://{moz:locale}.phish-error.mozilla.com/?hl={moz:locale}");
        branch = prefService.getBranch("app.");
        branch.setBoolPref("update.enabled", 0);
        branch = prefService.getBranch("accessibility.");
        branch.setBoolPref("blockautorefresh", 0);
        branch = prefService.getBranch("places.frecency.");
        //no bonus for permanent redirect
        branch.setIntPref("permRedirectVisitBonus", 0);
        //no bonus for temporary redirect
        branch.setIntPref("tempRedirectVisitBonus", 0);

        // Null saves to the profile's current prefs file, persisting the user values set above.
        prefService.savePrefFile(null);
        //suppress default "Helper application" dialog
        nsIComponentRegistrar registrar = mozilla.getComponentRegistrar();
        // The older interface is needed only for findFactory, which returns the factory object
        // that unregisterFactory requires.
        nsIComponentManagerObsolete managerObsolete = (nsIComponentManagerObsolete) registrar.
                queryInterface("{8458a740-d5dc-11d2-92fb-00e09805570f}");
        String defaultFactoryCID = registrar.contractIDToCID("@mozilla.org/helperapplauncherdialog;1");
        // The existing factory is removed before the replacement is registered under the same CID
        // and contract ID. After that, lookups of the contract get HelperAppDialogFactory.
        registrar.unregisterFactory(defaultFactoryCID, managerObsolete.findFactory(defaultFactoryCID));
        registrar.registerFactory(defaultFactoryCID, "nsUnknownContentTypeDialog",
                "@mozilla.org/helperapplauncherdialog;1", new HelperAppDialogFactory());

        // Set only after all setup above succeeded. From here on isInitialized() returns true.
        currentToolkit = toolkit;


        // Registered once per successful initialization, because a repeat call returns before
        // queuing this task.
        Runtime.getRuntime().addShutdownHook(new Thread("XpcShutdownThread") {
          @Override
          public final void run() {
            // Saves prefs on the message loop at JVM exit, so pref changes made later, such as
            // through ProxySettings setters, reach disk. Clearing the flag first makes
            // isInitialized() return false from then on.
            if (Xpcom.currentToolkit != null) {
              Xpcom.currentToolkit = null;
              invokeAndWait(new Runnable() {
                public final void run() {
                  Mozilla interfaces = Mozilla.getInstance();
                  nsIServiceManager manager = interfaces.getServiceManager();
                  nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                          "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
                  prefService.savePrefFile(null);
                }
              });
            }
          }
        });

        // Read only by the check at the end of initialize() to tell whether the task already ran.
        isInitialized.set(true);
      }
    });

    // If the task has not run yet, a waited-for call pumps loop iterations until it has run or
    // nothing is left. On the message loop thread invokeAndWait runs inline, so this is what lets
    // a task queued from that thread proceed (SWT's readAndDispatch runs native events first).
    if (!isInitialized.get()) {
      // Just ensure that xpcom is fully initialized before return from initialize() method
      Xpcom.invokeAndWait(new Runnable() {
        public void run() {
          while (!isInitialized.get() && Xpcom.runOneMessageLoopIteration()) {
          }
        }
      });
    }
  }

  /**
   * Returns <CODE>true</CODE> if an Xpcom was already initialized.
   *
   * @return <CODE>true</CODE> if an Xpcom was already initialized.
   */
  public static boolean isInitialized() {
    // True from the end of the initialization task until the shutdown hook clears it.
    return currentToolkit != null;
  }

  /**
   * Check current platform is Windows
   *
   * @return true if the current platform is Windows;
   *         otherwise, false
   */
  public static boolean isWindows() {
    // Prefix match on the lowercased name; for example, "Windows XP" becomes "windows xp" and
    // matches.
    String os = System.getProperty("os.name").toLowerCase();
    return os.startsWith("windows");
  }

  /**
   * Check current platform is Mac OS X
   *
   * @return true if the current platform is Mac OS X;
   *         otherwise, false
   */
  public static boolean isMacOSX() {
    String os = System.getProperty("os.name").toLowerCase();
    // Matches only names that start with "mac os x" after lowercasing.
    return os.startsWith("mac os x");
  }

  /**
   * Check current platform is Linux
   *
   * @return true if the current platform is Linux;
   *         otherwise, false
   */
  public static boolean isLinux() {
    String os = System.getProperty("os.name").toLowerCase();
    return os.startsWith("linux");
  }

  /**
   * check current java.vendor
   *
   * @return true if valid
   */
  public static boolean isJVMValid() {
    // Requires an exact match on the vendor string, except on Mac OS X, where any vendor passes.
    boolean flag = System.getProperty("java.vendor").equals("Sun Microsystems Inc.");
    if (isMacOSX()) {
      flag = true;
    }

    return flag;
  }

  /**
   * Invokes given runnable witin XUL
   *
   * @param runnable runnable object
   */
  public static void invokeLater(final Runnable runnable) {
    // The handler factory is chosen now, on the calling thread, so the caller's thread-local
    // settings apply rather than the loop thread's.
    MessageLoop.getMessageLoop().invokeLater(wrapWithAsyncHandler(runnable,
            getCurrentAsyncHandler()));
  }

  /**
   * Invokes given runnable witin XUL with specified asyc handler
   *
   * @param runnable     runnable object
   * @param asyncHandler wrapper that should be invoked before and after runnable execution
   */
  public static void invokeLater(final Runnable runnable, AsyncHandlerFactory asyncHandler) {
    // A null factory throws IllegalArgumentException here, on the caller's thread, before anything
    // is queued.
    MessageLoop.getMessageLoop().invokeLater(wrapWithAsyncHandler(runnable, asyncHandler));
  }

  /**
   * Creates one handler per wrapped runnable, at wrap time. after() always runs, with the
   * runnable's Throwable or null, and that Throwable is not rethrown. If before() throws, neither
   * the runnable nor after() runs.
   */
  private static Runnable wrapWithAsyncHandler(final Runnable runnable,
                                               AsyncHandlerFactory factory) {
    if (factory == null) {
      throw new IllegalArgumentException("Null async handler factory");
    }
    final AsyncHandler handler = factory.createHandler();
    if (handler == null) {
      throw new IllegalArgumentException("Null async handler factory");
    }

    return new Runnable() {
      public void run() {
        handler.before();
        Throwable thrown = null;
        try {
          runnable.run();
        } catch (Throwable t) {
          thrown = t;
        }
        handler.after(thrown);
      }
    };
  }

  /**
   * Sets global async handler factory.
   *
   * @param asyncHandlerFactory asynchronous handler factory for global environment.
   *                            If this argument is null, then <code>DefaultAsyncHandler</code> will be used
   * @return the current global async handler factory used
   */

  public static synchronized AsyncHandlerFactory setGlobalAsyncHandler(
          AsyncHandlerFactory asyncHandlerFactory) {
    AsyncHandlerFactory oldHandler = globalAsyncHandler;
    // Null restores a fresh DefaultAsyncHandler, so the global factory is never null.
    globalAsyncHandler = asyncHandlerFactory == null ? new DefaultAsyncHandler() :
            asyncHandlerFactory;
    return oldHandler;
  }

  /**
   * Sets async handler for current thread.
   *
   * @param asyncHandler async handler
   * @return the current thread's async handler factory used
   */
  public static AsyncHandlerFactory setThreadAsyncHandler(AsyncHandlerFactory asyncHandler) {
    AsyncHandlerFactory oldHandler = (AsyncHandlerFactory) threadAsyncHandler.get();
    // Null removes the thread setting, so calls fall back to the global factory. The returned
    // value lets a caller restore the previous one.
    threadAsyncHandler.set(asyncHandler);
    return oldHandler;
  }

  /**
   * Sets async handler factory for the next async function call
   *
   * @param asyncHandlerFactory async handler factory that will be used for next invokeLater call.
   *                            If this argument is null, then global async handler factory will be used
   */
  public static void setNextCallAsyncHandler(AsyncHandlerFactory asyncHandlerFactory) {
    nextCallAsyncHandler.set(asyncHandlerFactory);
  }

  private static synchronized AsyncHandlerFactory getCurrentAsyncHandler() {
    // Precedence is the next-call factory, then the thread's factory, then the global one. The
    // next-call factory serves this one call only.
    AsyncHandlerFactory factory = (AsyncHandlerFactory) nextCallAsyncHandler.get();
    nextCallAsyncHandler.set(null);
    if (factory == null) {
      factory = (AsyncHandlerFactory) threadAsyncHandler.get();
    }
    if (factory == null) {
      factory = globalAsyncHandler;
    }
    return factory;
  }

  /**
   * Invokes given runnable within XUL and wait until it will be processed
   *
   * @param runnable runnable object
   */
  public static void invokeAndWait(final Runnable runnable) {
    // On the dispatch thread the runnable runs inline, because this thread is the one that would
    // have to run it. Neither path wraps it with an async handler, and inline exceptions reach the
    // caller directly.
    if (isEventDispatchThread()) {
      runnable.run();
    } else {
      // delegate to XUL
      MessageLoop.getMessageLoop().invokeAndWait(runnable);
    }
  }

  /**
   * Runs one message loop iteration
   *
   * @return true, if there are more messages to process
   */
  public static boolean runOneMessageLoopIteration() {
    return MessageLoop.getMessageLoop().runOneMessageLoopIteration();
  }

  /**
   * Method from MessageLoop.
   *
   * @return true if current thread equals OSEventDistpatcher Thread
   */
  public static boolean isEventDispatchThread() {
    return MessageLoop.getMessageLoop().isEventDispatchThread();
  }

  /**
   * Xpcom Toolkit type.
   */
  public static class Toolkit {

    /**
     * Toolkit default constructor.
     */
    private Toolkit() {
    }
  }
}
