/*
 * Holds four page margins as boxed Double values with value-based equality. The no-argument
 * constructor sets every side to 0.0, while the four-argument one stores whatever it is given,
 * null included. equals and hashCode handle null sides field by field, so they stay consistent for
 * any mix of set and unset sides.
 */
package com.teamdev.jxbrowser.printing;

public class Margins {

    private Double top;
    private Double left;
    private Double right;
    private Double bottom;

    public Margins() {
        top = 0.0;
        left = 0.0;
        right = 0.0;
        bottom = 0.0;
    }

    /**
     * Arguments come in the order top, left, right, bottom, although the assignments below run in
     * a different order; the assignment order has no effect.
     */
    public Margins(Double top, Double left, Double right, Double bottom) {
        super();
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.top = top;
    }

    public Double getTop() {
        return top;
    }

    public void setTop(Double top) {
        this.top = top;
    }

    public Double getLeft() {
        return left;
    }

    public void setLeft(Double left) {
        this.left = left;
    }

    public Double getRight() {
        return right;
    }

    public void setRight(Double right) {
        this.right = right;
    }

    public Double getBottom() {
        return bottom;
    }

    public void setBottom(Double bottom) {
        this.bottom = bottom;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((bottom == null) ? 0 : bottom.hashCode());
        result = prime * result + ((left == null) ? 0 : left.hashCode());
        result = prime * result + ((right == null) ? 0 : right.hashCode());
        result = prime * result + ((top == null) ? 0 : top.hashCode());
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
        // Comparing exact classes means an instance of a subclass never equals a plain Margins,
        // even with the same four values.
        if (getClass() != obj.getClass())
            return false;
        final Margins other = (Margins) obj;
        // Double.equals compares bit patterns, so two NaN sides count as equal while 0.0 and -0.0
        // do not; hashCode follows the same rule.
        if (bottom == null) {
            if (other.bottom != null)
                return false;
        }
        else if (!bottom.equals(other.bottom))
            return false;
        if (left == null) {
            if (other.left != null)
                return false;
        }
        else if (!left.equals(other.left))
            return false;
        if (right == null) {
            if (other.right != null)
                return false;
        }
        else if (!right.equals(other.right))
            return false;
        if (top == null) {
            if (other.top != null)
                return false;
        }
        else if (!top.equals(other.top))
            return false;
        return true;
    }
}
