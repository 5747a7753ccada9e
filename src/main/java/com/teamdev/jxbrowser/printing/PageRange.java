package com.teamdev.jxbrowser.printing;

/**
 * Pages range setting. The start and end pages are used by the Specified range type only.
 *
 */
public class PageRange {

    private final int startPageRange;
    private final int endPageRange;
    private RangeType type;

    public PageRange(int startPageRange, int endPageRange) {
        this.startPageRange = startPageRange;
        this.endPageRange = endPageRange;
    }

    public int getStartPageRange() {
        return startPageRange;
    }

    public int getEndPageRange() {
        return endPageRange;
    }

    public RangeType getType() {
        return type;
    }

    public void setType(RangeType type) {
        this.type = type;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + endPageRange;
        result = prime * result + startPageRange;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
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
        final PageRange other = (PageRange) obj;
        if (endPageRange != other.endPageRange)
            return false;
        if (startPageRange != other.startPageRange)
            return false;
        if (type != other.type)
            return false;
        return true;
    }

    /**
     * Which pages to print
     */
    public static enum RangeType {
        /**
         * All pages
         */
        All((short) 0),
        /**
         * Pages from the start page to the end page
         */
        Specified((short) 1),
        /**
         * The selection
         */
        Selection((short) 2),
        /**
         * The focused frame
         */
        FocusedFrame((short) 3);

        private final short mozillaType;

        RangeType(short mozillaType) {
            this.mozillaType = mozillaType;
        }

        /**
         * Returns the constant used by Mozilla library
         *
         * @return the constant used by Mozilla library
         */
        public final short getMozillaType() {
            return mozillaType;
        }
    }
}
