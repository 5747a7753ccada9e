package com.teamdev.xpcom.impl.swt;

import com.teamdev.xpcom.impl.MessageLoop;
import com.teamdev.xpcom.impl.Platform;

public abstract class SwtPlatform extends Platform {

    @Override
    public MessageLoop getMessageLoop() {
        // The loop runs on the thread of the current SWT Display.
        return new SwtMessageLoop();
    }
}
