/*
 * Declares the one callback that receives a ContextMenuEvent when a context menu is requested.
 */
package com.teamdev.jxbrowser.event;

import java.util.EventListener;

/**
 * Receives context menu requests.
 */
public interface ContextMenuListener extends EventListener {

  void contextMenuRequested(ContextMenuEvent event);
}
