/*
 * Shows the chosen item of a picker in a TextView and opens the picker when that text is clicked
 * while enabled. attachToView binds the TextView and must run before setEnabled or setVisibility,
 * which dereference it. Selecting a non-null item writes its toString() into the text.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;

public class SpinnerItemPickerFragment<T> extends BaseItemPickerFragment<T> {

    public TextView m_text;

    /**
     * These hold colour resource ids, turned into colour state lists by setEnabled.
     */
    public int m_textColorEnabled = R.color.text_dark;
    public int m_textColorDisabled = R.color.button_dialog_text_disabled;
    public boolean m_enabled = true;

    public void attachToView(View view) {
        m_text = (TextView) view;
        setViewId(view.getId());
        view.setOnClickListener(this);
        // Applies the current enabled state, including its text colour, to the newly attached
        // view.
        setEnabled(m_enabled);
    }

    @Override
    public void onClickPerformed(View view) {
        // Clicks on other views or while disabled do not open the picker, but every click is still
        // passed to the base class.
        if (view == m_text && m_enabled) {
            show(m_text);
        }
        super.onClickPerformed(view);
    }

    @Override
    public void selectItem(T whereTo) {
        // A null selection is ignored and leaves the text unchanged.
        if (whereTo != null) {
            super.selectItem(whereTo);
            setText(whereTo.toString());
        }
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
        m_text.setEnabled(enabled);
        if (enabled) {
            m_text.setTextColor(GuiResources.getColorStateListFromResource(m_textColorEnabled));
        } else {
            m_text.setTextColor(GuiResources.getColorStateListFromResource(m_textColorDisabled));
        }
    }

    public void setText(String text) {
        if (m_text != null) {
            m_text.setText(text);
        }
    }

    public void setVisibility(int visibility) {
        m_text.setVisibility(visibility);
    }
}
