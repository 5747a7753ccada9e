// Stand-in for the native-call library's JAWT_DrawingSurfaceInfo: a structure whose first
// member points to the platform-specific surface info (the later members are not read).
package com.jniwrapper.jawt;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;

public class JAWT_DrawingSurfaceInfo extends Structure {

    public JAWT_DrawingSurfaceInfo(Parameter platformInfo) {
        init(new Parameter[]{new Pointer(platformInfo)});
    }
}
