package com.teamdev.xpcom.impl.swt;

import com.jniwrapper.win32.ui.WindowProc;
import com.jniwrapper.win32.ui.WndClass;
import com.teamdev.xpcom.impl.awt.AwtWindowsPlatform;

public class SwtWindowsPlatform extends SwtPlatform {

    @Override
    protected final void initPlatform() {
        // The Win32 browser peer creates its windows with this class.
        WindowProc proc = new WindowProc();
        WndClass wndClass = new WndClass(proc, AwtWindowsPlatform.WINDOW_CLASS_NAME);
        wndClass.register();
    }
}
