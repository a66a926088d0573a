package com.quanorix.commongui.gui.common.fragments;

import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;

/**
 * Support helper class implementing {@link BaseItemPickerFragment.OnItemSelectedListener}
 * with an abstract onItemSelected method.
 *
 * @param <T> class associated with the item list this class
 *            hooks on onItemSelected event
 */
public abstract class SimpleItemChangedListener<T> implements BaseItemPickerFragment.OnItemSelectedListener<T> {

    /**
     * Redeclared abstract so subclasses must supply onItemSelected. The class adds no behavior of
     * its own.
     */
    @Override
    public abstract void onItemSelected(int position, T item);

}
