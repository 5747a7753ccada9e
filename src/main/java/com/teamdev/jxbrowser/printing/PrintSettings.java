package com.teamdev.jxbrowser.printing;

/**
 * The printing settings for the browser.
 *
 */
public class PrintSettings implements Cloneable {
    /**
     * Printer name
     */
    private String printerName;
    /**
     * Number of copies
     */
    private int numCopies;
    /**
     * Printing order.
     */
    private Order order;
    /**
     * Page orientation.
     */
    private PageOrientation orientation;
    /**
     * Shrink page to fit or not
     */
    private boolean shrinkToFit;
    /**
     * Paper size
     */
    private PaperSize paperSize;
    /**
     * Boolean settings: print in color or not.
     */
    private boolean printInColor = false;
    /**
     * Whether to print pages in reverse order or not
     */
    private boolean printReversed;
    /**
     * Scaling value
     */
    private double scaling = 0;
    /**
     * Print background images if true
     */
    private boolean printBackgroundImages = false;
    /**
     * Print background color if true
     */
    private boolean printBackgroundColors = false;
    /**
     * Pages range setting
     */
    private PageRange range;
    /**
     * FrameSettings
     */
    private FrameSettings frameSettings;
    /**
     * File printing settings.
     */
    private PrintToFileSettings printToFileSettings;
    /**
     * Page headers settings.
     */
    private HeaderFooter headers;
    /**
     * Page footers settings.
     */
    private HeaderFooter footers;
    /**
     * Page margins.
     */
    private Margins margins;


    /**
     * @return the printerName
     */
    public String getPrinterName() {
        return printerName;
    }

    /**
     * @param printerName the printerName to set
     */
    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    /**
     * Returns number of copies to print.
     *
     * @return number of copies to print.
     */
    public int getNumCopies() {
        // The default is 0 until set. The setter stores any int, zero and negative values
        // included.
        return numCopies;
    }

    /**
     * Sets the number of copies to print.
     *
     * @param numCopies number of copies to print.
     */
    public void setNumCopies(int numCopies) {
        this.numCopies = numCopies;
    }

    /**
     * Returns the printing order.
     *
     * @return the printing order.
     */
    public Order getOrder() {
        return order;
    }

    /**
     * Sets the printing order.
     *
     * @param order the printing order.
     */
    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * Returns the page orientation of the document.
     *
     * @return the page orientation of the document.
     */
    public PageOrientation getOrientation() {
        return orientation;
    }

    /**
     * Sets the page orientation of the document.
     *
     * @param orientation the page orientation of the document.
     */
    public void setOrientation(PageOrientation orientation) {
        this.orientation = orientation;
    }

    /**
     * Indicates whether shrinkToFit option is used.
     *
     * @return indicates whether shrinkToFit option is used.
     */
    public boolean isShrinkToFit() {
        return shrinkToFit;
    }

    /**
     * Sets the shrinkToFit option.
     * <p>If shrinkToFit is set to <code>true</code>, it means
     * that option "shrink to fit page width" is turned on</p>
     *
     * @param shrinkToFit indicates whether shrinkToFit option is used.
     */
    public void setShrinkToFit(boolean shrinkToFit) {
        this.shrinkToFit = shrinkToFit;
    }

    /**
     * Returns the paper size.
     *
     * @return the paper size.
     */
    public PaperSize getPaperSize() {
        return paperSize;
    }

    /**
     * Sets the paper size.
     *
     * @param paperSize the paper size.
     */
    public void setPaperSize(PaperSize paperSize) {
        this.paperSize = paperSize;
    }

    /**
     * Indicates whether you need to print document in color.
     *
     * @return indicates whether you need to print document in color.
     */
    public boolean isPrintInColor() {
        return printInColor;
    }

    /**
     * Sets the print color mode.
     * <p>If printInColor is <code>true</code>, print in color.</p>
     *
     * @param printInColor the print color mode.
     */
    public void setPrintInColor(boolean printInColor) {
        this.printInColor = printInColor;
    }

    /**
     * Indicates whether you need to print pages in reverse order or not.
     *
     * @return indicates whether you need to print pages in reverse order or not.
     */
    public boolean isPrintReverse() {
        return printReversed;
    }

    /**
     * Sets the print pages in reverse order mode.
     * <p>If printReverse is <code>true</code>, print pages in reverse order.</p>
     *
     * @param printReversed the print pages in reverse order mode.
     */
    public void setPrintReversed(boolean printReversed) {
        this.printReversed = printReversed;
    }

    /**
     * Returns the scaling value.
     *
     * @return the scaling value.
     */
    public double getScaling() {
        // Scaling starts at 0. The setter applies no range check.
        return scaling;
    }

    /**
     * Sets the scaling value.
     *
     * @param scaling the scaling value.
     */
    public void setScaling(double scaling) {
        this.scaling = scaling;
    }

    /**
     * Indicates whether you need to print background images or not.
     *
     * @return indicates whether you need to print background images or not.
     */
    public boolean isPrintBackgroundImages() {
        return printBackgroundImages;
    }

    /**
     * Sets background images printing mode.
     * <p>If printBackgroundImages is <code>true</code>, print background images.</p>
     *
     * @param printBackgroundImages the background images printing mode.
     */
    public void setPrintBackgroundImages(boolean printBackgroundImages) {
        this.printBackgroundImages = printBackgroundImages;
    }

    /**
     * Indicates whether you need to print background colors or not.
     *
     * @return indicates whether you need to print background colors or not.
     */
    public boolean isPrintBackgroundColors() {
        return printBackgroundColors;
    }

    /**
     * Sets background colors printing mode.
     * <p>If printBackgroundColors is <code>true</code>, print background colors.</p>
     *
     * @param printBackgroundColors the background colors printing mode.
     */
    public void setPrintBackgroundColors(boolean printBackgroundColors) {
        this.printBackgroundColors = printBackgroundColors;
    }

    /**
     * Returns the page range setting used while printing
     *
     * @return Page range settings
     */
    public PageRange getRange() {
        // The range is null until set. Null counts as a distinct value in equals and hashCode.
        return range;
    }

    /**
     * Sets the page range.
     *
     * @param range Page range
     */
    public void setRange(PageRange range) {
        this.range = range;
    }

    /**
     * Returns the frames settings used while printing.
     *
     * @return the frames settings used while printing.
     */
    public FrameSettings getFrameSettings() {
        return frameSettings;
    }

    /**
     * Sets the frame settings.
     *
     * @param frameSettings the frame settings.
     */
    public void setFrameSettings(FrameSettings frameSettings) {
        this.frameSettings = frameSettings;
    }


    /**
     * Returns the file print settings.
     *
     * @return the file print settings.
     */
    public PrintToFileSettings getPrintToFileSettings() {
        return printToFileSettings;
    }

    /**
     * Sets the print to file settings.
     *
     * @param printToFileSettings the print to file settings.
     */
    public void setPrintToFileSettings(PrintToFileSettings printToFileSettings) {
        this.printToFileSettings = printToFileSettings;
    }

    /**
     * Returns the page header settings
     *
     * @return the page header settings
     */
    public HeaderFooter getHeaders() {
        return headers;
    }

    /**
     * Sets the page header
     *
     * @param header the header to set
     */
    public void setHeaders(HeaderFooter header) {
        this.headers = header;
    }

    /**
     * Returns the page footer settings
     *
     * @return the page footer settings
     */
    public HeaderFooter getFooters() {
        return footers;
    }

    /**
     * Sets the page footer
     *
     * @param footer the footer to set
     */
    public void setFooters(HeaderFooter footer) {
        this.footers = footer;
    }

    /**
     * Returns the page margins.
     *
     * @return the page margins.
     */
    public Margins getMargins() {
        return margins;
    }

    /**
     * Sets the page margins
     *
     * @param margins the margins to set
     */
    public void setMargins(Margins margins) {
        this.margins = margins;
    }

    /**
     * Every field that equals compares is folded in here, so equal settings always hash alike. A
     * new field must be added to both methods or the hash contract breaks.
     */
    @Override
    public int hashCode() {
        // Each step computes result = 31 * result + fieldHash. Starting from 1 with null footers,
        // the first step gives 31 * 1 + 0 = 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((footers == null) ? 0 : footers.hashCode());
        result = prime * result + ((frameSettings == null) ? 0 : frameSettings.hashCode());
        result = prime * result + ((headers == null) ? 0 : headers.hashCode());
        result = prime * result + ((margins == null) ? 0 : margins.hashCode());
        result = prime * result + numCopies;
        result = prime * result + ((order == null) ? 0 : order.hashCode());
        result = prime * result + ((orientation == null) ? 0 : orientation.hashCode());
        result = prime * result + ((paperSize == null) ? 0 : paperSize.hashCode());
        // Booleans add 1231 for true and 1237 for false, the same values as Boolean.hashCode, so
        // flipping any flag changes the hash.
        result = prime * result + (printBackgroundColors ? 1231 : 1237);
        result = prime * result + (printBackgroundImages ? 1231 : 1237);
        result = prime * result + (printInColor ? 1231 : 1237);
        result = prime * result + (printReversed ? 1231 : 1237);
        result = prime * result + ((printToFileSettings == null) ? 0 : printToFileSettings.hashCode());
        result = prime * result + ((printerName == null) ? 0 : printerName.hashCode());
        result = prime * result + ((range == null) ? 0 : range.hashCode());
        long temp;
        // This hashes scaling by its bit pattern, the same way Double.hashCode does. The high 32
        // bits are folded into the low ones. For example, 0.0 has all bits clear and adds 0, while
        // -0.0 has a different pattern and adds a different value.
        temp = Double.doubleToLongBits(scaling);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + (shrinkToFit ? 1231 : 1237);
        return result;
    }

    /**
     * A field that is null here is equal only to a null field in the other object. The fields
     * checked match those hashed in hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing classes rather than using instanceof means a subclass instance is never equal
        // to a plain PrintSettings, which keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        PrintSettings other = (PrintSettings) obj;
        if (footers == null) {
            if (other.footers != null) {
                return false;
            }
        } else if (!footers.equals(other.footers)) {
            return false;
        }
        if (frameSettings == null) {
            if (other.frameSettings != null) {
                return false;
            }
        } else if (!frameSettings.equals(other.frameSettings)) {
            return false;
        }
        if (headers == null) {
            if (other.headers != null) {
                return false;
            }
        } else if (!headers.equals(other.headers)) {
            return false;
        }
        if (margins == null) {
            if (other.margins != null) {
                return false;
            }
        } else if (!margins.equals(other.margins)) {
            return false;
        }
        if (numCopies != other.numCopies) {
            return false;
        }
        if (order == null) {
            if (other.order != null) {
                return false;
            }
        } else if (!order.equals(other.order)) {
            return false;
        }
        if (orientation == null) {
            if (other.orientation != null) {
                return false;
            }
        } else if (!orientation.equals(other.orientation)) {
            return false;
        }
        if (paperSize == null) {
            if (other.paperSize != null) {
                return false;
            }
        } else if (!paperSize.equals(other.paperSize)) {
            return false;
        }
        if (printBackgroundColors != other.printBackgroundColors) {
            return false;
        }
        if (printBackgroundImages != other.printBackgroundImages) {
            return false;
        }
        if (printInColor != other.printInColor) {
            return false;
        }
        if (printReversed != other.printReversed) {
            return false;
        }
        if (printToFileSettings == null) {
            if (other.printToFileSettings != null) {
                return false;
            }
        } else if (!printToFileSettings.equals(other.printToFileSettings)) {
            return false;
        }
        if (printerName == null) {
            if (other.printerName != null) {
                return false;
            }
        } else if (!printerName.equals(other.printerName)) {
            return false;
        }
        if (range == null) {
            if (other.range != null) {
                return false;
            }
        } else if (!range.equals(other.range)) {
            return false;
        }
        // Bit patterns are compared, not values, to match hashCode. NaN equals NaN, and 0.0 does
        // not equal -0.0.
        if (Double.doubleToLongBits(scaling) != Double.doubleToLongBits(other.scaling)) {
            return false;
        }
        if (shrinkToFit != other.shrinkToFit) {
            return false;
        }
        return true;
    }

    /**
     * Paper orientation
     */
    public static enum PageOrientation {
        /**
         * Portrait orientation value
         */
        Portrait((short) 0),
        /**
         * Landscape orientation value
         */
        Landscape((short) 1);

        /**
         * Returns the constant used by Mozilla library
         *
         * @return the constant used by Mozilla library
         */
        public final short getMozillaOrientation() {
            // This returns the fixed code given to Mozilla: 0 for Portrait and 1 for Landscape.
            // The code is stored per constant rather than taken from ordinal(), so reordering the
            // constants does not change it.
            return mozillaOrientation;
        }

        PageOrientation(short mozillaOrientation) {
            this.mozillaOrientation = mozillaOrientation;
        }

        private final short mozillaOrientation;
    }
}
