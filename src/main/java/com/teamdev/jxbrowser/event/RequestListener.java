package com.teamdev.jxbrowser.event;

import java.util.EventListener;

/**
 * Receives the progress notifications of the browser's requests.
 */
public interface RequestListener extends EventListener {

  void stateChanged(StateEvent event);

  void progressChanged(ProgressEvent event);

  void locationChanged(LocationEvent event);

  void statusChanged(StatusEvent event);

  void securityChanged(SecurityEvent event);
}
