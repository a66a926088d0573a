/*
 * Edits the lock-screen info: company name, contact email and note, stored under the company-info
 * setting. On attach it loads the stored item into the fragment. save() copies the fragment values
 * back into that item and stores it, and it runs both on the Save button, which then navigates
 * back, and on wizard NEXT. Editing requires admin rights, and the note shows a default text when
 * no message is stored.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.endpoint.R;
import com.quanorix.antitheftcore.common.HelpAntitheft;
import com.quanorix.antitheftcore.common.entities.LockScreenInfoItem;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.AccessRestrictionPageController;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.endpoint.antitheft.gui.fragments.LockSettingsPageFragment;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.AccessRight;
import com.quanorix.utilities.StringUtils;

@SuppressWarnings({"synthetic-access"})
public class LockSettingPageController extends AccessRestrictionPageController implements IWizardSubPage {

    public LockSettingsPageFragment m_fragment;
    // The item that save() changes and stores. Because attach replaces a null or EMPTY value with
    // a new instance, save() never writes into the shared EMPTY object, as long as attach ran
    // first.
    public LockScreenInfoItem m_lockScreenInfoItem;

    public LockSettingPageController() {
        m_fragment = new LockSettingsPageFragment();
    }

    @Override
    public LockSettingsPageFragment getFragment() {
        return m_fragment;
    }

    @Override
    public boolean onWizardEvent(IWizardEvent a_event) {
        // Wizard NEXT stores the form before the wizard moves on; other events are accepted
        // without saving.
        if (a_event == WizardEvent.NEXT) {
            save();
        }
        return true;
    }

    @Override
    public void onAttachToFragment(PageFragment a_fragment) {
        super.onAttachToFragment(a_fragment);

        setHeader(R.string.anti_theft_lock_settings);
        setHelpPage(HelpAntitheft.LOCK_SCREEN_SETTINGS);

        m_fragment.setOnFragmentClickListener(this);
        PageController.CommonValidationListener commonValidationListener = new PageController.CommonValidationListener();
        m_fragment.setValidationStatusListener(commonValidationListener);

        // With nothing stored, a new empty item becomes the one save() writes into.
        m_lockScreenInfoItem = SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_COMPANY_INFO);
        // The note falls back to the default text when the stored message is null or empty, and
        // save() recognises that text and skips it.
        if (m_lockScreenInfoItem != null) {
            m_fragment.setCompanyName(m_lockScreenInfoItem.getCompanyName());
            m_fragment.setContactEmail(m_lockScreenInfoItem.getEmail());
            m_fragment.setNote(
                    StringUtils.isNullOrEmpty(m_lockScreenInfoItem.getMessage()) ? GuiResources.getString(R.string.lock_screen_default_message_title) : m_lockScreenInfoItem.getMessage());
        }
        // This is an identity comparison, so only the shared EMPTY instance is replaced, not an
        // item that merely has empty fields.
        if (m_lockScreenInfoItem == null || m_lockScreenInfoItem == LockScreenInfoItem.EMPTY) {
            m_lockScreenInfoItem = new LockScreenInfoItem();
        }
    }

    @Override
    public ActionButton getRightActionButton() {
        return CommonButtonBarButtons.BUTTON_SAVE;
    }

    @Override
    public AccessRight getMinimumEditRights() {
        return AccessRight.ADMIN;
    }

    @Override
    public int getEditButtonLabel() {
        return R.string.front_button_settings;
    }

    @Override
    public void onWizardPageInit(IWizardController a_wizard) {
    }

    @Override
    public void onFragmentClick(int a_fragmentResourceId) {
        // Save stores the form and then goes back; any other click goes to the base class.
        if (a_fragmentResourceId == CommonButtonBarButtons.BUTTON_SAVE.getCode()) {
            save();
            navigateBack();
        } else {
            super.onFragmentClick(a_fragmentResourceId);
        }
    }

    public final void save() {
        m_lockScreenInfoItem.setCompanyName(m_fragment.getCompanyName());
        m_lockScreenInfoItem.setEmail(m_fragment.getContactEmail());
        // the default text is shown as a placeholder only and is not stored
        if (!GuiResources.getString(R.string.lock_screen_default_message_title).equals(m_fragment.getNote())) {
            m_lockScreenInfoItem.setMessage(m_fragment.getNote());
        }
        SettingsHelper.set(AntitheftSettingKey.ANTITHEFT_COMPANY_INFO, m_lockScreenInfoItem);
    }

}
