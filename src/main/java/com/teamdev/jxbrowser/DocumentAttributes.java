/*
 * Holds five optional on/off settings for a document, each a Boolean that may be null as well as
 * true or false. Values come in through the constructor or setters and are compared by value:
 * equals and hashCode both handle every field null-safely, so two instances with the same
 * settings, including the same nulls, are equal and hash alike.
 */
package com.teamdev.jxbrowser;

/**
 * Defines Document's attributes.
 */
public final class DocumentAttributes {
    /**
     * Every field stays null until set; the no-argument constructor leaves all five null.
     */
    private Boolean allowImages;
    private Boolean allowJavascript;
    private Boolean allowMetaRedirects;
    private Boolean allowPlugins;
    private Boolean allowSubframes;


    /**
     * Constructs DocumentAttributes
     */
    public DocumentAttributes() {
    }

    /**
     * Constructs DocumentAttributes
     */
    public DocumentAttributes(final Boolean allowImages, final Boolean allowJavascript,
            final Boolean allowMetaRedirects, final Boolean allowPlugins,
            final Boolean allowSubframes) {
        // Arguments are stored as given, null included; no defaults are applied.
        this.allowImages = allowImages;
        this.allowJavascript = allowJavascript;
        this.allowMetaRedirects = allowMetaRedirects;
        this.allowPlugins = allowPlugins;
        this.allowSubframes = allowSubframes;
    }

    /**
     * @return the allowImages
     */
    public final Boolean getAllowImages() {
        return allowImages;
    }

    /**
     * @param allowImages the allowImages to set
     */
    public final void setAllowImages(final Boolean allowImages) {
        // Setters replace the value directly and accept null, which puts the setting back to null.
        this.allowImages = allowImages;
    }

    /**
     * @return the allowJavascript
     */
    public final Boolean getAllowJavascript() {
        return allowJavascript;
    }

    /**
     * @param allowJavascript the allowJavascript to set
     */
    public final void setAllowJavascript(final Boolean allowJavascript) {
        this.allowJavascript = allowJavascript;
    }

    /**
     * @return the allowMetaRedirects
     */
    public final Boolean getAllowMetaRedirects() {
        return allowMetaRedirects;
    }

    /**
     * @param allowMetaRedirects the allowMetaRedirects to set
     */
    public final void setAllowMetaRedirects(final Boolean allowMetaRedirects) {
        this.allowMetaRedirects = allowMetaRedirects;
    }

    /**
     * @return the allowPlugins
     */
    public final Boolean getAllowPlugins() {
        return allowPlugins;
    }

    /**
     * @param allowPlugins the allowPlugins to set
     */
    public final void setAllowPlugins(final Boolean allowPlugins) {
        this.allowPlugins = allowPlugins;
    }

    /**
     * @return the allowSubframes
     */
    public final Boolean getAllowSubframes() {
        return allowSubframes;
    }

    /**
     * @param allowSubframes the allowSubframes to set
     */
    public final void setAllowSubframes(final Boolean allowSubframes) {
        this.allowSubframes = allowSubframes;
    }
    
    /**
	 * @see Object#hashCode()
	 */
    @Override
    public final int hashCode() {
        // Folds the five fields in declaration order with multiplier 31, a null field adding 0.
        // With all fields null the result is 1·31^5 = 28629151; setting only allowSubframes to
        // TRUE adds Boolean.TRUE's hash 1231, giving 28630382.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((allowImages == null) ? 0 : allowImages.hashCode());
        result = prime * result + ((allowJavascript == null) ? 0 : allowJavascript.hashCode());
        result = prime * result + ((allowMetaRedirects == null) ? 0 : allowMetaRedirects.hashCode());
        result = prime * result + ((allowPlugins == null) ? 0 : allowPlugins.hashCode());
        result = prime * result + ((allowSubframes == null) ? 0 : allowSubframes.hashCode());
        return result;
    }

    /**
	 * @see Object#equals(Object)
	 */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class; as the class is final, this matches only other
        // DocumentAttributes instances and keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        final DocumentAttributes other = (DocumentAttributes) obj;
        // Each field is compared null-safely in turn: two nulls match, a null and a non-null
        // differ, otherwise Boolean.equals decides; the first mismatch returns false.
        if (allowImages == null) {
            if (other.allowImages != null)
                return false;
        } else if (!allowImages.equals(other.allowImages))
            return false;
        if (allowJavascript == null) {
            if (other.allowJavascript != null)
                return false;
        } else if (!allowJavascript.equals(other.allowJavascript))
            return false;
        if (allowMetaRedirects == null) {
            if (other.allowMetaRedirects != null)
                return false;
        } else if (!allowMetaRedirects.equals(other.allowMetaRedirects))
            return false;
        if (allowPlugins == null) {
            if (other.allowPlugins != null)
                return false;
        } else if (!allowPlugins.equals(other.allowPlugins))
            return false;
        if (allowSubframes == null) {
            if (other.allowSubframes != null)
                return false;
        } else if (!allowSubframes.equals(other.allowSubframes))
            return false;
        // Reached only when all five fields match, which keeps equals consistent with hashCode.
        return true;
    }

}
