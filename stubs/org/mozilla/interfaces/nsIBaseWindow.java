// Stand-in for Mozilla's nsIBaseWindow (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIBaseWindow extends nsISupports {

    String NS_IBASEWINDOW_IID = "{046bc8a0-8015-11d3-af70-00a024ffc08c}";

    // Native handles are passed as numbers.
    void initWindow(long parentNativeWindow, long parentWidget, int x, int y, int cx, int cy);

    void create();

    void setPositionAndSize(int x, int y, int cx, int cy, boolean repaint);

    void setSize(int cx, int cy, boolean repaint);

    void setVisibility(boolean visibility);

    void setFocus();
}
