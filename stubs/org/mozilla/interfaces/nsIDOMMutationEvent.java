// Stand-in for Mozilla's nsIDOMMutationEvent (Java embedding API): DomNodeWrapper loads it by name
// and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMMutationEvent extends nsIDOMEvent {

    String NS_IDOMMUTATIONEVENT_IID = "{8e440d86-886a-4e76-9e59-c13b939c9a4b}";
}
