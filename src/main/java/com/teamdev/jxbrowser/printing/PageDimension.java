/*
 * Immutable pair of doubles for page width and height. Equality uses the raw bit patterns of both
 * numbers, so equals and hashCode stay consistent for any double value, NaN included.
 */
package com.teamdev.jxbrowser.printing;

import java.io.Serializable;

/**
 * Page width and height, with no unit stored.
 *
 */
public final class PageDimension implements Serializable {

    private final double width;
    private final double heigth;

    public PageDimension(double width, double heigth) {
        this.width = width;
        this.heigth = heigth;
    }

    public double getWidth() {
        return width;
    }

    public double getHeigth() {
        return heigth;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(heigth);
        // Folds the 64-bit pattern into an int by XOR of its high and low halves; for 0.0 the bits
        // are 0, so a 0 by 0 page hashes to 31*31 = 961.
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(width);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final PageDimension other = (PageDimension) obj;
        // Comparing bits rather than using == makes NaN equal to NaN and keeps 0.0 and -0.0
        // unequal, matching hashCode.
        if (Double.doubleToLongBits(heigth) != Double.doubleToLongBits(other.heigth))
            return false;
        if (Double.doubleToLongBits(width) != Double.doubleToLongBits(other.width))
            return false;
        return true;
    }
}
