/*
 * Wraps one object fixed at construction; the no-argument constructor holds null.
 */
package com.teamdev.jxbrowser.util;

public final class ValueHolder {
    private Object value;

    public ValueHolder() {
    }

    public ValueHolder(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }
}
