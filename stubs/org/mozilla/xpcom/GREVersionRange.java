// Stand-in for Mozilla's GREVersionRange (Java embedding API): a range of engine versions to look
// for. The stand-in's engine has no version, so the range is only kept.
package org.mozilla.xpcom;

public class GREVersionRange {

    private final String lower;
    private final boolean lowerInclusive;
    private final String upper;
    private final boolean upperInclusive;

    public GREVersionRange(String lower, boolean lowerInclusive, String upper,
                           boolean upperInclusive) {
        this.lower = lower;
        this.lowerInclusive = lowerInclusive;
        this.upper = upper;
        this.upperInclusive = upperInclusive;
    }

    public String toString() {
        return (lowerInclusive ? "[" : "(") + lower + ", " + upper + (upperInclusive ? "]" : ")");
    }
}
