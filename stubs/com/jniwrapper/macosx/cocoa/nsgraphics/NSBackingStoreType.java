// Stand-in for the native-call library's NSBackingStoreType: the Cocoa window backing store
// kind.
package com.jniwrapper.macosx.cocoa.nsgraphics;

import com.jniwrapper.UInt;

public class NSBackingStoreType extends UInt {

    public NSBackingStoreType(long value) {
        super(value);
    }
}
