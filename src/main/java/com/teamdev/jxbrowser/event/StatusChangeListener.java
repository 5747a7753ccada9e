package com.teamdev.jxbrowser.event;

import java.util.EventListener;

/**
 * Receives browser status change events.
 */
public interface StatusChangeListener extends EventListener {

  void statusChanged(StatusChangeEvent event);
}
