/*
 * Offers cut, copy, paste, delete, select-all and selection-display operations on an embedded
 * Mozilla browser. Most operations come in two forms: one for the whole browser and one for a
 * given DOM node. Browser-wide forms reach nsIClipboardCommands from the nsIWebBrowser through
 * nsIBaseWindow and nsIInterfaceRequestor. Node forms unwrap the node's XPCOM object, query it for
 * the editable-element interface and act on its nsIEditor, as deleteSelection() and
 * setDisplaySelection() do for the focused element. Work is passed as Runnables to
 * Xpcom.invokeAndWait or Xpcom.invokeLater, and the query methods hand results back through
 * one-element arrays.
 */
package com.teamdev.jxbrowser.impl;

import com.teamdev.jxbrowser.ClipboardSupport;
import com.teamdev.jxbrowser.impl.proxy.DomNodeWrapper;
import com.teamdev.xpcom.Xpcom;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;

import org.mozilla.interfaces.nsIBaseWindow;
import org.mozilla.interfaces.nsIClipboard;
import org.mozilla.interfaces.nsIClipboardCommands;
import org.mozilla.interfaces.nsIDOMElement;
import org.mozilla.interfaces.nsIDOMNSEditableElement;
import org.mozilla.interfaces.nsIEditor;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsISelectionController;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserFocus;
import org.w3c.dom.Node;

/**
 * Implementation of the ClipboardSupport interface.
 */
public final class BrowserClipboard implements ClipboardSupport {
  /**
   * The browser every browser-wide operation starts from; set once in the constructor and never
   * replaced.
   */
  private final nsIWebBrowser browser;

  public BrowserClipboard(nsIWebBrowser browser) {
    this.browser = browser;
  }

  /**
   * Cuts the browser's current selection and does nothing when the commands object reports that it
   * cannot cut.
   */
  public void cutSelection() {
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        // The commands object is reached in three hops: nsIBaseWindow from the browser,
        // nsIInterfaceRequestor from that, then getInterface for nsIClipboardCommands; the other
        // browser-wide methods repeat this chain.
        nsIBaseWindow baseWindow = (nsIBaseWindow) browser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);

        nsIInterfaceRequestor requestor =
                (nsIInterfaceRequestor) baseWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
        nsIClipboardCommands commands = (nsIClipboardCommands) requestor.
                getInterface(nsIClipboardCommands.NS_ICLIPBOARDCOMMANDS_IID);

        if (commands.canCutSelection() == true) {
          commands.cutSelection();
        }
      }
    });
  }

  /**
   * Casts the node to DomNodeWrapper.NodeRef, so any other Node implementation fails with
   * ClassCastException, then cuts through that element's own editor rather than the browser-wide
   * commands.
   */
  public void cutSelection(final Node node) {
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        nsISupports supports = ((DomNodeWrapper.NodeRef) node).getSupports();
        nsIDOMNSEditableElement nsNode =
                (nsIDOMNSEditableElement) supports.queryInterface("{b33eb56c-3120-418c-892b-774b00c7dde8}");
        nsIEditor editor = nsNode.getEditor();
        if (editor.canCut()) {
          editor.cut();
          // Runs only after a successful canCut check and switches the caret back on through the
          // editor's selection controller.
          editor.getSelectionController().setCaretEnabled(true);
        }
      }
    });
  }

  /**
   * An anonymous Runnable cannot return a value and can only capture final locals, so the answer
   * travels out through a one-element Boolean array; if the task had not stored anything, the box
   * would still hold null and unboxing on return would throw NullPointerException.
   */
  public boolean canCutSelection() {
    final Boolean[] canCutBox = new Boolean[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        nsIBaseWindow baseWindow = (nsIBaseWindow) browser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);
        nsIInterfaceRequestor requestor =
                (nsIInterfaceRequestor) baseWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
        nsIClipboardCommands commands = (nsIClipboardCommands) requestor.
                getInterface(nsIClipboardCommands.NS_ICLIPBOARDCOMMANDS_IID);
        canCutBox[0] = commands.canCutSelection();
      }
    });

    return canCutBox[0];
  }

  /**
   * Scheduled with Xpcom.invokeLater rather than invokeAndWait, unlike the cut methods; copies
   * only when canCopySelection is true.
   */
  public void copySelectionToClipboard() {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        nsIBaseWindow baseWindow = (nsIBaseWindow) browser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);
        nsIInterfaceRequestor requestor =
                (nsIInterfaceRequestor) baseWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
        nsIClipboardCommands commands = (nsIClipboardCommands) requestor.
                getInterface(nsIClipboardCommands.NS_ICLIPBOARDCOMMANDS_IID);
        if (commands.canCopySelection() == true) {
          commands.copySelection();
        }
      }
    });
  }

  /**
   * Same unwrapping as cutSelection(Node), copying only when the editor reports canCopy and then
   * re-enabling the caret.
   */
  public void copySelectionToClipboard(final Node node) {
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        nsISupports supports = ((DomNodeWrapper.NodeRef) node).getSupports();
        nsIDOMNSEditableElement nsNode =
                (nsIDOMNSEditableElement) supports.queryInterface("{b33eb56c-3120-418c-892b-774b00c7dde8}");
        nsIEditor editor = nsNode.getEditor();
        if (editor.canCopy()) {
          editor.copy();
          editor.getSelectionController().setCaretEnabled(true);
        }
      }
    });
  }

  /**
   * Same boxed-result pattern as canCutSelection, asking the browser-wide commands for
   * canCopySelection.
   */
  public boolean canCopySelection() {
    final Boolean[] canCopyBox = new Boolean[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        nsIBaseWindow baseWindow = (nsIBaseWindow) browser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);
        nsIInterfaceRequestor requestor =
                (nsIInterfaceRequestor) baseWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
        nsIClipboardCommands commands = (nsIClipboardCommands) requestor.
                getInterface(nsIClipboardCommands.NS_ICLIPBOARDCOMMANDS_IID);
        canCopyBox[0] = commands.canCopySelection();
      }
    });

    return canCopyBox[0];
  }

  /**
   * Pastes through the browser-wide commands with no prior check of whether pasting is possible,
   * scheduled with invokeLater.
   */
  public void pasteClipboardContent() {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        nsIBaseWindow baseWindow = (nsIBaseWindow) browser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);
        nsIInterfaceRequestor requestor =
                (nsIInterfaceRequestor) baseWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);

        nsIClipboardCommands commands = (nsIClipboardCommands) requestor.
                getInterface(nsIClipboardCommands.NS_ICLIPBOARDCOMMANDS_IID);
        commands.paste();

      }
    });
  }

  /**
   * Pastes from nsIClipboard.kGlobalClipboard into the node's editor with no canPaste check, then
   * re-enables the caret.
   */
  public void pasteClipboardContent(final Node node) {
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        nsISupports supports = ((DomNodeWrapper.NodeRef) node).getSupports();
        nsIDOMNSEditableElement nsNode =
                (nsIDOMNSEditableElement) supports.queryInterface("{b33eb56c-3120-418c-892b-774b00c7dde8}");
        nsIEditor editor = nsNode.getEditor();
        editor.paste(nsIClipboard.kGlobalClipboard);
        editor.getSelectionController().setCaretEnabled(true);
      }
    });

  }

  /**
   * Answers from the system clipboard through AWT, not from the browser: true only when the
   * clipboard currently offers DataFlavor.stringFlavor, so content available only in other flavors
   * reports false.
   */
  public boolean canPasteClipboardContent() {
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    return clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor);
  }

  /**
   * Works on the element that currently has focus, found through nsIWebBrowserFocus, and deletes
   * inside that element's editor; the delete is gated on canCut.
   */
  public void deleteSelection() {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        nsIWebBrowserFocus focus =
                (nsIWebBrowserFocus) browser.queryInterface(nsIWebBrowserFocus.NS_IWEBBROWSERFOCUS_IID);
        nsIDOMElement element = focus.getFocusedElement();
        // The focused element is first queried for nsISupports, and that result is then queried
        // for the editable-element interface.
        nsISupports supports =
                element.queryInterface(nsISupports.NS_ISUPPORTS_IID);
        nsIDOMNSEditableElement editableElement =
                (nsIDOMNSEditableElement) supports.queryInterface("{b33eb56c-3120-418c-892b-774b00c7dde8}");
        nsIEditor editor = editableElement.getEditor();

        if (editor.canCut()) {
          editor.deleteSelection((short) 0);
          editor.getSelectionController().setCaretEnabled(true);
        }
      }
    });
  }

  /**
   * Node form of deleteSelection with the same editor calls, also scheduled with invokeLater.
   */
  public void deleteSelection(final Node node) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        nsISupports supports = ((DomNodeWrapper.NodeRef) node).getSupports();
        nsIDOMNSEditableElement editableElement =
                (nsIDOMNSEditableElement) supports.queryInterface("{b33eb56c-3120-418c-892b-774b00c7dde8}");
        nsIEditor editor = editableElement.getEditor();

        if (editor.canCut()) {
          editor.deleteSelection((short) 0);
          editor.getSelectionController().setCaretEnabled(true);
        }
      }
    });
  }

  /**
   * Selects everything through the browser-wide clipboard commands, with no precondition check.
   */
  public void selectAll() {
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        nsIBaseWindow baseWindow = (nsIBaseWindow) browser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);
        nsIInterfaceRequestor requestor =
                (nsIInterfaceRequestor) baseWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
        nsIClipboardCommands commands = (nsIClipboardCommands) requestor.
                getInterface(nsIClipboardCommands.NS_ICLIPBOARDCOMMANDS_IID);
        commands.selectAll();
      }
    });
  }

  /**
   * Selects all content of the node's editor; unlike cut, copy and paste on a node, it leaves the
   * caret setting untouched.
   */
  public void selectAll(final Node node) {
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        nsISupports supports = ((DomNodeWrapper.NodeRef) node).getSupports();
        nsIDOMNSEditableElement nsNode =
                (nsIDOMNSEditableElement) supports.queryInterface("{b33eb56c-3120-418c-892b-774b00c7dde8}");
        nsIEditor editor = nsNode.getEditor();
        editor.selectAll();
      }
    });
  }

  /**
   * Returns the browser-wide canCopySelection answer through the same one-element box that
   * canCopySelection uses.
   */
  public boolean canSelection() {
    final Boolean[] canCopyBox = new Boolean[1];
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        nsIBaseWindow baseWindow = (nsIBaseWindow) browser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);
        nsIInterfaceRequestor requestor =
                (nsIInterfaceRequestor) baseWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
        nsIClipboardCommands commands = (nsIClipboardCommands) requestor.
                getInterface(nsIClipboardCommands.NS_ICLIPBOARDCOMMANDS_IID);
        canCopyBox[0] = commands.canCopySelection();
      }
    });

    return canCopyBox[0];
  }

  /**
   * Acts on the focused element's editor. Only when the selection controller's display-selection
   * value is 1 does it turn on caret visibility during selection and change the value to 2; any
   * other value leaves both settings alone.
   */
  public void setDisplaySelection() {
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        nsIWebBrowserFocus focus =
                (nsIWebBrowserFocus) browser.queryInterface(nsIWebBrowserFocus.NS_IWEBBROWSERFOCUS_IID);
        nsIDOMElement element = focus.getFocusedElement();
        nsISupports supports =
                element.queryInterface(nsISupports.NS_ISUPPORTS_IID);
        nsIDOMNSEditableElement editableElement =
                (nsIDOMNSEditableElement) supports.queryInterface("{b33eb56c-3120-418c-892b-774b00c7dde8}");
        nsIEditor editor = editableElement.getEditor();

        nsISelectionController selectionController = editor.getSelectionController();
        if (selectionController.getDisplaySelection() == 1) {
          editor.getSelectionController().setCaretVisibilityDuringSelection(true);
          selectionController.setDisplaySelection((short) 2);
        }
      }
    });
  }

  /**
   * Same as setDisplaySelection() but on the given node's editor, so a second call after the value
   * has become 2 changes nothing.
   */
  public void setDisplaySelection(final Node node) {
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        nsISupports supports = ((DomNodeWrapper.NodeRef) node).getSupports();
        nsIDOMNSEditableElement nsNode =
                (nsIDOMNSEditableElement) supports.queryInterface("{b33eb56c-3120-418c-892b-774b00c7dde8}");
        nsIEditor editor = nsNode.getEditor();

        nsISelectionController selectionController = editor.getSelectionController();
        if (selectionController.getDisplaySelection() == 1) {
          editor.getSelectionController().setCaretVisibilityDuringSelection(true);
          selectionController.setDisplaySelection((short) 2);
        }
      }
    });
  }

}
