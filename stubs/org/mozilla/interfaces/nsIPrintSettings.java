// Stand-in for Mozilla's nsIPrintSettings (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

/**
 * Declares the print-settings accessors; paperSizeType, printSilent and showPrintProgress have
 * only setters here, although Mozilla's nsIPrintSettings also has getters for them, and many of
 * Mozilla's other attributes, such as marginTop, are not declared.
 */
public interface nsIPrintSettings extends nsISupports {

    String NS_IPRINTSETTINGS_IID = "{5af07661-6477-4235-8814-4a45215855b8}";

    String getPrinterName();

    void setPrinterName(String value);

    int getNumCopies();

    void setNumCopies(int value);

    int getPrintPageDelay();

    void setPrintPageDelay(int value);

    int getOrientation();

    void setOrientation(int value);

    void setPaperSizeType(short value);

    short getPaperSizeUnit();

    void setPaperSizeUnit(short value);

    double getPaperWidth();

    void setPaperWidth(double value);

    double getPaperHeight();

    void setPaperHeight(double value);

    double getScaling();

    void setScaling(double value);

    boolean getShrinkToFit();

    void setShrinkToFit(boolean value);

    boolean getPrintInColor();

    void setPrintInColor(boolean value);

    boolean getPrintReversed();

    void setPrintReversed(boolean value);

    boolean getPrintBGColors();

    void setPrintBGColors(boolean value);

    boolean getPrintBGImages();

    void setPrintBGImages(boolean value);

    short getPrintRange();

    void setPrintRange(short value);

    int getStartPageRange();

    void setStartPageRange(int value);

    int getEndPageRange();

    void setEndPageRange(int value);

    short getHowToEnableFrameUI();

    void setHowToEnableFrameUI(short value);

    short getPrintFrameType();

    void setPrintFrameType(short value);

    boolean getPrintToFile();

    void setPrintToFile(boolean value);

    String getToFileName();

    void setToFileName(String value);

    short getOutputFormat();

    void setOutputFormat(short value);

    String getHeaderStrLeft();

    void setHeaderStrLeft(String value);

    String getHeaderStrCenter();

    void setHeaderStrCenter(String value);

    String getHeaderStrRight();

    void setHeaderStrRight(String value);

    String getFooterStrLeft();

    void setFooterStrLeft(String value);

    String getFooterStrCenter();

    void setFooterStrCenter(String value);

    String getFooterStrRight();

    void setFooterStrRight(String value);

    double getUnwriteableMarginTop();

    void setUnwriteableMarginTop(double value);

    double getUnwriteableMarginLeft();

    void setUnwriteableMarginLeft(double value);

    double getUnwriteableMarginRight();

    void setUnwriteableMarginRight(double value);

    double getUnwriteableMarginBottom();

    void setUnwriteableMarginBottom(double value);

    void setPrintSilent(boolean value);

    void setShowPrintProgress(boolean value);
}
