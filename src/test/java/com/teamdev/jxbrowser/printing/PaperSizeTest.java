/*
 * Checks PaperSize conversion and ordering. A size given in inches comes back in millimetres (8.5
 * × 25.4 = 215.9, 11 × 25.4 = 279.4), and a size built from a PageDimension alone returns that
 * same object.
 */
package com.teamdev.jxbrowser.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PaperSizeTest {

    @Test
    public void inchesAreConvertedToMillimetresAndMillimetresKept() {
        PageDimension letter = new PaperSize(PaperSize.Units.Inches, new PageDimension(8.5, 11))
                .getPaperSizeInMillimeters();
        assertEquals(215.9, letter.getWidth(), 1e-9);
        assertEquals(279.4, letter.getHeigth(), 1e-9);
        PageDimension a4 = new PageDimension(210, 297);
        assertSame(a4, new PaperSize(a4).getPaperSizeInMillimeters());
    }

    @Test
    public void aNarrowerButTallerSizeIsOrderedTheSameWayFromEitherSide() {
        PaperSize narrowTall = new PaperSize(new PageDimension(100, 300));
        PaperSize wideShort = new PaperSize(new PageDimension(200, 150));
        // Both sizes have an area of 30000 (100 × 300 and 200 × 150), yet compareTo gives -1 and
        // 1, so the order does not rest on area alone.
        assertEquals(-1, narrowTall.compareTo(wideShort));
        assertEquals(1, wideShort.compareTo(narrowTall));
    }
}
