// Stand-in for Mozilla's nsIPrefBranch (Java embedding API): the members this project calls.
package org.mozilla.interfaces;

public interface nsIPrefBranch extends nsISupports {

    String NS_IPREFBRANCH_IID = "{56c35506-f14b-11d3-99d3-ddbfac2ccf65}";

    boolean getBoolPref(String name);

    // The IDL takes a long here: nonzero is true.
    void setBoolPref(String name, int value);

    String getCharPref(String name);

    void setCharPref(String name, String value);

    int getIntPref(String name);

    void setIntPref(String name, int value);
}
