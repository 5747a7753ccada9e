// Stand-in for Mozilla's nsIDOMKeyEvent (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIDOMKeyEvent extends nsIDOMUIEvent {

    String NS_IDOMKEYEVENT_IID = "{028e0e6e-8b01-11d3-aae7-0010838a3123}";

    long getCharCode();

    long getKeyCode();

    boolean getCtrlKey();

    boolean getShiftKey();

    boolean getAltKey();

    boolean getMetaKey();
}
