/*
 * Shows a one-button dialog listing the SMS and call features this build does not support. Only
 * features whose product-config flag is off are listed. The controller owns its fragment and fills
 * the body text and bullet list when it is attached. The dialog closes on OK. It also closes after
 * a link in the body text is clicked, which first sends a command to open the matching help page.
 */
package com.quanorix.endpoint.gui.common;

import com.quanorix.endpoint.R;

import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commongui.androidapi.rtf.OnLinkClickedListener;
import com.quanorix.commongui.gui.common.controllers.AbstractDialogController;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.endpoint.common.HelpEndpoint;
import com.quanorix.framework.commands.CommandHelper;

public class SmsAndCallFeaturesRemovalPageController
        extends AbstractDialogController
        implements OnLinkClickedListener {

	/**
	 * The controller creates this fragment and returns it from getFragment, so both sides share
	 * one instance. onAttachToFragment reads the fragment's views, so bindToView must already have
	 * run or those calls fail on null views.
	 */
	public final SmsAndCallFeaturesRemovalPageFragment m_fragment = new SmsAndCallFeaturesRemovalPageFragment();

	public void onAttachToFragment() {
		super.onAttachToFragment();

		setHeaderText(R.string.wizard_page_title_remove_features_not_supported);
		showBottomButtons(null, CommonButtonBarButtons.BUTTON_OK);

		GuiHelper.setAsRTFTextWithLinks(m_fragment.getBodyTextView(), R.string.wizard_page_text_remove_components_not_supported, this);

		// Each disabled flag adds one bullet. With both flags on, nothing is appended to the list.
		if (!SecurityProductConfig.getInstance().ANTISPAM_ENABLED) {
			m_fragment.addTextItem(R.string.module_caption_antispam);
		}
		if (!SecurityProductConfig.getInstance().ANTITHEFT_SMS_COMMANDS_ENABLED) {
			m_fragment.addTextItem(R.string.antitheft_caption_commands);
		}
	}

	@Override
	public void onFragmentClick(int buttonCode) {
		if (CommonButtonBarButtons.BUTTON_OK.getCode() == buttonCode) {
			dismissDialog();
		}
	}

	@Override
	public void onLinkClicked(String strLink) {
		// The link text in strLink is ignored, so any link in the body opens the same help page
		// before the dialog is dismissed.
		CommandHelper.send(CmdCode.OPEN_HELP_PAGE, HelpEndpoint.SMS_AND_CALL_FEATURES_REMOVAL);
		dismissDialog();
	}

	public AbstractDialogFragment getFragment() {
		return m_fragment;
	}
}
