// Stand-in for Mozilla's nsIJSContextStack (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIJSContextStack extends nsISupports {

    String NS_IJSCONTEXTSTACK_IID = "{c67d8270-3189-11d3-9885-006008962422}";

    // JSContext pointers are passed as numbers.
    long pop();

    void push(long cx);
}
