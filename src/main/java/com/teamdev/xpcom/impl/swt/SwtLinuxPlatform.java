package com.teamdev.xpcom.impl.swt;

public class SwtLinuxPlatform extends SwtPlatform {

    @Override
    protected final void initPlatform() {
        // SWT's Display has already initialised GTK (GTK 3), so GtkLibrary (GTK 2) is not loaded:
        // the two in one process abort.
    }
}
