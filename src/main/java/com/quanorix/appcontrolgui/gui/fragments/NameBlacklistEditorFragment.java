/*
 * Edits a name-based blocking rule: one required text box plus a rule type that chooses between
 * application-name and package-name wording. Typing calls validate, which keeps the page valid
 * only while the box is not empty. The text and rule type are saved and restored under two fixed
 * state keys. Restoring goes back through setBlacklistEditText and setRuleType, so the labels and
 * hint match the restored type.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.appcontrolcore.common.rule.NameRule;
import com.quanorix.appcontrolgui.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.fragments.EditBoxHintHelper;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.utilities.StringUtils;

/**
 * Fragment for rule editor of blocking by application name or package name
 * 
 */
public class NameBlacklistEditorFragment extends MenuPageFragment
{
	/**
	 * Key for re/storing state of edited text in EditText used in this fragment
	 */
	public static final FragmentStateKey STATE_KEY_EDIT_TEXT = FragmentStateKey.PARAM_1;

	/**
	 * Key for re/storing state of rule type used in this fragment
	 */
	public static final FragmentStateKey STATE_KEY_RULE_TYPE = FragmentStateKey.PARAM_2;

	public TextView m_ruleDescTextView;
	public TextView m_ruleExampleTextView;
	public EditText m_blackListEdit;
	/**
	 * Last type passed to setRuleType; stays null until it is called.
	 */
	public NameRule.Type m_currentType;

	public NameBlacklistEditorFragment()
	{
		setContentLayoutId(R.layout.app_control_page_name_rule_editor);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);
		m_blackListEdit = (EditText)view.findViewById(R.id.blacklist_edit);
		m_blackListEdit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged()
			{
				validate();
			}
		});

		EditBoxHintHelper.setFieldRequired(m_blackListEdit);
		m_ruleDescTextView = (TextView)view.findViewById(R.id.rule_description);
		m_ruleExampleTextView = (TextView)view.findViewById(R.id.rule_example);
	}

	public String getBlacklistEditText()
	{
		return m_blackListEdit.getText().toString();
	}

	public NameRule.Type getRuleType()
	{
		return m_currentType;
	}

	@Override
	public void onRestoreState(StateReader<FragmentStateKey> state)
	{
		// The fragment's own text and type are restored before the superclass restore, and setting
		// the text fires the watcher, which revalidates.
		setBlacklistEditText(state.readString(STATE_KEY_EDIT_TEXT));
		setRuleType(state.readEnum(STATE_KEY_RULE_TYPE, NameRule.Type.class));			 
		super.onRestoreState(state);
	}

	@Override
	public void onSaveState(StateWriter<FragmentStateKey> state)
	{
		// Saves the text and type before the superclass state, in the same order they are
		// restored.
		state.writeString(STATE_KEY_EDIT_TEXT, getBlacklistEditText());
		state.writeEnum(STATE_KEY_RULE_TYPE, getRuleType());		
		super.onSaveState(state);
	}

	public void setBlacklistEditText(String text)
	{
		m_blackListEdit.setText(text);
	}

	/**
	 * Set rule type. Depending on rule type the label for rule type, the rule
	 * example text and the EditText hint are changed
	 */
	public void setRuleType(NameRule.Type type)
	{
		m_currentType = type;
		// Only APPLICATION_NAME gets the application wording. Any other value, null included,
		// falls to the package-name wording, while m_currentType keeps the value as given.
		if(type == NameRule.Type.APPLICATION_NAME)
		{
			// The description string is formatted with the localized name of the kind of name as
			// its argument.
			m_ruleDescTextView.setText(
					GuiResources.getString(R.string.name_rule_description, GuiResources.getString(R.string.name_rule_application_name)));
			m_ruleExampleTextView.setText(R.string.name_rule_example_application);
			m_blackListEdit.setHint(R.string.name_rule_hint_application);
		}
		else
		{
			m_ruleDescTextView.setText(GuiResources.getString(R.string.name_rule_description,
					GuiResources.getString(R.string.name_rule_package_name)));
			m_ruleExampleTextView.setText(R.string.name_rule_example_package);
			m_blackListEdit.setHint(R.string.name_rule_hint_package);
		}
	}
	
	@Override
	public void validate()
	{
		// Valid exactly when StringUtils.isNullOrEmpty is false for the current text.
		onValidStateChanged(!StringUtils.isNullOrEmpty(m_blackListEdit.getText().toString()));
	}
}
