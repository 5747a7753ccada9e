/*
 * Callback taking a host, port, certificate holder, override bits and a temporary flag.
 */
package com.teamdev.jxbrowser.util;

public interface EventListener2 {
    void onEvent(String host, int port, ValueHolder certHolder, long overrideBits, boolean temporary);
}
