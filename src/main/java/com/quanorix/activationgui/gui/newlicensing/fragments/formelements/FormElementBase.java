/*
 * Common base for licensing form fields: it keeps the view id, label resource, save-state key and
 * the required and regex settings, while subclasses supply the widgets and the string form of
 * their value. Callers bind a view first, since subclasses create their widgets there, then call
 * update to apply visibility, the required flag and the regex.
 */
package com.quanorix.activationgui.gui.newlicensing.fragments.formelements;

import android.view.View;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

public abstract class FormElementBase
{
	public final int m_viewId;
	public final int m_labelResId;
	public final FragmentStateKey m_saveStateKey;
	/**
	 * Stays true until update marks the field required; subclass validation reads it to decide
	 * whether empty input passes.
	 */
	public boolean m_emptyValid = true;
	public String m_validationRegex;


	public FormElementBase(int viewId, int labelResId, FragmentStateKey saveStateKey)
	{
		m_viewId = viewId;
		m_labelResId = labelResId;
		m_saveStateKey = saveStateKey;
	}


	public abstract String getValue();


	public abstract void setValue(String value);


	public void bindToView(View view)
	{
		view.findViewById(getViewId());
	}


	public String getLabel(boolean required)
	{
		// A required field gets the plain label; otherwise the label is placed into the shared
		// optional-label format string.
		String label = GuiResources.getString(getLabelResId());

		if (!required)
		{
			label = GuiResources.getString(R.string.common_edit_box_optional_label, label);
		}

		return label;
	}


	public int getLabelResId()
	{
		return m_labelResId;
	}


	public int getViewId()
	{
		return m_viewId;
	}


	public boolean isEmptyValid()
	{
		return m_emptyValid;
	}


	public String getValidationRegex()
	{
		return m_validationRegex;
	}


	public void onRestoreState(StateReader<FragmentStateKey> stateReader)
	{
		// A null key means the field is not persisted, so both restore and save skip it.
		if (m_saveStateKey != null)
		{
			setValue(stateReader.readString(m_saveStateKey));
		}
	}


	public void onSaveState(StateWriter<FragmentStateKey> stateWriter)
	{
		if (m_saveStateKey != null)
		{
			stateWriter.writeString(m_saveStateKey, getValue());
		}
	}


	public boolean validate()
	{
		return true;
	}


	public void update(boolean visible, boolean required, String validationRegex)
	{
		m_emptyValid = !required;
		m_validationRegex = validationRegex;

		validate();
	}
}
