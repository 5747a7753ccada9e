/*
 * Describes a sheet size as a PageDimension plus the unit it is stored in, with a set of named
 * constants built in millimetres. The conversion methods return the size in either unit,
 * multiplying or dividing by 25.4 only when the stored unit differs. compareTo orders sizes by
 * their millimetre extents. equals and hashCode look at the stored dimension and unit but not at
 * the name, which only feeds toString.
 */
package com.teamdev.jxbrowser.printing;

import java.io.Serializable;

public final class PaperSize
        implements Serializable, Comparable {

    /**
     * Inches maps to 0 and Millimeters to 1; getUnits returns the same codes.
     */
    public enum Units {
        Inches((short) 0),
        Millimeters((short) 1);

        private final short mozillaUnits;

        Units(short mozillaUnits) {
            this.mozillaUnits = mozillaUnits;
        }

        public final short getMozillaUnits() {
            return mozillaUnits;
        }
    }

    /**
     * Every constant uses the two-argument constructor, so all are in millimetres, width first and
     * height second. Because equals ignores the name, LETTER equals A and LEDGER_TABLOID equals B,
     * since each pair has the same dimensions.
     */
    public final static PaperSize
    A0 = new PaperSize(new PageDimension(841, 1189), "A0"),
            A1 = new PaperSize(new PageDimension(594, 841), "A1"),
            A2 = new PaperSize(new PageDimension(420, 594), "A2"),
            A3 = new PaperSize(new PageDimension(297, 420), "A3"),
            A4 = new PaperSize(new PageDimension(210, 297), "A4"),
            A5 = new PaperSize(new PageDimension(148, 210), "A5"),
            A6 = new PaperSize(new PageDimension(105, 148), "A6"),
            A7 = new PaperSize(new PageDimension(74, 105), "A7"),
            A8 = new PaperSize(new PageDimension(52, 74), "A8"),
            A9 = new PaperSize(new PageDimension(37, 52), "A9"),
            A10 = new PaperSize(new PageDimension(26, 37), "A10"),
            B0 = new PaperSize(new PageDimension(1000, 1414), "B0"),
            B1 = new PaperSize(new PageDimension(707, 1000), "B1"),
            B2 = new PaperSize(new PageDimension(500, 707), "B2"),
            B3 = new PaperSize(new PageDimension(353, 500), "B3"),
            B4 = new PaperSize(new PageDimension(250, 353), "B4"),
            B5 = new PaperSize(new PageDimension(176, 250), "B5"),
            B6 = new PaperSize(new PageDimension(125, 176), "B6"),
            B7 = new PaperSize(new PageDimension(88, 125), "B7"),
            B8 = new PaperSize(new PageDimension(62, 88), "B8"),
            B9 = new PaperSize(new PageDimension(44, 62), "B9"),
            B10 = new PaperSize(new PageDimension(31, 44), "B10"),
            C0 = new PaperSize(new PageDimension(917, 1297), "C0"),
            C1 = new PaperSize(new PageDimension(648, 917), "C1"),
            C2 = new PaperSize(new PageDimension(458, 648), "C2"),
            C3 = new PaperSize(new PageDimension(324, 458), "C3"),
            C4 = new PaperSize(new PageDimension(229, 324), "C4"),
            C5 = new PaperSize(new PageDimension(162, 229), "C5"),
            C6 = new PaperSize(new PageDimension(114, 162), "C6"),
            C7 = new PaperSize(new PageDimension(81, 114), "C7"),
            C8 = new PaperSize(new PageDimension(57, 81), "C8"),
            C9 = new PaperSize(new PageDimension(40, 57), "C9"),
            C10 = new PaperSize(new PageDimension(28, 40), "C10"),
            A4_03 = new PaperSize(new PageDimension(99, 210), "A4_03"),
            A4_025 = new PaperSize(new PageDimension(74, 210), "A4_025"),
            A4_0125 =
                    new PaperSize(new PageDimension(37, 210), "A4_0125"),
            A3_025 = new PaperSize(new PageDimension(105, 297), "A3_025"),
            A5_03 = new PaperSize(new PageDimension(70, 148), "A5_03"),
            RA0 = new PaperSize(new PageDimension(860, 1220), "RA0"),
            RA1 = new PaperSize(new PageDimension(610, 860), "RA1"),
            RA2 = new PaperSize(new PageDimension(430, 610), "RA2"),
            RA3 = new PaperSize(new PageDimension(305, 430), "RA3"),
            RA4 = new PaperSize(new PageDimension(215, 305), "RA4"),
            RSA0 = new PaperSize(new PageDimension(900, 1280), "RSA0"),
            RSA1 = new PaperSize(new PageDimension(640, 900), "RSA1"),
            RSA2 = new PaperSize(new PageDimension(450, 640), "RSA2"),
            RSA3 = new PaperSize(new PageDimension(320, 450), "RSA3"),
            RSA4 = new PaperSize(new PageDimension(225, 320), "RSA4"),
            LETTER =
                    new PaperSize(new PageDimension(216, 279), "LETTER"),
            LEGAL = new PaperSize(new PageDimension(216, 356), "LEGAL"),
            EXECUTIVE =
                    new PaperSize(new PageDimension(190, 254), "EXECUTIVE"),
            LEDGER_TABLOID =
                    new PaperSize(new PageDimension(279, 432), "LEDGER_TABLOID"),
            A = new PaperSize(new PageDimension(216, 279), "A"),
            B = new PaperSize(new PageDimension(279, 432), "B"),
            C = new PaperSize(new PageDimension(432, 559), "C"),
            D = new PaperSize(new PageDimension(559, 864), "D"),
            E = new PaperSize(new PageDimension(864, 1118), "E");

    /**
     * Set only by the name-taking constructor and null otherwise, which makes toString fall back
     * to Object.toString.
     */
    private String name;

    private PageDimension dimension;
    private PaperSize.Units units;

    /**
     * Defaults to 210 by 297 millimetres with no name, so it equals A4 but prints through
     * Object.toString.
     */
    public PaperSize() {
        this(new PageDimension(210, 297));
    }

    /**
     * @param paperSize to set
     */
    public PaperSize(final PageDimension paperSize) {
        super();
        this.dimension = paperSize;
        units = Units.Millimeters;
    }

    /**
     * @param paperSize to set
     */
    public PaperSize(final PageDimension paperSize, final String name) {
        this(paperSize);
        this.name = name;
    }

    /**
     * @param units     to set
     * @param paperSize to set
     */
    public PaperSize(final PaperSize.Units units, final PageDimension paperSize) {
        super();
        // This is the only constructor that takes a unit, and it stores the unit as given. A null
        // unit is kept; both conversions then return the stored dimension unchanged, and getUnits
        // reports 1.
        this.units = units;
        this.dimension = paperSize;
    }

    /**
     * Returns the stored dimension object itself when it is already in inches; otherwise it builds
     * a new one, for example A4's 210 by 297 millimetres becomes about 8.27 by 11.69.
     */
    public final PageDimension getPaperSizeInInches() {
        if (PaperSize.Units.Millimeters == units) {
            return new PageDimension(
                    dimension.getWidth() / 25.4, dimension.getHeigth() / 25.4);
        }
        else {
            return dimension;
        }
    }

    /**
     * Works like the inch conversion in reverse: a 1 by 1 inch size becomes 25.4 by 25.4, and a
     * size already in millimetres comes back as the same object.
     */
    public final PageDimension getPaperSizeInMillimeters() {
        if (PaperSize.Units.Inches == units) {
            return new PageDimension(
                    25.4 * dimension.getWidth(), 25.4 * dimension.getHeigth());
        }
        else {
            return dimension;
        }
    }

    /**
     * @param o an object to be compared.
     */
    public final int compareTo(PaperSize o) {
        // Both sides are converted to millimetres first, so sizes in different units compare by
        // extent. A size in inches and one in millimetres of the same extent compare as 0, even
        // though equals, which checks the stored unit, tells them apart.
        PageDimension dimension1 = getPaperSizeInMillimeters();
        PageDimension dimension2 = o.getPaperSizeInMillimeters();

        if (dimension1.equals(dimension2)) {
            return 0;
        }

        // A side that is narrower and not taller is smaller: A5 (148 by 210) against A4 (210 by
        // 297) gives -1, and the reverse call gives 1.
        if (dimension1.getWidth() < dimension2.getWidth()
                && dimension1.getHeigth() <= dimension2.getHeigth()) {
            return -1;
        }
        else if (dimension1.getWidth() > dimension2.getWidth()
                && dimension1.getHeigth() >= dimension2.getHeigth()) {
            return 1;
        }
        else {
            // Narrower but taller, or the reverse: the width decides, then the height, so the
            // order is the same whichever side is compared first.
            int byWidth = Double.compare(dimension1.getWidth(), dimension2.getWidth());
            // For A4 against LETTER, 210 is less than 216, so the result is -1 even though A4 is
            // taller at 297 against 279; swapping the two gives 1.
            return byWidth != 0 ? byWidth : Double.compare(dimension1.getHeigth(), dimension2.getHeigth());
        }

    }

    /**
     * Returns 1 for anything other than Inches, null included.
     */
    public final short getUnits() {
        if (units == Units.Inches) {
            return 0;
        }
        else {
            return 1;
        }
    }

    /**
     * {@inheritDoc}
     */
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // Matches equals: only the dimension and unit are hashed, so sizes that differ only by
        // name share a hash code.
        result = prime * result + ((dimension == null) ? 0 : dimension.hashCode());
        result = prime * result + ((units == null) ? 0 : units.hashCode());
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final PaperSize other = (PaperSize) obj;
        if (dimension == null) {
            if (other.dimension != null)
                return false;
        }
        else if (!dimension.equals(other.dimension))
            return false;
        if (units == null) {
            if (other.units != null)
                return false;
        }
        else if (!units.equals(other.units))
            return false;
        return true;
    }

    public final String toString() {
        if (null != name) {
            return name;
        }

        return super.toString();
    }

    /**
     * Raw Comparable entry point: an argument that is not a PaperSize throws ClassCastException,
     * and null throws NullPointerException once the typed overload dereferences it.
     */
    public final int compareTo(Object o) {
        return compareTo((PaperSize) o);
    }
}
