package com.teamdev.jxbrowser;

import java.util.List;

/**
 * The history of a web browser.
 */
public interface WebBrowserHistory {

    /**
     * Removes all entries from the history.
     */
    void clear();

    /**
     * Returns the list of history entries, each an {@link Entry}.
     */
    List getEntries();

    /**
     * Returns the index of the current entry.
     */
    int getCurrentPosition();

    /**
     * One history entry: the page title and url.
     */
    public static class Entry {

        private final String title;
        private final String url;

        public Entry(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
