package com.teamdev.gdk.filter;

/**
 * Processing flow for a single child control.
 *
 * @see GtkLibrary#forEachChild
 */
public interface WidgetVisitor {

    /**
     * Elementary widget routine, which performs
     * desired primitive actions.
     *
     * @param widget the current widget pointer
     */
    public void visit(final GtkWidgetPointer widget);
}
