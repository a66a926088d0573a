/*
 * Shows the compliance detail of one installed application and the actions that apply to it. The
 * package name travels through createParams and onSaveState into onRestoreState, which loads the
 * ApplicationCompliance into m_item with GET_COMPLIANCE_DETAIL. refreshPage then derives
 * m_pageState from the item's blocking rules and exception flag and updates the fragment text, the
 * bottom bar, the page status and the action buttons. Action buttons send exception or name rule
 * commands, and the remove button uninstalls the app. The compliance-change event or a return to
 * the foreground reloads m_item and redraws the page.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.appcontrolcore.common.rule.CategoryRule;
import com.quanorix.appcontrolcore.common.rule.InstallationSourceRule;
import com.quanorix.appcontrolcore.common.rule.NameRule;
import com.quanorix.appcontrolcore.common.rule.PermissionRule;
import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.common.entities.EditRuleData;
import com.quanorix.appcontrolgui.gui.fragments.ComplianceDetailFragment;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.helpers.InstalledApplicationUiHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.securityauditgui.gui.common.entities.ApplicationPermissionsCategoryUI;

import java.util.ArrayList;
import java.util.List;

public class ComplianceDetailController extends PageController {

	// / nastatveny obsah strankz sa meni v zavislosti od stavu, v akom je
	// aplikacia
	public enum PageState {
		/**
		 * refreshPage picks WHITELISTED whenever the item has an exception, even if blocking rules
		 * are listed too. It picks BLOCKED for blocking rules without an exception, and NO_RULE
		 * otherwise.
		 */
		BLOCKED, WHITELISTED, NO_RULE
	};

	public ComplianceDetailFragment m_fragment = new ComplianceDetailFragment();

	/**
	 * While this is null, refreshPage navigates back instead of drawing the page.
	 */
	public ApplicationCompliance m_item;

	public PageState m_pageState = PageState.NO_RULE;

	public static StateWriter<ControllerStateKey> createParams(String packageName) {
		StateWriter<ControllerStateKey> params = new StateWriter<ControllerStateKey>();
		params.writeString(ControllerStateKey.PACKAGE_NAME, packageName);
		return params;
	}

	/**
	 * Builds one line per recognised rule, each ending in a newline, so a package-name NameRule
	 * plus a GAME CategoryRule give two lines. Null input gives an empty string. Permission rules
	 * without a UI category add nothing, and so do installation source rules that do not block
	 * unknown sources and any other rule type.
	 */
	public final String createAppliedRulesDescription(List<AppControlRuleBase> rules) {
		StringBuilder result = new StringBuilder();

		if (rules != null) {
			for (AppControlRuleBase r : rules) {
				if (r instanceof NameRule) {
					NameRule nRule = (NameRule) r;
					if (nRule.getType() == NameRule.Type.APPLICATION_NAME) {
						result.append(GuiResources.getString(R.string.compliance_rule_application_name, nRule.getApplicationId()));
						result.append("\n");
					} else {
						result.append(GuiResources.getString(R.string.compliance_rule_package_name, nRule.getApplicationId()));
						result.append("\n");
					}
				} else if (r instanceof CategoryRule) {
					CategoryRule cRule = (CategoryRule) r;
					int catNameId = InstalledApplicationUiHelper.getCategoryResId(cRule.getCategory());
					result.append(GuiResources.getString(R.string.compliance_rule_category, GuiResources.getString(catNameId)));
					result.append("\n");
				} else if (r instanceof PermissionRule) {
					PermissionRule pRule = (PermissionRule) r;
					ApplicationPermissionsCategoryUI category = ApplicationPermissionsCategoryUI.getEntityForCategory(pRule.getCategory());
					if (category != null) {
						result.append(GuiResources.getString(R.string.compliance_rule_permission, GuiResources.getString(category.getStringId())));
						result.append("\n");
					}
				} else if (r instanceof InstallationSourceRule) {
					InstallationSourceRule isRule = (InstallationSourceRule) r;
					if (isRule.isBlockedUnknownSources()) {
						result.append(GuiResources.getString(R.string.compliance_rule_unknown_sources));
						result.append("\n");
					}
				}
			}
		}

		return result.toString();
	}

	@Override
	public void onAction(int action) {
		// None of these branches redraws the page itself; what is shown changes only once m_item
		// is reloaded.
		if (action == AppControlActionButtons.ADD_EXCEPTION.getCode()) {
			CommandHelper.send(GuiCmdCode.ADD_EXCEPTION_RULES, m_item.getPackageName());
		} else if (action == AppControlActionButtons.REMOVE_EXCEPTION.getCode()) {
			// Removal takes the rules from getWhiteListedBy, not the package name that adding
			// uses.
			CommandHelper.send(GuiCmdCode.REMOVE_EXCEPTION_RULES, m_item.getWhiteListedBy());
		} else if (action == AppControlActionButtons.BLOCK_BUTTON.getCode()) {
			EditRuleData data = new EditRuleData(NameRule.Type.PACKAGE_NAME, m_item.getPackageName());
			CommandHelper.send(GuiCmdCode.ADD_NAME_RULES, data);
		} else {
			super.onAction(action);
		}
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);

		setHeader(R.string.compliance_detail);
		m_fragment.setOnFragmentClickListener(this);

		refreshPage();
	}

	@Override
	public void onForeground() {
		super.onForeground();

		// The handler ignores the list it receives and refetches m_item by package name, so this
		// call only refreshes the page.
		List<ApplicationCompliance> list = (List<ApplicationCompliance>) CommandHelper
				.getLastEventData(EventCode.OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED);
		onOutOfComplianceStatusChange(list);
	}

	@Override
	public void onFragmentClick(int code) {
		if (code == CommonButtonBarButtons.BUTTON_REMOVE.getCode()) {
			// After the uninstall is started, the code still goes to the base controller, as every
			// other code does.
			AndroidApiServiceManager.get(PackageManager.class).uninstallApp(m_item.getPackageName());
		}

		super.onFragmentClick(code);
	}

	@Handler(declaredIn = EventCode.class, key = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED")
	public void onOutOfComplianceStatusChange(List<ApplicationCompliance> list) {
		if (m_item != null) {
			m_item = CommandHelper.send(
					CmdCode.GET_COMPLIANCE_DETAIL,
					m_item.getPackageName()).getResult();
			refreshPage();
		}
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> states) {
		String packageName = states.readString(ControllerStateKey.PACKAGE_NAME);
		// The result is stored even when it is null, and refreshPage then navigates back.
		m_item = CommandHelper.send(CmdCode.GET_COMPLIANCE_DETAIL, packageName).getResult();
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> states) {
		// m_item must be set here; onRestoreState reads this package name back.
		states.writeString(ControllerStateKey.PACKAGE_NAME, m_item.getPackageName());
	}

	public final void refreshPage() {
		if (m_item != null) {
			m_fragment.setApplicationName(m_item.getApplicationName());
			m_fragment.setPackageName(m_item.getPackageName());

			List<AppControlRuleBase> list = m_item.getBlockedBy();

			// An exception with one blocking CategoryRule gives WHITELISTED, and that rule is
			// still described, with true passed as the exception flag. No rules and no exception
			// give NO_RULE and no description.
			if ((list != null && !list.isEmpty()) || m_item.hasException()) {
				if (m_item.hasException()) {
					m_pageState = PageState.WHITELISTED;
				} else {
					m_pageState = PageState.BLOCKED;
				}

				m_fragment.refreshAppliedRules(createAppliedRulesDescription(list), m_item.hasException());
			} else {
				m_fragment.refreshAppliedRules(null, false);
				m_pageState = PageState.NO_RULE;
			}

			// Only a blocked app gets the remove button; the other states clear the bottom bar.
			if (m_pageState == PageState.BLOCKED) {
				showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_REMOVE);
			} else {
				hideBottomBarButtons();
			}

			List<ActionButton> navigationButtons = new ArrayList<ActionButton>();
			// When blocking is inactive, the page status is left as it was and the button list
			// stays empty, so the action bar is not touched.
			if (CommandHelper.send(CmdCode.BLOCKING_IS_ACTIVE).getResult()) {
				ItemStatus status;

				// BLOCKED needs attention and offers an exception; the other two states are normal
				// and offer blocking or removing the exception.
				switch (m_pageState) {
				case BLOCKED:
					status = ItemStatus.ATTENTION_REQUIRED;
					navigationButtons.add(AppControlActionButtons.ADD_EXCEPTION);
					break;
				case NO_RULE:
					status = ItemStatus.NORMAL;
					navigationButtons.add(AppControlActionButtons.BLOCK_BUTTON);
					break;
				case WHITELISTED:
					status = ItemStatus.NORMAL;
					navigationButtons.add(AppControlActionButtons.REMOVE_EXCEPTION);
					break;
				default:
					status = ItemStatus.UNDEFINED;
					break;
				}

				setPageStatus(status);
			}

			if (!navigationButtons.isEmpty()) {
				getPageFrameFragment().getActionBar().setFixedAndOverflowActionButtons(ActionButtonFactory.createButtons(), navigationButtons);
			}
		} else {
			navigateBack();
		}
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}
}
