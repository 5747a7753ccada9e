package com.teamdev.jxbrowser.event;

import com.teamdev.jxbrowser.WebBrowser;

import java.net.URI;

import org.w3c.dom.Node;
import org.w3c.dom.events.Event;

/**
 * Context menu request. The link address and image sources are null unless the context flags
 * say the menu was opened over a link, an image or a background image.
 */
public class ContextMenuEvent extends WebBrowserEvent {

  private final long contextFlags;
  private final Event event;
  private final Node targetNode;
  private final String anchorAddress;
  private final URI imageSource;
  private final URI backgroundImageSource;

  public ContextMenuEvent(WebBrowser source, long contextFlags, Event event, Node targetNode,
                          String anchorAddress, URI imageSource, URI backgroundImageSource) {
    super(source);
    this.contextFlags = contextFlags;
    this.event = event;
    this.targetNode = targetNode;
    this.anchorAddress = anchorAddress;
    this.imageSource = imageSource;
    this.backgroundImageSource = backgroundImageSource;
  }

  public long getContextFlags() {
    return contextFlags;
  }

  /**
   * @return the DOM mouse event that opened the menu, or null
   */
  public Event getEvent() {
    return event;
  }

  /**
   * @return the node the menu was opened on, or null
   */
  public Node getTargetNode() {
    return targetNode;
  }

  public String getAnchorAddress() {
    return anchorAddress;
  }

  public URI getImageSource() {
    return imageSource;
  }

  public URI getBackgroundImageSource() {
    return backgroundImageSource;
  }
}
