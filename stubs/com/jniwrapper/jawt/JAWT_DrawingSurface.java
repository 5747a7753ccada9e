// Stand-in for the native-call library's JAWT_DrawingSurface; never created here (see JAWT).
package com.jniwrapper.jawt;

import com.jniwrapper.Pointer;

public class JAWT_DrawingSurface {

    public int lock() {
        return 0;
    }

    public void getDrawingSurfaceInfo(Pointer info) {
    }

    public void freeDrawingSurfaceInfo(Pointer info) {
    }

    public void unlock() {
    }
}
