package com.teamdev.jxbrowser.event;

import java.util.EventListener;

/**
 * Receives browser title change events.
 */
public interface TitleChangeListener extends EventListener {

  void titleChanged(TitleChangeEvent event);
}
