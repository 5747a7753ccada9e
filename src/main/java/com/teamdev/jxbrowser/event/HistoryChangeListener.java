package com.teamdev.jxbrowser.event;

import java.util.EventListener;

/**
 * Receives browser history change events.
 */
public interface HistoryChangeListener extends EventListener {

  void historyChanged(HistoryChangeEvent event);
}
