// Engine stand-in: the Mozilla error codes (nsresult, as unsigned 32-bit values) it throws.
package org.mozilla.xpcom.internal;

public final class NsResult {

    public static final long NS_ERROR_NOT_IMPLEMENTED = 0x80004001L;
    public static final long NS_ERROR_NO_INTERFACE = 0x80004002L;
    public static final long NS_ERROR_FAILURE = 0x80004005L;
    public static final long NS_ERROR_UNEXPECTED = 0x8000ffffL;
    public static final long NS_ERROR_FACTORY_NOT_REGISTERED = 0x80040154L;
    public static final long NS_ERROR_FILE_NOT_FOUND = 0x80520012L;
    public static final long NS_ERROR_NOT_INITIALIZED = 0xc1f30001L;
    public static final long NS_ERROR_FACTORY_EXISTS = 0xc1f30100L;

    private NsResult() {
    }
}
