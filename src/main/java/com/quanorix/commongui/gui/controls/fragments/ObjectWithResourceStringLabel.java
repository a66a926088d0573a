/*
 * Pairs an object with a string resource id used as its label. toString resolves the id through
 * GuiResources, so anything that displays items by toString shows the localized label.
 * findByObject finds the wrapper for a given object.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commongui.androidapi.GuiResources;

import java.util.List;

public class ObjectWithResourceStringLabel<T> {

    public final T obj;

    public final int resourceId;

    public ObjectWithResourceStringLabel(int resourceId, T obj) {
        this.resourceId = resourceId;
        this.obj = obj;
    }

    /**
     * Linear search using the wrapped object's equals; returns the first match, or null when none
     * matches.
     */
    public static <T> ObjectWithResourceStringLabel<T> findByObject(List<? extends ObjectWithResourceStringLabel<T>> list, T o) {
        for (ObjectWithResourceStringLabel<T> w : list) {
            if (w.getObj().equals(o)) {
                return w;
            }
        }

        return null;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if (obj instanceof ObjectWithResourceStringLabel<?>) {
            ObjectWithResourceStringLabel<?> w = (ObjectWithResourceStringLabel<?>) obj;
            // Two wrappers are equal only when both the resource id and the wrapped objects match.
            result = (resourceId == w.resourceId) && this.obj.equals(w.obj);
        }

        return result;
    }

    @Override
    public int hashCode() {
        // For example, resourceId 2 and an object hash of 5 give 31 * 2 + 5 = 67; a null object
        // counts as 0.
        return 31 * resourceId + (obj == null ? 0 : obj.hashCode());
    }

    public T getObj() {
        return obj;
    }

    public int getStringId() {
        return resourceId;
    }

    @Override
    public String toString() {
        return GuiResources.getString(resourceId);
    }
}
