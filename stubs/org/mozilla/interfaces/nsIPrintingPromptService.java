// Stand-in for Mozilla's nsIPrintingPromptService (Java embedding API): the members this project
// calls or implements.
package org.mozilla.interfaces;

public interface nsIPrintingPromptService extends nsISupports {

    String NS_IPRINTINGPROMPTSERVICE_IID = "{75d1553d-63bf-4b5d-a8f7-e4e4cac21ba4}";

    void showPageSetup(nsIDOMWindow parent, nsIPrintSettings printSettings, nsIObserver observer);
}
