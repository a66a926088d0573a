/*
 * Wizard page shown while the device is locked. On attach it disables the up button and fetches
 * the lock reason by command. It hides the contact-owner button when no owner info is configured,
 * hides the emergency button without phone support, and shows the lock message. The unlock button
 * either cancels the lock directly, for reason 6, or advances the wizard with NEXT, and the
 * contact-owner button fires CONTACT_OWNER. updateLockScreenMessage also handles the
 * DEVICE_LOCK_UPDATE_USER_MESSAGE event, so the message can change while the page is shown.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.endpoint.R;
import com.quanorix.antitheftcore.common.entities.LockScreenInfoItem;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commoncore.common.AvailableFeatureHelper;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.endpoint.antitheft.gui.fragments.DeviceLockedPageFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.StringUtils;

@SuppressWarnings("synthetic-access")
public class DeviceLockedPageController extends PageController implements IWizardSubPage {

    /**
     * Wizard event fired by the contact-owner button; it is a distinct instance, so it is compared
     * by identity and never matches NEXT.
     */
    public static final WizardEvent CONTACT_OWNER = new WizardEvent("CONTACT_OWNER", true);

    public DeviceLockedPageFragment m_fragment;

    /**
     * Assigned in onWizardPageInit. onFragmentClick uses it for the unlock and contact-owner
     * buttons, so page init must happen before those clicks.
     */
    public IWizardController m_wizard;

    /**
     * Fetched again on every attach and checked again when the unlock button is pressed.
     */
    public int m_lockReason;

    public DeviceLockedPageController() {
        m_fragment = new DeviceLockedPageFragment();
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public boolean onWizardEvent(IWizardEvent a_event) {
        // Returning true accepts every wizard event with no action of its own.
        return true;
    }

    @Override
    public void onAttachToFragment(PageFragment a_fragment) {
        super.onAttachToFragment(a_fragment);
        getPageFrameFragment().getActionBar().setDefaultIcon(R.drawable.antitheft_section_antitheft_safe_preview);
        getPageFrameFragment().getActionBar().setUpButtonEnabled(false);

        m_fragment.setOnFragmentClickListener(this);

        // The command result is assigned straight to an int, so it must be a non-null integer.
        m_lockReason = CommandHelper.send(CmdCode.GET_LOCK_REASON).getResult();

        m_fragment.showLockReason(m_lockReason);

        // This check sends the admin-contacts command, as described in ContactOwnerPageController.
        if (!ContactOwnerPageController.isOwnerInfoConfigured()) {
            m_fragment.hideContactOwnerButton();
        }

        if (!AvailableFeatureHelper.isPhoneAvailable()) {
            m_fragment.hideEmergencyButton();
        }

        // lock reason 6: device locked only to show a message
        if (6 == m_lockReason) {
            // Both branches show the same stored user message; they differ only in page status and
            // header.
            setPageStatus(ItemStatus.ATTENTION_REQUIRED);
            setHeader(R.string.special_event_message_title);
            updateLockScreenMessage(SettingsHelper.get(SettingKey.DEVICE_LOCK_USER_MESSAGE));
        } else {
            setPageStatus(ItemStatus.SECURITY_RISK);
            setHeader(R.string.anti_theft_device_secured_title);
            updateLockScreenMessage(SettingsHelper.get(SettingKey.DEVICE_LOCK_USER_MESSAGE));
        }
    }

    @Handler(declaredIn = EventCode.class, key = "DEVICE_LOCK_UPDATE_USER_MESSAGE")
    public void updateLockScreenMessage(String message) {
        if (!StringUtils.isNullOrEmpty(message)) {
            m_fragment.setRemoteMessage(SettingsHelper.get(SettingKey.DEVICE_LOCK_USER_MESSAGE_TITLE), message);
        } else {
            LockScreenInfoItem lockScreenInfo = SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_COMPANY_INFO);
            if (lockScreenInfo != null && !StringUtils.isNullOrEmpty(lockScreenInfo.getMessage())) {
                m_fragment.setRemoteMessage("", lockScreenInfo.getMessage());
            } else {
                m_fragment.setRemoteMessage("", GuiResources.getString(R.string.lock_screen_default_message_title));
            }
        }
    }

    @Override
    public void onFragmentClick(int a_fragmentResourceId) {
        if (a_fragmentResourceId == R.id.unlock_pin_button) {
            // For reason 6 the unlock button cancels the lock by command instead of moving the
            // wizard to the next page.
            if (6 == m_lockReason) {
                CommandHelper.send(CmdCode.DEVICE_LOCK_CANCEL_LOCK);
            } else {
                m_wizard.invokeWizardEvent(WizardEvent.NEXT);
            }

        } else if (a_fragmentResourceId == R.id.emergency_button) {
            // The emergency call goes out as a command; the wizard state is left unchanged.
            CommandHelper.send(CmdCode.DEVICE_LOCK_EMERGENCY_CALL);
        } else if (a_fragmentResourceId == R.id.contact_owner_button) {
            m_wizard.invokeWizardEvent(CONTACT_OWNER);
        } else {
            super.onFragmentClick(a_fragmentResourceId);
        }
    }

    @Override
    public void onWizardPageInit(IWizardController a_wizard) {
        m_wizard = a_wizard;
    }

}
