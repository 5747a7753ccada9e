// Stand-in for Mozilla's nsIDOMUIEvent (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIDOMUIEvent extends nsIDOMEvent {

    String NS_IDOMUIEVENT_IID = "{a6cf90c3-15b3-11d2-932e-00805f8add32}";

    int getDetail();
}
