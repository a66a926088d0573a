/*
 * Adds endpoint-specific buttons to the debug actions page, all wired when the page is attached.
 * Each button writes settings directly, sends a command through CommandHelper, or navigates to a
 * sub-page. The wipe, lock and unenroll handlers send their commands on click, with no
 * confirmation step in this class. The phishing-history button fills the history with sample
 * entries through addPhishingPages.
 */
package com.quanorix.endpoint.gui.debug.controllers;

import com.quanorix.endpoint.R;

import android.view.View;

import com.quanorix.antiphishingcore.common.CmdCode;
import com.quanorix.antiphishingcore.common.entities.AntiphishingResultCategory;
import com.quanorix.antiphishingcore.core.logs.AntiphishingHistoryItem;
import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.antispamcore.core.settings.SettingKey;
import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.debug.controllers.DebugActionsPageControllerBase;
import com.quanorix.commontools.common.entities.UserAction;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmgui.gui.debug.MDMDebugInfoPageController;

public class EndpointDebugActionsPageController extends DebugActionsPageControllerBase {

	/**
	 * Inserts three sample history entries, each stamped with the current time, one for each of
	 * the malware, phishing and scam categories. The phishing entry uses the constructor without a
	 * user action. The other two record that the user proceeded anyway.
	 */
	public final void addPhishingPages() {
		CommandHelper.send(
			CmdCode.ANTIPHISHING_HISTORY_ADD_ITEM,
			new AntiphishingHistoryItem(
				"www.malware.com", System.currentTimeMillis(), AntiphishingResultCategory.MALWARE, "com.android.chrome", UserAction.PROCEED_ANYWAY));
		CommandHelper.send(
			CmdCode.ANTIPHISHING_HISTORY_ADD_ITEM,
			new AntiphishingHistoryItem(
				"www.phishing.com", System.currentTimeMillis(), AntiphishingResultCategory.PHISHING, "com.android.chrome"));
		CommandHelper.send(
			CmdCode.ANTIPHISHING_HISTORY_ADD_ITEM,
			new AntiphishingHistoryItem(
				"www.scam.com", System.currentTimeMillis(), AntiphishingResultCategory.SCAM, "com.android.chrome", UserAction.PROCEED_ANYWAY));

	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);

		// Turns antispam on together with both SMS-command settings, then appends a newly
		// initialised rule to the admin rule list. Each click appends one more rule.
		getFragment().addDebugButton(
			R.string.debug_dialog_antispam_set_as_active, view -> {
				SettingsHelper.set(SettingKey.ANTISPAM_ACTIVE, true);
				SettingsHelper.set(com.quanorix.endpoint.antitheft.core.settings.SettingKey.ANTITHEFT_ACTIVE_SMS_COMMANDS, true);
				SettingsHelper.set(com.quanorix.endpoint.antitheft.core.settings.SettingKey.ANTITHEFT_ACTIVE_SMS_COMMANDS_CONSOLE, true);
				final AntispamRule rule = new AntispamRule();
				rule.initNewInstance();
				SettingsHelper.addList(SettingKey.ANTISPAM_ADMIN_RULE_LIST, rule);
			});

		// Turns the same three flags off and removes the user rule list. The admin rule list that
		// the activate button appends to is left as it is.
		getFragment().addDebugButton(
			R.string.debug_dialog_antispam_set_as_inactive, view -> {
				SettingsHelper.set(SettingKey.ANTISPAM_ACTIVE, false);
				SettingsHelper.set(com.quanorix.endpoint.antitheft.core.settings.SettingKey.ANTITHEFT_ACTIVE_SMS_COMMANDS, false);
				SettingsHelper.set(com.quanorix.endpoint.antitheft.core.settings.SettingKey.ANTITHEFT_ACTIVE_SMS_COMMANDS_CONSOLE, false);
				SettingsHelper.remove(SettingKey.ANTISPAM_USER_RULE_LIST);
			});

		getFragment().addDebugButton(
			R.string.mdm_module_caption, new View.OnClickListener() {

				public void onClick(View view) {
					// Opens the MDM debug page as a sub-page of this one.
					navigateToSubPage(MDMDebugInfoPageController.class);
				}
			});

		getFragment().addDebugButton(
			R.string.debug_dialog_antitheft_wipe, new View.OnClickListener() {

				public void onClick(View view) {
					// Sends the full-wipe command. The next button sends a separate command that
					// performs a quick wipe followed by a factory reset.
					CommandHelper.send(AntitheftCoreCmdCode.WIPE_PERFORM_FULL_WIPE);

				}
			});

		getFragment().addDebugButton(
			R.string.debug_dialog_antitheft_quick_wipe, new View.OnClickListener() {

				public void onClick(View view) {
					CommandHelper.send(AntitheftCoreCmdCode.WIPE_PERFORM_QUICK_WIPE_AND_FACTORY_RESET);
				}
			});

		getFragment().addDebugButton(
			R.string.debug_dialog_antitheft_lock_device, new View.OnClickListener() {

				public void onClick(View view) {
					CommandHelper.send(com.quanorix.commontools.common.CmdCode.DEVICE_LOCK_LOCK, Integer.valueOf(2));
				}
			});

		getFragment().addDebugButton(
			R.string.antiphishing_history_feature_caption, new View.OnClickListener() {

				public void onClick(View view) {
					// Goes through addPhishingPages, so each click adds three more sample entries.
					addPhishingPages();
				}
			});

		getFragment().addDebugButton(
			R.string.debug_dialog_mdm_unenroll, new View.OnClickListener() {

				public void onClick(View view) {
					CommandHelper.send(MdmCmdCode.MDM_UNENROLL);
				}
			});

	}

}
