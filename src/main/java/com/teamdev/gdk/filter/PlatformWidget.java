package com.teamdev.gdk.filter;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;
import com.teamdev.x11.X11DisplayInfo;

/**
 * Leading part of the <code>GtkWidget</code> structure, holding the flags.
 *
 * @see GtkWidget
 */
public final class PlatformWidget extends Structure {

    private X11DisplayInfo platform = new X11DisplayInfo();
    // flags associated with widget
    private UInt32 flags = new UInt32();

    public PlatformWidget() {
        // The X11DisplayInfo header comes before flags, so the flags offset depends on that
        // header's pointer, unsigned int, pointer and any padding.
        init(new Parameter[]{platform, flags});
    }

    /**
     * Returns the widget flags.
     *
     * @return the <code>long</code> bit string of flags
     */
    public final long getFlags() {
        return flags.toLong();
    }

    /**
     * Sets the widget flags.
     *
     * @param flags the bit string of flags
     */
    public final void setFlags(long flags) {
        this.flags.setValue(flags);
    }
}
