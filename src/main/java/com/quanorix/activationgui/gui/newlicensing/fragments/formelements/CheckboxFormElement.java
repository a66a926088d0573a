/*
 * Checkbox form element whose value travels as the string "1" when checked and "0" otherwise, so
 * it is saved and restored like a text field.
 */
package com.quanorix.activationgui.gui.newlicensing.fragments.formelements;

import android.view.View;

import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.controls.fragments.CheckBoxFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class CheckboxFormElement extends FormElementBase
{
	public View m_root;
	public CheckBoxFragment m_checkBox;


	public CheckboxFormElement(int viewId, int labelResId, FragmentStateKey saveStateKey)
	{
		super(viewId, labelResId, saveStateKey);
	}


	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);

		m_root = view.findViewById(getViewId());
		// The row stays hidden from binding on and only appears once update is called with visible
		// set to true.
		m_root.setVisibility(View.GONE);

		m_checkBox = new CheckBoxFragment();
		m_checkBox.bindToView(m_root);
		m_checkBox.setText(getLabelResId());

		RTLHelper.revertView(view);
	}


	@Override
	public String getValue()
	{
		return m_checkBox.isChecked() ? "1" : "0";
	}


	public boolean isChecked()
	{
		return m_checkBox.isChecked();
	}


	@Override
	public void setValue(String value)
	{
		// Only the exact string "1" checks the box; "0", "true" or any other text leaves it
		// unchecked.
		m_checkBox.setChecked(value.equals("1"));
	}


	@Override
	public void update(boolean visible, boolean required, String validationRegex)
	{
		super.update(visible, required, validationRegex);
		m_root.setVisibility(visible ? View.VISIBLE : View.GONE);
	}


	@Override
	public boolean validate()
	{
		return true; // checkbox is always valid
	}
}
