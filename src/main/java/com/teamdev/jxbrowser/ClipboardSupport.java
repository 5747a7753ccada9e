package com.teamdev.jxbrowser;

import org.w3c.dom.Node;

/**
 * Clipboard and selection operations of a browser. Methods without a node act on the whole
 * browser; methods taking a node act on that editable element.
 */
public interface ClipboardSupport {

    void cutSelection();

    void cutSelection(Node node);

    boolean canCutSelection();

    void copySelectionToClipboard();

    void copySelectionToClipboard(Node node);

    boolean canCopySelection();

    void pasteClipboardContent();

    void pasteClipboardContent(Node node);

    /**
     * Returns <code>true</code> if the system clipboard holds text to paste.
     */
    boolean canPasteClipboardContent();

    void deleteSelection();

    void deleteSelection(Node node);

    void selectAll();

    void selectAll(Node node);

    /**
     * Returns <code>true</code> if there is a selection that can be copied.
     */
    boolean canSelection();

    void setDisplaySelection();

    void setDisplaySelection(Node node);
}
