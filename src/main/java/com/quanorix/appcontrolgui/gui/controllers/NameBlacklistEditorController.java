/*
 * Edits a single name block rule or creates a new one. Callers build its start parameters with
 * createEditRuleParams or createNewRuleParams, and onRestoreState reads the same two keys back
 * into m_currentItemIndex and m_ruleType. onAttachToFragment uses these to pick the header and,
 * when editing, to load the rule's current text. Pressing the block button saves through an add or
 * update command and then jumps to the page stack the core returns for the blocklist settings.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import android.util.Pair;

import com.quanorix.appcontrolcore.common.HelpAppControl;
import com.quanorix.appcontrolcore.common.rule.NameRule;
import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.common.entities.EditRuleData;
import com.quanorix.appcontrolgui.gui.fragments.NameBlacklistEditorFragment;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.utilities.AccessRight;

import java.util.LinkedHashMap;

public class NameBlacklistEditorController extends PageController {

	public NameBlacklistEditorFragment m_fragment = new NameBlacklistEditorFragment();
	/**
	 * Index of the rule being edited, or -1 when a new rule is being created; onAttachToFragment
	 * and save both branch on this value.
	 */
	public int m_currentItemIndex;
	public NameRule.Type m_ruleType;

	/**
	 * For an existing rule, stores its index and type so the editor can fetch it again with
	 * GET_NAME_RULE.
	 */
	public static StateWriter<ControllerStateKey> createEditRuleParams(NameRule rule) {
		StateWriter<ControllerStateKey> stateWriter = new StateWriter<>();
		stateWriter.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, rule.getIndex());
		stateWriter.writeEnum(ControllerStateKey.RULE_TYPE, rule.getType());
		return stateWriter;
	}

	public static StateWriter<ControllerStateKey> createNewRuleParams(NameRule.Type type) {
		StateWriter<ControllerStateKey> stateWriter = new StateWriter<>();
		// -1 marks the new-rule case, so save sends ADD_NAME_RULES instead of an update.
		stateWriter.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, -1);
		stateWriter.writeEnum(ControllerStateKey.RULE_TYPE, type);
		return stateWriter;
	}

	@Override
	public AccessRight getRequiredAccessRight() {
		return AccessRight.ADMIN;
	}

	@Override
	public void onAttachToFragment(PageFragment pageFragment) {
		super.onAttachToFragment(pageFragment);

		// Any type other than APPLICATION_NAME, including null, gets the application id header.
		if (m_ruleType == NameRule.Type.APPLICATION_NAME) {
			setHeader(R.string.block_application_name_header);
		} else {
			setHeader(R.string.block_application_id_header);
		}

		setHelpPage(HelpAppControl.RULES_NAME_ADD);

		showBottomBarButtons(null, AppControlActionButtons.BLOCK_BUTTON);
		m_fragment.setValidationStatusListener(new CommonValidationListener());
		m_fragment.setOnFragmentClickListener(this);
		m_fragment.setMenuClickListener(this);

		if (m_currentItemIndex != -1) { // edit
			// The core looks the rule up by the pair of type and index; if it returns null the
			// text field is left as it was.
			NameRule nameRule = CommandHelper.send(GuiCmdCode.GET_NAME_RULE, new Pair<>(m_ruleType, m_currentItemIndex)).getResult();
			if (nameRule != null) {
				m_fragment.setBlacklistEditText(nameRule.getApplicationId());
			}
		}
		// The type is handed to the fragment because save reads the rule type back from the
		// fragment, not from m_ruleType.
		m_fragment.setRuleType(m_ruleType);
	}

	@Override
	public void onFragmentClick(int buttonCode) {
		if (buttonCode == AppControlActionButtons.BLOCK_BUTTON.getCode()) {
			// Save runs first, while the fragment still holds the entered text, and only then does
			// the page navigate away.
			save();
			// The destination is built from a class-to-state map that the core returns for the
			// name tab of the blocklist settings.
			navigateToPage(
					GuiModuleNavigationPath.create((LinkedHashMap<Class<?>, StateWriter>) CommandHelper.send(CmdCode.BLOCK_APP_BLOCK_RULES_STACK,
							BlocklistSettingsController.NAME_TAB).getResult()));
		} else {
			super.onFragmentClick(buttonCode);
		}
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> savedState) {
		// Keys match those written by createEditRuleParams, createNewRuleParams and onSaveState,
		// so the index and type carry over both at navigation and at state restore.
		m_currentItemIndex = savedState.readInt(ControllerStateKey.CURRENT_ITEM_INDEX);
		m_ruleType = savedState.readEnum(ControllerStateKey.RULE_TYPE, NameRule.Type.class);
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> stateWriter) {
		stateWriter.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, m_currentItemIndex);
		stateWriter.writeEnum(ControllerStateKey.RULE_TYPE, m_ruleType);
	}

	public final void save() {
		if (m_currentItemIndex == -1) { // New
			CommandHelper.send(GuiCmdCode.ADD_NAME_RULES, new EditRuleData(m_fragment.getRuleType(), m_fragment.getBlacklistEditText()));
		} else {
			// Passes the stored index along with the type and text so the core knows which
			// existing rule to change.
			CommandHelper.send(GuiCmdCode.UPDATE_NAME_RULE, new EditRuleData(m_currentItemIndex, m_fragment.getRuleType(), m_fragment.getBlacklistEditText()));
		}
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}
}
