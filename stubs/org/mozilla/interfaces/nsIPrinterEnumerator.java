// Stand-in for Mozilla's nsIPrinterEnumerator (Java embedding API): the members this project calls
// or implements.
package org.mozilla.interfaces;

public interface nsIPrinterEnumerator extends nsISupports {

    String NS_IPRINTERENUMERATOR_IID = "{5e738fff-404c-4c94-9189-e8f2cce93e94}";

    nsIStringEnumerator getPrinterNameList();
}
