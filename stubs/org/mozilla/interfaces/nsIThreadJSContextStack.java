// Stand-in for Mozilla's nsIThreadJSContextStack (Java embedding API): the members this project
// calls or implements.
package org.mozilla.interfaces;

public interface nsIThreadJSContextStack extends nsIJSContextStack {

    String NS_ITHREADJSCONTEXTSTACK_IID = "{a1339ae0-05c1-11d4-8f92-0010a4e73d9a}";

    long getSafeJSContext();
}
