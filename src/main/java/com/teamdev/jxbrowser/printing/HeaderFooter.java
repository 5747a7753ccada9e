/*
 * Holds three immutable header or footer texts and gives them value equality: equals and hashCode
 * both compare the left, center and right texts by content, so equal instances can serve as hash
 * keys.
 */
package com.teamdev.jxbrowser.printing;

/**
 * Left, center and right text of a page header or footer. Each part may be null.
 *
 */
public class HeaderFooter {

    private final String left;
    private final String center;
    private final String right;

    public HeaderFooter(String left, String center, String right) {
        this.left = left;
        this.center = center;
        this.right = right;
    }

    public String getLeft() {
        return left;
    }

    public String getCenter() {
        return center;
    }

    public String getRight() {
        return right;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Parts are mixed in center, left, right order, and a null part adds 0, so new
        // HeaderFooter(null, null, null) hashes to 31*31*31 = 29791.
        result = prime * result + ((center == null) ? 0 : center.hashCode());
        result = prime * result + ((left == null) ? 0 : left.hashCode());
        result = prime * result + ((right == null) ? 0 : right.hashCode());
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
        // getClass rather than instanceof, so a subclass instance never equals a plain
        // HeaderFooter.
        if (getClass() != obj.getClass())
            return false;
        final HeaderFooter other = (HeaderFooter) obj;
        // A part matches when both sides are null or both are equal by content; a null on one side
        // only makes the objects unequal.
        if (center == null) {
            if (other.center != null)
                return false;
        }
        else if (!center.equals(other.center))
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
        return true;
    }
}
