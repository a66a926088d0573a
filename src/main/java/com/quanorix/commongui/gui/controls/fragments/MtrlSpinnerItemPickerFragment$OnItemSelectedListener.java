/*
 * Callback that receives the item chosen in a spinner picker.
 */
package com.quanorix.commongui.gui.controls.fragments;

public interface MtrlSpinnerItemPickerFragment$OnItemSelectedListener<T> {

    void onItemSelected(T object);
}
