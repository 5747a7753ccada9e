// Stand-in for the native-call library's Cocoa id: an Objective-C object pointer. Cocoa
// messaging is Mac OS X only and is not available in this stand-in.
package com.jniwrapper.macosx.cocoa;

import com.jniwrapper.Pointer;

public class Id extends Pointer.Void {

    public Id() {
    }
}
