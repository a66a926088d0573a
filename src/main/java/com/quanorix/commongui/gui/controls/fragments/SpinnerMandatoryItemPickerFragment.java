/*
 * Spinner picker that hides the first list item and styles the text field by state. When enabled
 * and isSelectedDefaultItem() reports true, the field gets the error background and lighter text;
 * otherwise the normal background and dark text. When disabled, the disabled background is used
 * instead.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.view.View;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.helpers.GuiHelper;

public class SpinnerMandatoryItemPickerFragment<T> extends SpinnerItemPickerFragment<T> {

    @Override
    public void onBindItem(T item, View view, IListViewFragment.BindingDirection direction) {
        // The first entry of the list is hidden in the dropdown, so it cannot be picked from the
        // list; it still binds normally afterwards.
        if (getListItems().size() > 0 && getListItems().get(0).equals(item)) {
            view.setVisibility(View.GONE);
        }
        super.onBindItem(item, view, direction);
    }

    @Override
    public void selectItem(T whereTo) {
        super.selectItem(whereTo);
        // Guarded because a selection can happen before attachToView has bound the text view.
        if (m_text != null) {
            if (m_enabled) {
                setEnabledBackground();
            } else {
                setDisabledBackground();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The base call sets a colour state list first; the background methods then overwrite the
        // text colour, so they must run after it. attachToView in the base class calls this
        // override, so the styling is applied at attach time too.
        super.setEnabled(enabled);
        if (enabled) {
            setEnabledBackground();
        } else {
            setDisabledBackground();
        }
    }

    public final void setEnabledBackground() {
        if (isSelectedDefaultItem()) {
            m_text.setTextColor(GuiResources.getColorFromResource(R.color.text_lighter));
            GuiHelper.setBackgroundResource(m_text, R.drawable.edit_text_error_background);
        } else {
            m_text.setTextColor(GuiResources.getColorFromResource(R.color.text_dark_1));
            GuiHelper.setBackgroundResource(m_text, R.drawable.edit_text_background);
        }
    }

    public final void setDisabledBackground() {
        m_text.setTextColor(GuiResources.getColorFromResource(R.color.button_dialog_text_disabled));
        GuiHelper.setBackgroundResource(m_text, R.drawable.control_textfield_disabled);
    }

}
