package com.teamdev.jxbrowser.printing;

/**
 * Printing order
 *
 */
public enum Order {
    /**
     * Odd pages
     */
    Odd(1),
    /**
     * Even pages
     */
    Even(2);

    private final int mozillaOrder;

    Order(int mozillaOrder) {
        this.mozillaOrder = mozillaOrder;
    }

    /**
     * Returns the constant used by Mozilla library
     *
     * @return the constant used by Mozilla library
     */
    public final int getMozillaOrder() {
        return mozillaOrder;
    }
}
