package com.teamdev.jxbrowser.printing;

/**
 * Receives the progress of a print job.
 *
 */
public interface PrintProgressListener {

    /**
     * Called before printing starts, with the settings used.
     */
    void printingStarted(PrintSettings printSettings);

    void progressChanged(int current, int max);

    void printingFinished();
}
