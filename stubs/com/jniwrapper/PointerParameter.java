// Stand-in for the native-call library's PointerParameter: marks a parameter that is passed as a
// native address (pointers, callbacks, handles).
package com.jniwrapper;

public interface PointerParameter extends Parameter {
}
