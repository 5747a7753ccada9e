/*
 * Holds a print-to-file target and its output format as a mutable bean, with value equality over
 * both fields, so two settings objects naming the same file and format compare equal and hash
 * alike. Each format constant carries a short code that getMozillaFormatID hands out.
 */
package com.teamdev.jxbrowser.printing;

import java.io.File;

/**
 * Settings for printing to a file: the target file and its output format.
 *
 */
public class PrintToFileSettings {

    private File file;
    private Format outputFormat;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Format getOutputFormat() {
        return outputFormat;
    }

    public void setOutputFormat(Format outputFormat) {
        this.outputFormat = outputFormat;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null file adds 0, so settings with no file still hash. Equal objects get equal hashes
        // because hashCode and equals use the same two fields.
        result = prime * result + ((file == null) ? 0 : file.hashCode());
        result = prime * result + ((outputFormat == null) ? 0 : outputFormat.hashCode());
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
        final PrintToFileSettings other = (PrintToFileSettings) obj;
        if (file == null) {
            if (other.file != null)
                return false;
        }
        else if (!file.equals(other.file))
            return false;
        // Enum constants are singletons, so comparing references is enough here, and two null
        // formats also count as equal.
        if (outputFormat != other.outputFormat)
            return false;
        return true;
    }

    /**
     * Output format of the file
     */
    public static enum Format {
        NativePrintenter((short) 0),
        PostScript((short) 1),
        PDF((short) 2);

        /**
         * Fixed per constant by its constructor argument, from 0 for NativePrintenter to 2 for
         * PDF.
         */
        private final short mozillaFormatID;

        Format(short mozillaFormatID) {
            this.mozillaFormatID = mozillaFormatID;
        }

        /**
         * Returns the constant used by Mozilla library
         *
         * @return the constant used by Mozilla library
         */
        public final short getMozillaFormatID() {
            return mozillaFormatID;
        }
    }
}
