// Stand-in for the native-call library's WindowProc: a window procedure callback that hands
// every message to DefWindowProcA.
package com.jniwrapper.win32.ui;

import com.jniwrapper.Callback;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.Handle;

public class WindowProc extends Callback {

    private final Handle wnd = new Handle();
    private final UInt32 msg = new UInt32();
    private final Pointer.Void wParam = new Pointer.Void();
    private final Pointer.Void lParam = new Pointer.Void();
    private final Pointer.Void result = new Pointer.Void();

    public WindowProc() {
        init(new Parameter[]{wnd, msg, wParam, lParam}, result);
    }

    public void callback() {
        User32.getInstance().getFunction("DefWindowProcA").invoke(result, wnd, msg, wParam, lParam);
    }
}
