package com.teamdev.xpcom.impl;

import com.teamdev.xpcom.Xpcom;

/**
 * Platform-specific integration, chosen by toolkit and operating system.
 */
public abstract class Platform {
  /**
   * Created lazily by getInstance and never replaced afterwards. setUseSWT must be called before
   * the first getInstance.
   */
  private static Platform instance;  //platform instance
  private static boolean useSWT = false;  //using SWT flag

  /**
   * Gets platform instance. Creates an instance depending on which platform you use
   *
   * @return platform instance
   */
  public static Platform getInstance() {
    // Classes are loaded by name, so only the chosen toolkit's implementation is loaded. With SWT,
    // every non-Windows system gets the Linux class.
    if (instance == null) {
      try {
        Class clazz;
        if (useSWT) {
          if (Xpcom.isWindows()) {
            clazz = Class.forName("com.teamdev.xpcom.impl.swt.SwtWindowsPlatform");
          } else {
            clazz = Class.forName("com.teamdev.xpcom.impl.swt.SwtLinuxPlatform");
          }
        } else {
          if (Xpcom.isWindows()) {
            clazz = Class.forName("com.teamdev.xpcom.impl.awt.AwtWindowsPlatform");
          } else if (Xpcom.isMacOSX()) {
            clazz = Class.forName("com.teamdev.xpcom.impl.awt.AwtMacPlatform");
          } else {
            clazz = Class.forName("com.teamdev.xpcom.impl.awt.AwtLinuxPlatform");
          }
        }
        // Requires a public no-argument constructor; any failure is rethrown as RuntimeException.
        instance = (Platform) clazz.newInstance();
      } catch (Exception e) {
        throw new RuntimeException("Cannot create platform instance", e);
      }
    }
    return instance;
  }

  protected Platform() {
  }

  /**
   * Gets message loop thread depending on which platform you use
   *
   * @return message loop thread
   */
  public abstract MessageLoop getMessageLoop();

  /**
   * Should be called every time when you want to use SWT
   *
   * @param useSWT boolean platform in use
   */
  public static void setUseSWT(boolean useSWT) {
    // The toolkit choice is fixed once the instance exists.
    if (instance != null) {
      throw new IllegalStateException("Cannot change platform settings " +
              "after initialization");
    }
    Platform.useSWT = useSWT;
  }

  protected abstract void initPlatform();

  /**
   * Initializes platform
   */
  public static void initialize() {
    // Creates the instance if it does not exist yet, using the current useSWT flag.
    final Platform platform = getInstance();
    platform.initPlatform();
  }
}
