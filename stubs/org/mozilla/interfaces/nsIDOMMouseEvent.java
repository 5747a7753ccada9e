// Stand-in for Mozilla's nsIDOMMouseEvent (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIDOMMouseEvent extends nsIDOMUIEvent {

    String NS_IDOMMOUSEEVENT_IID = "{ff751edc-8b02-aae7-0010-8301838a3123}";

    int getClientX();

    int getClientY();

    boolean getCtrlKey();

    boolean getShiftKey();

    boolean getAltKey();

    boolean getMetaKey();

    // 0 primary, 1 middle, 2 secondary.
    int getButton();
}
