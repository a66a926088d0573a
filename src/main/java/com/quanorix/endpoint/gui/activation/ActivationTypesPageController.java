/*
 * Drives the activation page inside a wizard. On attach it fills the fragment with the activation
 * types whose modules report themselves available, derives a PageState from the current license,
 * and pushes status, expiry text, license id and device name to the fragment. Clicking a menu row
 * wraps its descriptor in an ActivationWizardEvent for the wizard controller, which
 * onWizardPageInit must have stored beforehand. Access-right changes rerun the license-info
 * refresh, because whether that info is shown depends on admin rights.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.endpoint.R;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.common.HelpActivation;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationgui.common.ActivationWizardEvent;
import com.quanorix.activationgui.common.ActivationsTypeConfigManager;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.entities.CurrentAccessRights;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.AccessRight;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

@AnalyticsName("ActivationTypes")
public class ActivationTypesPageController extends PageController implements IWizardSubPage
{
	public enum PageState
	{
		NOT_ACTIVATED,
		LICENSE_VALID,
		LICENSE_GOING_TO_EXPIRE_SOON,
		LICENSE_EXPIRED
	}

	/**
	 * Created together with the controller and returned by getFragment, so every update goes to
	 * this single fragment instance.
	 */
	public final ActivationTypesPageFragment m_fragment = new ActivationTypesPageFragment();
	public IWizardController m_wizard;

	@Override
	public void onAttachToFragment(PageFragment pageFrameFragment)
	{
		super.onAttachToFragment(pageFrameFragment);
		setHeader(2131559464);
		setHelpPage(HelpActivation.LICENSE);

		m_fragment.setActivationMenuItems(getActivationControllers(true));
		m_fragment.setOnFragmentClickListener(this);
		m_fragment.setAuthorizationHandler(getPageFrameFragment());
		m_fragment.setMenuClickListener(this);

		// NORMAL is only a starting value; updateLicenseInfo replaces it through refreshPageStatus
		// whenever the license info is shown.
		setPageStatus(ItemStatus.NORMAL);

		updateLicenseInfo();

		PageState pageState = calculatePageState();

		// The uninstall overflow action is added only while no feature set is active.
		if (pageState.equals(PageState.NOT_ACTIVATED))
		{
			getPageFrameFragment().getActionBar().addOverflowActionButtons(Arrays.asList(new ActionButton[]{CommonActionButtons.UNINSTALL_BUTTON_USER}), true);
		}
	}

	@Override
	public boolean isStoredInNavigationStack()
	{
		return true;
	}

	@Override
	public PageContentFragment getFragment()
	{
		return m_fragment;
	}

	@Override
	public void onWizardPageInit(IWizardController wizardController)
	{
		m_wizard = wizardController;
	}

	@Override
	public boolean onWizardEvent(IWizardEvent event)
	{
		return true;
	}

	/**
	 * The checks run in priority order. An inactive feature set wins over expiry, and expiry wins
	 * over expiring soon, so an inactive license that has also expired still yields NOT_ACTIVATED.
	 */
	public final PageState calculatePageState()
	{
		PageState pageState;
		if (!LicensingHelper.isCurrentFeatureSetActive())
		{
			pageState = PageState.NOT_ACTIVATED;
		}
		else
		{
			if (LicensingHelper.isCurrentLicenseExpired())
			{
				pageState = PageState.LICENSE_EXPIRED;
			}
			else
			{
				if (LicensingHelper.isCurrentLicenseGoingToExpireSoon())
				{
					pageState = PageState.LICENSE_GOING_TO_EXPIRE_SOON;
				}
				else
				{
					pageState = PageState.LICENSE_VALID;
				}
			}
		}

		return pageState;
	}

	@Override
	public void onAction(int actionCode)
	{
		// Every other action code is passed on to the base page controller.
		if (actionCode == CommonActionButtons.UNINSTALL_BUTTON.getCode())
		{
			CommandHelper.send(CmdCode.UNINSTALL_APPLICATION);
		}
		else
		{
			super.onAction(actionCode);
		}
	}

	@Override
	public void onFragmentClick(int fragmentId)
	{
		// Rows are found by caption resource id, which the fragment sets as each row's view id. A
		// matching row starts its activation type through the wizard.
		UiActivationTypeDescriptor descriptor = m_fragment.getItem(fragmentId);
		if (descriptor != null)
		{
			invokeActivationType(descriptor);
		}
		// The converter view is not a menu row, so it sends its own command. Every other id,
		// including a matched row, also reaches the base handler.
		if (fragmentId == R.id.ActivationView_converter)
		{
			CommandHelper.send(com.quanorix.activationcore.common.CmdCode.ACTIVATION_OPEN_UP_CONVERTER_PAGE);
		}
		else
		{
			super.onFragmentClick(fragmentId);
		}
	}

	public final void updateLicenseInfo()
	{
		PageState pageState = calculatePageState();
		Boolean isVisible = CommandHelper.send(com.quanorix.activationcore.common.CmdCode.IS_ENABLED_SHOW_LICENSE_INFO).getResult();
		// A null result from the show-license-info command counts as visible, so the info is shown
		// by default.
		if (isVisible == null)
		{
			isVisible = true;
		}

		CurrentAccessRights rights = CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_GET_CURRENT_ACCESS_RIGHTS)
				.getResult();
		boolean hasAdminRights = rights.hasAccessRights(AccessRight.ADMIN);

		// license info is shown when enabled, otherwise only to administrators of a non-MSP license
		if (isVisible || (hasAdminRights && !LicensingHelper.getCurrentLicense().isMSPLicense()))
		{
			refreshPageStatus(pageState);
			setLicenseInfoText(pageState);

			m_fragment.setLicenseId(LicensingHelper.getCurrentLicense().getPublicId());
			m_fragment.setDeviceName(SettingsHelper.get(SettingKey.ECP_DEVICE_NAME));
		}
		else
		{
			// This branch also clears the device name, and the empty string makes setDeviceName
			// hide that view.
			m_fragment.hideLicenseInfo();
			m_fragment.setDeviceName("");
		}
	}

	public final void refreshPageStatus(PageState pageState)
	{
		// NOT_ACTIVATED has no case of its own and falls through to UNDEFINED.
		switch (pageState)
		{
		case LICENSE_VALID:
			setPageStatus(ItemStatus.NORMAL);
			break;
		case LICENSE_GOING_TO_EXPIRE_SOON:
			setPageStatus(ItemStatus.ATTENTION_REQUIRED);
			break;
		case LICENSE_EXPIRED:
			setPageStatus(ItemStatus.SECURITY_RISK);
			break;
		default:
			setPageStatus(ItemStatus.UNDEFINED);
			break;
		}
	}

	public final void setLicenseInfoText(PageState pageState)
	{
		ECPLicenseInfo currentLicense = LicensingHelper.getCurrentLicense();
		// A never-expiring license leaves day empty, so every text below is formatted with an
		// empty date.
		String day = "";
		// 9999-12-31 23:59:59 UTC marks a license that never expires
		if (currentLicense.getExpirationDate() != 253402300799000L)
		{
			day = DateTimeUtils.formatGMTDate(new Date(currentLicense.getExpirationDate()));
		}

		// The generic valid-until text is the fallback. A license that is both subscription and
		// auto-renewal gets the subscription text, because that check comes first.
		String licenseValidUntil = GuiResources.getString(2131558709, day);
		if (currentLicense.isSubscriptionLicense())
		{
			licenseValidUntil = getSubscriptionText(day, currentLicense);
		}
		else if (currentLicense.isAutoRenewalLicense())
		{
			licenseValidUntil = GuiResources.getString(2131558646, day);
		}

		m_fragment.setPageState(pageState, licenseValidUntil);
	}

	public final String getSubscriptionText(String date, ECPLicenseInfo info)
	{
		// A period value outside 1, 2, 3, 6 and 12 keeps this initial resource, the same one used
		// for value 1.
		int subscriptionResourceId = 2131560404;
		switch (info.getSubscriptionPeriod())
		{
		case 1:
			subscriptionResourceId = 2131560404;
			break;
		case 2:
			subscriptionResourceId = 2131560407;
			break;
		case 3:
			subscriptionResourceId = 2131560406;
			break;
		case 6:
			subscriptionResourceId = 2131560405;
			break;
		case 12:
			subscriptionResourceId = 2131560408;
			break;
		}

		// The period string is resolved first and passed into the outer text after the date.
		return GuiResources.getString(2131558740, date, GuiResources.getString(subscriptionResourceId));
	}

	public void invokeWizardEvent(IWizardEvent event)
	{
		// m_wizard stays null until onWizardPageInit runs, so a click handled before then cannot
		// reach the wizard.
		m_wizard.invokeWizardEvent(event);
	}

	public void invokeActivationType(UiActivationTypeDescriptor menuItem)
	{
		invokeWizardEvent(new ActivationWizardEvent(menuItem));
	}

	/**
	 * With the flag false, every descriptor is returned. With the flag true, a descriptor is kept
	 * when it has no module or when its module answers the availability command with Boolean.TRUE;
	 * a null or false answer drops it. The config manager's order is preserved.
	 */
	public static List<UiActivationTypeDescriptor> getActivationControllers(boolean availableForActivationOnly)
	{
		List<UiActivationTypeDescriptor> innerControllers = new LinkedList<UiActivationTypeDescriptor>();

		for (UiActivationTypeDescriptor descriptor : ServiceModulesManager.get(ActivationsTypeConfigManager.class).getActivationUIDescriptors())
		{
			if (!availableForActivationOnly
					|| descriptor.getModule() == null
					|| Boolean.TRUE.equals(CommandHelper.send(descriptor.getModule(), ActivationDirectCmdCode.IS_ACTIVATION_TYPE_AVALIABLE).getResult()))
			{

				innerControllers.add(descriptor);
			}
		}

		return innerControllers;
	}

	@Override
	public void onAccessRightsChanged()
	{
		super.onAccessRightsChanged();

		// Refreshed after the base handling, so the admin check in updateLicenseInfo sees the new
		// rights.
		updateLicenseInfo();
	}
}
