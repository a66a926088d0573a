/*
 * Lets the user enter an identifier for the device and stores it in the ENDPOINT_DEVICE_ID
 * setting. Saving happens from a standalone page's Save button or on the wizard's NEXT event. On
 * attach, the field is filled with the stored id or, when that is null or empty, with the profile
 * user name from contacts. No access right is required, and the page keeps no wizard state.
 */
package com.quanorix.endpointsettingsgui.gui.controllers;

import com.quanorix.commoncore.androidapi.Contacts;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpointsettingsgui.R;
import com.quanorix.endpointsettingsgui.gui.fragments.DeviceIdentificationPageFragment;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.common.HelpMdmCore;
import com.quanorix.utilities.AccessRight;
import com.quanorix.utilities.StringUtils;

/**
 * Page for entering id for device
 */
@AnalyticsName(value = "DeviceIdentification")
public class DeviceIdentificationPageController extends PageController implements IWizardSubPage {

    public DeviceIdentificationPageFragment m_fragment;

    public DeviceIdentificationPageController() {
        m_fragment = new DeviceIdentificationPageFragment();
    }

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.EVERYONE;
    }

    @Override
	public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);

        setHeader(R.string.device_identification_header);
        setHelpPage(HelpMdmCore.REMOTE_ADMINISTRATOR_USER_DETAILS);

        // Always a fresh CommonValidationListener, since onWizardPageInit here stores nothing to
        // replace it.
        m_fragment.setValidationStatusListener(new CommonValidationListener());
        m_fragment.setOnFragmentClickListener(this);

        showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_SAVE);

        setupDeviceId();
    }

    @Override
    public void onFragmentClick(int code) {
        if (code == CommonButtonBarButtons.BUTTON_SAVE.getCode()) {
            // Save has no validation step here: the value is stored and the page closes.
            save();
            navigateBack();
        }
        super.onFragmentClick(code);
    }

    @Override
    public boolean onWizardEvent(IWizardEvent event) {
        // The id is stored on NEXT, and true is returned for every event, so no event is refused.
        if (event == WizardEvent.NEXT) {
            save();
        }
        return true;
    }

    public final void save() {
        SettingsHelper.set(SettingKey.ENDPOINT_DEVICE_ID, m_fragment.getDeviceId());
    }

    @Override
    public void onWizardPageInit(final IWizardController wizard) { }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    public final void setupDeviceId() {
        String deviceId = SettingsHelper.get(SettingKey.ENDPOINT_DEVICE_ID);
        // A null or empty stored id falls back to the device profile's user name; any other stored
        // value is shown unchanged.
        if (StringUtils.isNullOrEmpty(deviceId)) {
            Contacts contacts = AndroidApiServiceManager.get(Contacts.class);
            deviceId = contacts.getProfileUserName();
        }
        m_fragment.setDeviceId(deviceId);
    }
}
