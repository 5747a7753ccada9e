package com.teamdev.jxbrowser.printing;

/**
 * Frame printing settings. Either part may be null, in which case it is left unchanged.
 *
 */
public class FrameSettings {

    private final HowToEnableFrameUI howToEnableFrameUI;
    private final PrintFrameTypeUsage printFrameTypeUsage;

    public FrameSettings(HowToEnableFrameUI howToEnableFrameUI,
                         PrintFrameTypeUsage printFrameTypeUsage) {
        this.howToEnableFrameUI = howToEnableFrameUI;
        this.printFrameTypeUsage = printFrameTypeUsage;
    }

    public HowToEnableFrameUI getHowToEnableFrameUI() {
        return howToEnableFrameUI;
    }

    public PrintFrameTypeUsage getPrintFrameTypeUsage() {
        return printFrameTypeUsage;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((howToEnableFrameUI == null) ? 0 : howToEnableFrameUI.hashCode());
        result = prime * result + ((printFrameTypeUsage == null) ? 0 : printFrameTypeUsage.hashCode());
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
        final FrameSettings other = (FrameSettings) obj;
        if (howToEnableFrameUI != other.howToEnableFrameUI)
            return false;
        if (printFrameTypeUsage != other.printFrameTypeUsage)
            return false;
        return true;
    }

    /**
     * Which frame options the print dialog offers
     */
    public static enum HowToEnableFrameUI {
        EnableNone((short) 0),
        EnableAll((short) 1),
        EnableAsIsAndEach((short) 2);

        private final short mozillaEnableType;

        HowToEnableFrameUI(short mozillaEnableType) {
            this.mozillaEnableType = mozillaEnableType;
        }

        /**
         * Returns the constant used by Mozilla library
         *
         * @return the constant used by Mozilla library
         */
        public final short getMozillaEnableType() {
            return mozillaEnableType;
        }
    }

    /**
     * How frames are printed
     */
    public static enum PrintFrameTypeUsage {
        NoFrames((short) 0),
        AsIs((short) 1),
        SelectedFrame((short) 2),
        EachFrameSeparated((short) 3);

        private final short mozillaFrameTypeUsage;

        PrintFrameTypeUsage(short mozillaFrameTypeUsage) {
            this.mozillaFrameTypeUsage = mozillaFrameTypeUsage;
        }

        /**
         * Returns the constant used by Mozilla library
         *
         * @return the constant used by Mozilla library
         */
        public final short getMozillaFrameTypeUsage() {
            return mozillaFrameTypeUsage;
        }
    }
}
