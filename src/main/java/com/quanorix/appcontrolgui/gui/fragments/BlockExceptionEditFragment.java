/*
 * Edits exception text in a single required text box and reports whether the page is valid. Every
 * text change, and every programmatic set through setExceptionsEditText, calls validate, which
 * reports validity from whether the box is empty. bindToView must run before the getters or
 * setters because it is what looks up the box.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import android.view.View;
import android.widget.EditText;

import com.quanorix.appcontrolgui.R;
import com.quanorix.commongui.gui.common.fragments.EditBoxHintHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.utilities.StringUtils;

public class BlockExceptionEditFragment extends PageContentFragment
{
	public EditText m_edit;

	public BlockExceptionEditFragment()
	{
		setContentLayoutId(R.layout.app_control_page_exception_edit);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);
		m_edit = (EditText)view.findViewById(R.id.blacklist_edit);
		m_edit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged()
			{
				BlockExceptionEditFragment.this.validate();
			}
		});
		EditBoxHintHelper.setFieldRequired(m_edit);
	}

	public String getExceptionsEditText()
	{
		return m_edit.getText().toString();
	}

	public void setExceptionsEditText(String text)
	{
		m_edit.setText(text);
		validate();
	}

	@Override
	public void validate()
	{
		// Valid exactly when StringUtils.isNullOrEmpty is false for the current text.
		onValidStateChanged(!StringUtils.isNullOrEmpty(m_edit.getText().toString()));
	}

}
