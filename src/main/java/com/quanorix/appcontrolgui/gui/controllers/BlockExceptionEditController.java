/*
 * Runs an admin-only page for adding or editing one exception rule, whose application id is a
 * single text field. createEditParams packs a rule's index and id under the keys that
 * onRestoreState reads. When no params are given, the index keeps its default of -1, which marks a
 * new rule. The bottom button saves through an add or update command chosen by that index and then
 * navigates back. onSaveState stores the field's current text, so unsaved edits survive when the
 * controller is recreated.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolcore.common.HelpAppControl;
import com.quanorix.appcontrolcore.common.rule.ExceptionRule;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.common.entities.EditRuleData;
import com.quanorix.appcontrolgui.gui.fragments.BlockExceptionEditFragment;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.utilities.AccessRight;

public class BlockExceptionEditController
		extends PageController
{
	/**
	 * Bottom-bar button with code 0. onFragmentClick compares against this code.
	 */
	public static final ActionButton BUTTON_ADD_EXCEPTION = ActionButtonFactory.createButton(0, R.string.title_exceptions_activity);

	public BlockExceptionEditFragment m_fragment = new BlockExceptionEditFragment();

	/**
	 * -1 means a new rule is being added. Any other value is the index of the rule being edited.
	 */
	public int m_currentItemIndex = -1;
	/**
	 * Prefills the text field on attach. It is empty when adding.
	 */
	public String m_currentItemApplicationId = "";

	/**
	 * Creates parameters needed for the controller.
	 */
	public static StateWriter<ControllerStateKey> createEditParams(ExceptionRule exceptionRule)
	{
		StateWriter<ControllerStateKey> parameters = new StateWriter<>();
		// Uses the same keys that onRestoreState reads back.
		parameters.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, exceptionRule.getIndex());
		parameters.writeString(ControllerStateKey.CURRENT_ITEM_DATA, exceptionRule.getApplicationId());

		return parameters;
	}

	@Override
	public AccessRight getRequiredAccessRight()
	{
		return AccessRight.ADMIN;
	}

	@Override
	public void onAttachToFragment(PageFragment rootFragment)
	{
		super.onAttachToFragment(rootFragment);

		setHeader(R.string.title_exceptions_activity);
		setHelpPage(HelpAppControl.RULES_EXCEPTION_ADD);
		showBottomBarButtons(null, BUTTON_ADD_EXCEPTION);

		m_fragment.setValidationStatusListener(new CommonValidationListener());
		m_fragment.setOnFragmentClickListener(this);
		m_fragment.setExceptionsEditText(m_currentItemApplicationId);
	}

	@Override
	public void onFragmentClick(int fragmentId)
	{
		if (fragmentId == BUTTON_ADD_EXCEPTION.getCode())
		{
			// Saves before navigating back so the command is sent while this page is still
			// attached.
			save();
			navigateBack();
		}
		else
		{
			super.onFragmentClick(fragmentId);
		}
	}

	@Override
	public PageContentFragment getFragment()
	{
		return m_fragment;
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> state)
	{
		m_currentItemIndex = state.readInt(ControllerStateKey.CURRENT_ITEM_INDEX);
		m_currentItemApplicationId = state.readString(ControllerStateKey.CURRENT_ITEM_DATA);
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> state)
	{
		state.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, m_currentItemIndex);
		// Writes the typed text rather than the original id, so a restored page shows what the
		// user entered.
		state.writeString(ControllerStateKey.CURRENT_ITEM_DATA, m_fragment.getExceptionsEditText());
	}

	public final void save()
	{
		// does not contain exception rule => addition case
		if (m_currentItemIndex == -1)
		{
			// Adding sends just the text. Updating wraps the index and the text in an
			// EditRuleData.
			CommandHelper.send(GuiCmdCode.ADD_EXCEPTION_RULES, m_fragment.getExceptionsEditText());
		}
		else
		{
			CommandHelper.send(GuiCmdCode.UPDATE_EXCEPTION_RULE, new EditRuleData(m_currentItemIndex, m_fragment.getExceptionsEditText()));
		}
	}
}
