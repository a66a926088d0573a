/*
 * Drives a customer care request form inside a wizard. On attach it sets up the submit bar and
 * prefills the form from user info, restored open parameters and a previously saved description,
 * then validates. Submitting builds a CustomerCareRequest from the view and sends it; on failure
 * the user can confirm to queue it for background sending, and both paths continue to the next
 * wizard page. The description typed so far is sent for saving whenever the page goes to the
 * background and is read back in setupDefaultData. Subclasses supply the list of case and issue
 * types.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.CustomerCareRequest;
import com.quanorix.commoncore.common.entities.UserInfo;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.entities.CustomerCareCaseType;
import com.quanorix.commongui.gui.common.fragments.CustomerCareFormPageFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.WizardSubPageController;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public abstract class CustomerCareFormPageControllerBase extends WizardSubPageController {

	/**
	 * Keys shared by getOpenParams and onRestoreState; getOpenParams writes only
	 * PARAM_NO_USER_MODE.
	 */
	public static ControllerStateKey PARAM_CASE_TYPE = ControllerStateKey.PARAM_1;
	public static ControllerStateKey PARAM_ISSUE_TYPE = ControllerStateKey.PARAM_2;
	public static ControllerStateKey PARAM_ISSUE_DESC = ControllerStateKey.PARAM_3;
	public static ControllerStateKey PARAM_NO_USER_MODE = ControllerStateKey.PARAM_4;

	public CustomerCareFormPageFragment m_fragment = new CustomerCareFormPageFragment();
	/**
	 * Filled by onRestoreState and read by setupDefaultData, so restored values only reach the
	 * form if restore runs before attach.
	 */
	public String m_initialCaseType;
	public String m_initialIssueType;
	public boolean m_noUserMode;

	public abstract List<CustomerCareCaseType> getCaseIssues();

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}

	@Override
	public void onAttachToFragment(PageFragment pageFragment) {
		super.onAttachToFragment(pageFragment);
		showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_SUBMIT);
		setBottomBarDarkMode(isInWizardMode());
		m_fragment.setOnFragmentClickListener(this);
		m_fragment.setValidationStatusListener(new PageController.CommonValidationListener());
		setHeader(R.string.customer_care_support_request);
		setupDefaultData();
		// Validation runs after prefilling, so the submit state reflects the default data rather
		// than an empty form.
		m_fragment.validate();
	}

	@Override
	public void onBackground() {
		super.onBackground();

		String descriptionText = m_fragment.getDescriptionText();
		// Paired with GET_SAVED_CUSTOMER_CARE_DESCRIPTION_TEXT in setupDefaultData, so unsent text
		// survives leaving and re-entering the page.
		CommandHelper.send(CmdCode.SAVE_CUSTOMER_CARE_DESCRIPTION_TEXT, descriptionText);
	}

	@Override
	public void onFragmentClick(int actionCode) {
		if (actionCode == CommonButtonBarButtons.BUTTON_SUBMIT.getCode()) {
			// Declared final so the dialog listener below can reuse the same request for the
			// background send.
			final CustomerCareRequest entity = new CustomerCareRequest();
			m_fragment.setupEntityFromView(entity);

			// A true result moves straight on; false shows the connection error dialog instead.
			boolean connectionOK = CommandHelper.send(CmdCode.SEND_CUSTOMER_CARE, entity).getResult();
			if (connectionOK) {
				navigateNext();
			} else {
				m_fragment.showConnectionErrorDialog(new SimpleClickFragment.OnFragmentClickListener() {
					@Override
					public void onFragmentClick(int actionCode) {
						// Only OK queues the request and moves on; any other dialog button leaves
						// the user on the form with the entered text intact.
						if (actionCode == CommonButtonBarButtons.BUTTON_OK.getCode()) {
							CommandHelper.send(CmdCode.CUSTOMER_CARE_SEND_BACKGROUND_REQUEST, entity);
							navigateNext();
						}
					}

					@Override
					public void onPremiumFeatureClick() {
					}
				});
			}
		}
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> stateReader) {
		if (stateReader.containsKey(PARAM_CASE_TYPE)) {
			m_initialCaseType = stateReader.readString(PARAM_CASE_TYPE);
		}

		if (stateReader.containsKey(PARAM_ISSUE_TYPE)) {
			m_initialIssueType = stateReader.readString(PARAM_ISSUE_TYPE);
		}

		if (stateReader.containsKey(PARAM_ISSUE_DESC)) {
			stateReader.readString(PARAM_ISSUE_DESC);
		}

		if (stateReader.containsKey(PARAM_NO_USER_MODE)) {
			m_noUserMode = stateReader.readBoolean(PARAM_NO_USER_MODE);
		}

	}

	public final void setupDefaultData() {
		UserInfo userInfo = CommandHelper.send(CmdCode.GET_USER_INFO).getResult();
		String savedDescriptionText = CommandHelper.send(CmdCode.GET_SAVED_CUSTOMER_CARE_DESCRIPTION_TEXT).getResult();
		CustomerCareRequest entity = new CustomerCareRequest();

		// The issue spinner starts disabled regardless of any restored values.
		m_fragment.getCaseIssueSpinner().setEnabled(false);

		m_fragment.setCaseTypes(getCaseIssues());

		// Without user info, none of the name, email or username fields are prefilled, and the
		// no-user substitution below does not happen either.
		if (userInfo != null) {
			if (!StringUtils.isNullOrEmpty(userInfo.getFirstName()))
				entity.setFirstName(userInfo.getFirstName());

			if (!StringUtils.isNullOrEmpty(userInfo.getSurname()))
				entity.setLastName(userInfo.getSurname());

			if (!StringUtils.isNullOrEmpty(userInfo.getEmail()))
				entity.setEmail(userInfo.getEmail());

			String userName = userInfo.getUsername();

			// Example: an empty username with m_noUserMode true becomes the customer_care_no_user
			// text, so the username is set and the license and username fields are hidden; with
			// m_noUserMode false, those fields stay visible for manual entry.
			if (StringUtils.isNullOrEmpty(userName) && m_noUserMode) {
				userName = GuiResources.getString(R.string.customer_care_no_user);
			}

			if (!StringUtils.isNullOrEmpty(userName)) {
				entity.setUsername(userName);
				m_fragment.hideLicenseUsernameFields();
			}
		}

		if (!StringUtils.isNullOrEmpty(m_initialCaseType))
			entity.setCaseType(m_initialCaseType);

		if (!StringUtils.isNullOrEmpty(m_initialIssueType))
			entity.setCaseIssue(m_initialIssueType);

		if (!StringUtils.isNullOrEmpty(savedDescriptionText)) {
			entity.setDescription(savedDescriptionText);
		}

		m_fragment.setupViewFromEntity(entity);
	}

	/**
	 * Builds the open parameters that onRestoreState reads back under PARAM_NO_USER_MODE.
	 */
	public static StateWriter<ControllerStateKey> getOpenParams(boolean noUser) {
		StateWriter<ControllerStateKey> stateWriter = new StateWriter<>();
		stateWriter.writeBoolean(PARAM_NO_USER_MODE, noUser);

		return stateWriter;
	}
}
