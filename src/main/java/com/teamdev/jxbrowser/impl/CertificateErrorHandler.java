/*
 * Asks the user whether to accept a server certificate problem and, on approval, records an
 * override and loads the address again. The question runs as a Swing dialog while the calling
 * thread keeps running XPCOM message loop iterations until an answer arrives. Only then is the
 * override stored and the page requested again on the Swing thread.
 */
package com.teamdev.jxbrowser.impl;

import com.jniwrapper.util.Logger;
import com.teamdev.jxbrowser.WebBrowser;
import com.teamdev.jxbrowser.impl.cert.CertOverride;
import com.teamdev.jxbrowser.util.EventListener2;
import com.teamdev.jxbrowser.util.SingletonHolder;
import com.teamdev.jxbrowser.util.ValueHolder;
import com.teamdev.xpcom.Xpcom;

import java.awt.Container;
import java.net.URI;
import java.util.concurrent.atomic.AtomicLong;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * A class that contains logic of interacting with user for handling Security Warnings.
 *
 */
public class CertificateErrorHandler {

  private static final Logger LOGGER = Logger.getInstance(CertificateErrorHandler.class);
  private EventListener2 securityHandler;

  CertificateErrorHandler() {
    // Called for its effect only; the returned instance is discarded.
    SingletonHolder.getInstance();
    securityHandler = new CertOverride();
  }

  public final void handleCertificateError(final WebBrowser browser, final URI uri, ValueHolder valueHolder) {
    // -1 means no answer yet; the dialog writes 7 or 0, so the wait loop below ends on either.
    final AtomicLong choice = new AtomicLong( -1);

    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        String message = "The server's " + uri.getHost() + " certificate chain is incomplete. Accept?";
        Object[] options = {" Approve ", " Reject "};
        Container component = browser.getComponent().getParent();
        // Reject, options[1], is preselected. YES_OPTION is 0, the index of Approve, and closing
        // the dialog returns another value, so it counts as a rejection.
        int option = JOptionPane.showOptionDialog(component,
                message,
                "Security issue",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null,
                options,
                options[1]);
        // 7 holds the override flags stored on approval; 0 marks a rejection
        if ( JOptionPane.YES_OPTION == option ) {
          choice.set(7L);
        } else {
          choice.set(0L);
        }
      }
    });

    // Each pass runs one XPCOM message loop iteration, so that loop keeps turning while the dialog
    // is open.
    while ( -1 == choice.get() ) {
      Xpcom.runOneMessageLoopIteration();
    }

    if ( choice.get() != 0L ) {
      try {
        // uri.getPort() is -1 when the address names no port, and that -1 is passed on; a failure
        // here or in posting the navigation is only logged.
        securityHandler.onEvent(uri.getHost(), uri.getPort(), valueHolder, choice.get(), false);
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            browser.navigate(uri.toString());
          }
        });
      } catch ( Throwable e ) {
        LOGGER.error(e);
      }
    }
  }

}
