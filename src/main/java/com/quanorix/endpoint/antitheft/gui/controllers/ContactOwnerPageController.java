/*
 * Shows the device owner's contact details as a wizard page. The company name and email come from
 * the stored lock-screen info. The phone numbers come from admin contacts that are flagged to
 * appear on the lock screen. Tapping a number sends the trusted-contact call command, but only
 * when the device supports a SIM card. DeviceLockedPageController uses isOwnerInfoConfigured to
 * decide whether to offer its contact-owner button, and every wizard event is accepted here
 * without any action.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.endpoint.R;
import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.entities.LockScreenInfoItem;
import com.quanorix.antitheftcore.common.entities.TrustedContact;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commoncore.common.AvailableFeatureHelper;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.Lists;
import com.quanorix.endpoint.antitheft.gui.fragments.ContactOwnerPageFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactOwnerPageController extends PageController implements IWizardSubPage {

    public ContactOwnerPageFragment m_fragment;

    public ContactOwnerPageController() {
        m_fragment = new ContactOwnerPageFragment();
    }

    /**
     * The negated AND returns true as soon as any one of company name, email or phone list is
     * non-empty. For example, with only an email set it returns true. It sends a command on every
     * call through getContactPhoneNumbers.
     */
    public static boolean isOwnerInfoConfigured() {
        LockScreenInfoItem lockScreenInfo = SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_COMPANY_INFO);
        return !(StringUtils.isNullOrEmpty(lockScreenInfo.getCompanyName())
                && StringUtils.isNullOrEmpty(lockScreenInfo.getEmail()) && Lists.isNullOrEmpty(getContactPhoneNumbers()));
    }

    /**
     * Asks for the admin contacts by command and casts the result to a TrustedContact list. It
     * then collects, in contact order, all phone numbers of contacts whose show-on-lock-screen
     * flag is set. Duplicate numbers across contacts are kept, and the result is empty if no
     * contact qualifies.
     */
    public static List<String> getContactPhoneNumbers() {
        Object result = CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_ADMIN_CONTACTS).getResult();
        List<TrustedContact> adminContacts = (List<TrustedContact>) result;
        List<String> numbers = new ArrayList<String>();
        for (TrustedContact contact : adminContacts) {
            if (contact.isEnabledShowOnLockScreen()) {
                numbers.addAll(contact.getPhoneNumbers());
            }
        }
        return numbers;
    }

    @Override
    public void onAttachToFragment(PageFragment a_fragment) {
        super.onAttachToFragment(a_fragment);

        setHeader(R.string.anti_theft_contact_pdd);

        // Values are read fresh on every attach, so changes to the stored info appear the next
        // time the page attaches.
        LockScreenInfoItem lockScreenInfo = SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_COMPANY_INFO);
        m_fragment.setOwner(lockScreenInfo.getCompanyName());
        m_fragment.setEmail(lockScreenInfo.getEmail());
        m_fragment.setContactItems(getContactPhoneNumbers());
        // The anonymous listener forwards to the final onCallClick, so the SIM check applies to
        // every tap.
        m_fragment.setCallClickListener(new ContactOwnerPageFragment.OnCallClickListener() {
            @Override
            public void onCallClick(String phoneNumber) {
                ContactOwnerPageController.this.onCallClick(phoneNumber);
            }
        });
    }

    public final void onCallClick(String phoneNumber) {
        // Without SIM support the tap does nothing and gives no feedback.
        if (AvailableFeatureHelper.isSimCardSupported()) {
            CommandHelper.send(CmdCode.DEVICE_LOCK_TRUSTED_CONTACT_CALL, phoneNumber);
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public boolean onWizardEvent(IWizardEvent a_event) {
        // Returning true accepts every wizard event without acting on it.
        return true;
    }

    @Override
    public void onWizardPageInit(IWizardController a_wizard) {

    }
}
