/*
 * Reads and writes the proxy preferences kept under the "network.proxy." branch of the Mozilla
 * preference service, with one getter and one setter per key. Every getter runs its lookup through
 * Xpcom.invokeAndWait and carries the value out of the anonymous Runnable in a one-element array,
 * returning it once that call completes. Every setter queues its write with Xpcom.invokeLater and
 * returns at once, so the preference may still hold the old value when the setter returns. Both
 * paths reach MessageLoop.getMessageLoop, which throws IllegalStateException until
 * Xpcom.initialize has set a loop. No setter saves the preference file; the shutdown hook
 * registered by Xpcom.initialize calls savePrefFile.
 */
package com.teamdev.xpcom.impl;

import com.teamdev.xpcom.ProxyConfiguration;
import com.teamdev.xpcom.Xpcom;

import org.mozilla.interfaces.nsIPrefBranch;
import org.mozilla.interfaces.nsIPrefService;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

/**
 * mozilla proxy settings
 */
public final class ProxySettings implements ProxyConfiguration {

  /**
   * Returns the automatic proxy configuration URL, reporting an empty or missing string as null.
   * The lookup runs on the XUL message loop, so the method blocks until that loop has run the
   * Runnable.
   */
  public final String getAutoconfigUrl() {
    // An anonymous Runnable can only capture final locals, so the array reference is final and its
    // single element is the slot the Runnable writes into.
    final String[] result = new String[1];
    // If the caller is already on the message loop thread, invokeAndWait runs the Runnable inline
    // instead of handing it to the loop, so calling this getter from loop code does not block on
    // itself.
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        // The service is looked up again on every call by contract ID and interface ID rather than
        // kept in a field; the same two strings appear in each method here and in Xpcom.
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        // Keys passed to this branch are relative to its prefix, so "autoconfig_url" reads
        // "network.proxy.autoconfig_url".
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        result[0] = prefBranch.getCharPref("autoconfig_url");
      }
    });
    return result[0] == null || "".equals(result[0]) ? null : result[0];
  }

  /**
   * Queues the write and returns before it runs. Xpcom.invokeLater wraps the Runnable with the
   * async handler chosen from the next-call, thread and global factories in that order, and clears
   * any next-call factory set on this thread.
   */
  public final void setAutoconfigUrl(final String value) {
    // Any exception thrown inside run is caught by that wrapper and handed to the handler's after
    // method, so it never reaches the caller of this setter.
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        // The value is written as given; the getter's empty-to-null rule applies only when
        // reading.
        prefBranch.setCharPref("autoconfig_url", value);
      }
    });
  }

  /**
   * Returns the raw "network.proxy.ftp" value, which may be "" where getAutoconfigUrl would give
   * null.
   */
  public final String getFtpHost() {
    final String[] result = new String[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        result[0] = prefBranch.getCharPref("ftp");
      }
    });
    return result[0];
  }

  /**
   * The value parameter is final so the queued Runnable can still read it when the loop runs it
   * later, after this method has returned.
   */
  public final void setFtpHost(final String value) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        prefBranch.setCharPref("ftp", value);
      }
    });
  }

  /**
   * Ports come back as plain ints with no range check, so whatever integer is stored, for example
   * 0 or 70000, is returned as is.
   */
  public final int getFtpPort() {
    final int[] result = new int[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        result[0] = prefBranch.getIntPref("ftp_port");
      }
    });
    return result[0];
  }

  /**
   * No check is made on the value: any int, including a negative one, is written to
   * "network.proxy.ftp_port".
   */
  public final void setFtpPort(final int value) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        prefBranch.setIntPref("ftp_port", value);
      }
    });
  }

  /**
   * Read the same way as the FTP host, from "network.proxy.gopher", with the string returned
   * unchanged.
   */
  public final String getGopherHost() {
    final String[] result = new String[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        result[0] = prefBranch.getCharPref("gopher");
      }
    });
    return result[0];
  }

  /**
   * Queued like every setter here; the caller cannot learn from this method whether the write
   * succeeded, only the async handler sees a failure.
   */
  public final void setGopherHost(final String value) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        prefBranch.setCharPref("gopher", value);
      }
    });
  }

  /**
   * Returns "network.proxy.gopher_port" as a bare int, with no range check.
   */
  public final int getGopherPort() {
    final int[] result = new int[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        result[0] = prefBranch.getIntPref("gopher_port");
      }
    });
    return result[0];
  }

  public final void setGopherPort(final int value) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        prefBranch.setIntPref("gopher_port", value);
      }
    });
  }

  /**
   * Returns "network.proxy.http" unchanged, with no empty-to-null mapping.
   */
  public final String getHttpHost() {
    final String[] result = new String[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        result[0] = prefBranch.getCharPref("http");
      }
    });
    return result[0];
  }

  /**
   * Writes "network.proxy.http" through the queued path, so a getHttpHost call that reaches the
   * loop first still returns the previous host.
   */
  public final void setHttpHost(final String value) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        prefBranch.setCharPref("http", value);
      }
    });
  }

  /**
   * Returns "network.proxy.http_port" as a bare int, like the other port getters.
   */
  public final int getHttpPort() {
    final int[] result = new int[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        result[0] = prefBranch.getIntPref("http_port");
      }
    });
    return result[0];
  }

  public final void setHttpPort(final int value) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        prefBranch.setIntPref("http_port", value);
      }
    });
  }

  public final String getSkipProxyFor() {
    final String[] result = new String[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        result[0] = prefBranch.getCharPref("no_proxies_on");
      }
    });
    return result[0];
  }

  /**
   * The exclusion list is written verbatim, so its format is left entirely to the caller.
   */
  public final void setSkipProxyFor(final String value) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        prefBranch.setCharPref("no_proxies_on", value);
      }
    });
  }

  /**
   * Returns "network.proxy.socks" unchanged, read the same way as the other host getters.
   */
  public final String getSocksHost() {
    final String[] result = new String[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        result[0] = prefBranch.getCharPref("socks");
      }
    });
    return result[0];
  }

  public final void setSocksHost(final String value) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        prefBranch.setCharPref("socks", value);
      }
    });
  }

  /**
   * Returns "network.proxy.socks_port" as a bare int.
   */
  public final int getSocksPort() {
    final int[] result = new int[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        result[0] = prefBranch.getIntPref("socks_port");
      }
    });
    return result[0];
  }

  public final void setSocksPort(final int value) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        prefBranch.setIntPref("socks_port", value);
      }
    });
  }

  /**
   * Returns "socks_version" as a bare int with no check on its value.
   */
  public final int getSocksVersion() {
    final int[] result = new int[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        result[0] = prefBranch.getIntPref("socks_version");
      }
    });
    return result[0];
  }

  /**
   * The version number is written without checking it against any list of allowed values.
   */
  public final void setSocksVersion(final int value) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        prefBranch.setIntPref("socks_version", value);
      }
    });
  }

  /**
   * Returns "network.proxy.ssl" unchanged, read the same way as the other host getters.
   */
  public final String getSslHost() {
    final String[] result = new String[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        result[0] = prefBranch.getCharPref("ssl");
      }
    });
    return result[0];
  }

  public final void setSslHost(final String value) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        prefBranch.setCharPref("ssl", value);
      }
    });
  }

  /**
   * Returns "network.proxy.ssl_port" as a bare int.
   */
  public final int getSslPort() {
    final int[] result = new int[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        result[0] = prefBranch.getIntPref("ssl_port");
      }
    });
    return result[0];
  }

  public final void setSslPort(final int value) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        prefBranch.setIntPref("ssl_port", value);
      }
    });
  }

  /**
   * Returns the raw "type" number; the class defines no constants for its values, so callers pass
   * and compare plain ints.
   */
  public final int getType() {
    final int[] result = new int[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        result[0] = prefBranch.getIntPref("type");
      }
    });
    return result[0];
  }

  /**
   * The number is written without checking it, so any int reaches "network.proxy.type".
   */
  public final void setType(final int value) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        prefBranch.setIntPref("type", value);
      }
    });
  }

  /**
   * Reads "share_proxy_settings" as a boolean. Because a new boolean array starts false, any
   * XPCOMException caught below leaves the result false, whatever error code it carries.
   */
  public final boolean getShareProxySettings() {
    final boolean[] result = new boolean[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        try {
          // getBoolPref yields a boolean here, while setBoolPref in the setter below takes an int
          // flag.
          result[0] = prefBranch.getBoolPref("share_proxy_settings");
        } catch (XPCOMException e) {
          // NS_ERROR_UNEXPECTED: the preference is not set
          if (e.errorcode == -2147418113L) {
            result[0] = false;
          }
        }
      }
    });
    // Either the stored flag or the false default is returned; the caught exception is not passed
    // on.
    return result[0];
  }

  /**
   * Queues the write; the boolean is converted to the int flag that setBoolPref takes.
   */
  public final void setShareProxySettings(final boolean value) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        Mozilla interfaces = Mozilla.getInstance();
        nsIServiceManager manager = interfaces.getServiceManager();
        nsIPrefService prefService = (nsIPrefService) manager.getServiceByContractID(
                "@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
        nsIPrefBranch prefBranch = prefService.getBranch("network.proxy.");
        // true becomes 1 and false becomes 0, the same flags Xpcom.initialize passes when it sets
        // its boolean preferences.
        prefBranch.setBoolPref("share_proxy_settings", value ? 1 : 0);
      }
    });
  }

}
