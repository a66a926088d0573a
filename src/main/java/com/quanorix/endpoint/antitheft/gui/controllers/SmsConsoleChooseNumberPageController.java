/*
 * Lets the user pick the phone number that an SMS console command will be sent to. The field is
 * prefilled from the ANTITHEFT_CONSOLE_LAST_USED_NUMBER setting, and the user may replace it by
 * picking a contact: the CONTACTS_PICK_CONTACT command starts the pick, and the result comes back
 * through the CONTACTS_CONTACT_SELECTED handler. Pressing Next with a non-empty number saves it as
 * the last used number and opens the command-choice page with that number. The page needs a
 * session and the admin right.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.endpoint.R;
import com.quanorix.antitheftcore.common.HelpAntitheft;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.entities.AccessAuthorization;
import com.quanorix.commontools.common.entities.ContactNumber;
import com.quanorix.commontools.common.entities.PhoneContact;
import com.quanorix.endpoint.antitheft.core.settings.SettingKey;
import com.quanorix.endpoint.antitheft.gui.fragments.SmsConsoleChooseNumberPageFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.AccessRight;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public class SmsConsoleChooseNumberPageController extends PageController {

    /**
     * Created once in the constructor, so every attach reuses the same fragment and whatever
     * number it currently holds.
     */
    public SmsConsoleChooseNumberPageFragment m_fragment;

    public SmsConsoleChooseNumberPageController() {
        m_fragment = new SmsConsoleChooseNumberPageFragment();
    }

    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);

        setHeader(R.string.antitheft_console_choose_number_header);
        setHelpPage(HelpAntitheft.SMS_COMMANDS);
        m_fragment.setOnFragmentClickListener(this);

        // Prefills the field with the number used last time; the setting is written only when Next
        // succeeds.
        String lastNumber = SettingsHelper.get(SettingKey.ANTITHEFT_CONSOLE_LAST_USED_NUMBER);
        m_fragment.setPhoneNumber(lastNumber);
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    /**
     * A contact with no usable number produces an empty string, so the field is cleared rather
     * than handed null.
     */
    @Handler(declaredIn = EventCode.class, key = "CONTACTS_CONTACT_SELECTED")
    public void onContactSelected(PhoneContact phoneContact) {
        String phoneNumber = extractPhoneNumberFromContact(phoneContact);
        if (StringUtils.isNullOrEmpty(phoneNumber)) {
            phoneNumber = "";
        }

        m_fragment.setPhoneNumber(phoneNumber);
    }

    /**
     * Looks only at the first entry of the contact's number list and ignores later ones, so [null,
     * "123"] returns null. It returns null when the list is null or empty. The contact itself is
     * not null-checked.
     */
    public final String extractPhoneNumberFromContact(PhoneContact phoneContact) {
        List<ContactNumber> contactNumbers = phoneContact.getContactNumbers();

        if (contactNumbers != null && contactNumbers.size() > 0) {
            ContactNumber contactNumber = contactNumbers.get(0);
            if ((contactNumber != null) && (contactNumber.getNumber() != null)) {
                return contactNumber.getNumber();
            }
        }

        return null;
    }

    @Override
    public void onFragmentClick(int id) {
        switch (id) {
            case R.id.button_next:
                String phoneNumber = m_fragment.getPhoneNumber();

                // A null or empty number does nothing: nothing is saved and the page does not
                // navigate.
                if ( ! StringUtils.isNullOrEmpty(phoneNumber)) {
                    SettingsHelper.set(SettingKey.ANTITHEFT_CONSOLE_LAST_USED_NUMBER, phoneNumber);
                    navigateToSubPage(SmsConsoleChooseCommandPageController.class,
                            SmsConsoleChooseCommandPageController.createInputParams(phoneNumber));
                }
                break;
            case R.id.trustedcontact_new_add_number:
                // The picked contact does not come back here; it arrives later in
                // onContactSelected.
                CommandHelper.send(CmdCode.CONTACTS_PICK_CONTACT);
                break;
        }
        // Every click id, handled or not, is also passed to the base class.
        super.onClick(id);
    }

    @Override
    public AccessAuthorization getAccessAuthorization() {
        return AccessAuthorization.SESSION;
    }

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.ADMIN;
    }
}
