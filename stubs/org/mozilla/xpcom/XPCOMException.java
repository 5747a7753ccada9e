// Stand-in for Mozilla's XPCOMException (Java embedding API): an engine call failed with an
// XPCOM error code.
package org.mozilla.xpcom;

public class XPCOMException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    // The nsresult as an unsigned 32-bit value, e.g. 0x80004002L for NS_ERROR_NO_INTERFACE.
    public long errorcode;

    public XPCOMException(long code, String message) {
        super(message + " (0x" + Long.toHexString(code) + ")");
        this.errorcode = code;
    }
}
