package com.teamdev.jxbrowser.util;

public interface EventListener2 {
    /**
     * The ValueHolder argument may hold null.
     */
    void onEvent(String type, int name, ValueHolder value, long key, boolean isItNew);
}
