/*
 * Text-field form element that reads and writes its value through an EditBoxFragment created at
 * bind time and validates it against the required flag and regex set by update.
 */
package com.quanorix.activationgui.gui.newlicensing.fragments.formelements;

import android.view.View;

import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.commongui.gui.controls.fragments.EditBoxFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.utilities.StringUtils;

import java.util.regex.Pattern;

public class EditBoxFormElement extends FormElementBase
{
	public EditBoxFragment m_editBox;
	/**
	 * Handed to the fragment at bind time so the caller hears each text change.
	 */
	public final SimpleTextWatcher m_textListener;


	public EditBoxFormElement(SimpleTextWatcher textListener, int viewId, int labelResId, FragmentStateKey saveStateKey)
	{
		super(viewId, labelResId, saveStateKey);
		m_textListener = textListener;
	}


	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);

		m_editBox = new EditBoxFragment(m_textListener, view.findViewById(getViewId()), false);
		RTLHelper.revertView(view);
	}


	@Override
	public String getValue()
	{
		return m_editBox.getText();
	}


	@Override
	public void setValue(String value)
	{
		m_editBox.setText(value);
	}


	@Override
	public void update(boolean visible, boolean required, String validationRegex)
	{
		super.update(visible, required, validationRegex);
		m_editBox.setVisible(visible);
		m_editBox.setLabel(getLabel(required));
	}


	@Override
	public boolean validate()
	{
		// A required field, for which isEmptyValid is false, fails on null or empty text before
		// any regex is tried.
		if (!isEmptyValid() && StringUtils.isNullOrEmpty(getValue()))
		{
			return false;
		}

		// Pattern.matches must match the whole text: with regex "[0-9]+", "123" passes and "12a"
		// fails; with no regex any text passes, and an empty optional value passes only if a set
		// regex matches the empty string.
		boolean regexMismatch =
				!StringUtils.isNullOrEmpty(getValidationRegex()) && !Pattern.matches(getValidationRegex(), getValue());
		return !regexMismatch;
	}
}
