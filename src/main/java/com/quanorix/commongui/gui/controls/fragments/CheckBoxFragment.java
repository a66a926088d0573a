/*
 * Binds a checkbox and its label inside a row view so that tapping the label or the row toggles
 * the checkbox, and exposes its checked state and label text.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.IBindableFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class CheckBoxFragment extends SimpleClickFragment implements IBindableFragment
{
    public CheckBox m_checkbox;
    public TextView m_text;

    /**
     * Shared by the label and the row: each click inverts the checkbox, so the whole row behaves
     * as one toggle.
     */
    public View.OnClickListener m_checkboxClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            m_checkbox.setChecked(!m_checkbox.isChecked());
        }
    };

    @Override
    public void bindToView(View parentView)
    {
        m_checkbox = (CheckBox)parentView.findViewById(R.id.checkbox);
        m_text = (TextView)parentView.findViewById(R.id.checkbox_text);

        m_text.setOnClickListener(m_checkboxClickListener);
        parentView.setOnClickListener(m_checkboxClickListener);
        RTLHelper.revertView(parentView);
    }

    /**
     * The accessors read the views found by bindToView and so need binding first.
     */
    public boolean isChecked()
    {
        return m_checkbox.isChecked();
    }

    public void setChecked(boolean isChecked)
    {
        m_checkbox.setChecked(isChecked);
    }

    public void setText(int textResourceId)
    {
        m_text.setText(textResourceId);
    }

}
