// Stand-in for Mozilla's nsIEmbeddingSiteWindow (Java embedding API): the members this project
// calls or implements.
package org.mozilla.interfaces;

public interface nsIEmbeddingSiteWindow extends nsISupports {

    String NS_IEMBEDDINGSITEWINDOW_IID = "{3e5432cd-9568-4bd1-8cbe-d50aba110743}";

    void setDimensions(long flags, int x, int y, int cx, int cy);

    // Out params: each array's first element receives the value.
    void getDimensions(long flags, int[] x, int[] y, int[] cx, int[] cy);

    void setFocus();

    boolean getVisibility();

    void setVisibility(boolean visibility);

    String getTitle();

    void setTitle(String title);

    // The native window handle.
    long getSiteWindow();
}
