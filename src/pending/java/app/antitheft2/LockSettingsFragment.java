/*
 * Edits the lock-screen owner details (company name, email and message) stored in the
 * antiTheftCompanyInfo setting, as a wizard step or a protected admin page. On attach, the stored
 * form fills the three fields, and a default text is shown when no message is stored. NEXT or
 * MENU_ITEM_14 writes the fields back into the form and stores it in the setting. The page also
 * listens for lock-state changes of that setting.
 */
package app.antitheft2;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.antitheft3.AntiTheftHelpPages;
import app.model2.ContactForm;
import settings.antitheft.AntiTheftSettings;
import app.usb.PermissionLevel;
import com.quanorix.utilities.StringUtils;
import forms.FormFragment;
import app.policy.storage.ConfigurationSettingObserver;
import app.resid.ResourceIds;
import com.quanorix.commongui.androidapi.GuiResources;
import app.base3.BaseScreen;
import app.base3.MenuActions;
import app.base3.MenuItem;
import app.base3.ProtectedFragment;
import settings.SettingsFacade;
import uires.GuiStrings;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

public class LockSettingsFragment extends ProtectedFragment implements FlowHandler {
    /**
     * Set in onAttachToFragment, which must run before saveSettings writes into it.
     */
    public ContactForm lockSettings;
    public FormFragment model = new FormFragment();

    @Override
    public FormFragment getFragment() {
        return this.model;
    }

    @Override
    public void onAttach(StepContext context) {
    }

    @Override
    public boolean accepts(IWizardEvent action) {
        if (action == WizardEvent.NEXT) {
            saveSettings();
        }
        // NEXT always proceeds: saving happens first and the event is accepted regardless.
        return true;
    }

    private void subscribeToLockState() {
        addListener(((ConfigurationSettingObserver) getService(ConfigurationSettingObserver.class)).observeSetting(AntiTheftSettings.antiTheftCompanyInfo).subscribe(locked -> onSettingLockChanged((Boolean) locked)));
    }

    private void saveSettings() {
        this.lockSettings.setCompanyName(this.model.getFirstText());
        this.lockSettings.setEmail(this.model.getSecondText());
        // The message is changed only when it differs from the default text, so an untouched
        // default is not stored as a custom message. For example, a stored empty message shows the
        // default, and saving it unchanged leaves the stored message empty.
        if (!GuiResources.getString(GuiStrings.defaultLockMessage).equals(this.model.getThirdText())) {
            this.lockSettings.setMessage(this.model.getThirdText());
        }
        SettingsFacade.set(AntiTheftSettings.antiTheftCompanyInfo, this.lockSettings);
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setTitleResource(GuiStrings.lockScreenSettingsTitle);
        setHelpPage(AntiTheftHelpPages.lockScreenPage);
        this.model.attachHost(this);
        this.model.setToggleListener(new BaseScreen.ToggleListener());
        this.lockSettings = (ContactForm) SettingsFacade.get(AntiTheftSettings.antiTheftCompanyInfo);
        if (this.lockSettings != null) {
            this.model.setFirstText(this.lockSettings.getCompanyName());
            this.model.setSecondText(this.lockSettings.getEmail());
            // A null or empty stored message shows the localized default text instead.
            this.model.setThirdText(StringUtils.isNullOrEmpty(this.lockSettings.getMessage()) ? GuiResources.getString(GuiStrings.defaultLockMessage) : this.lockSettings.getMessage());
        }
        if (this.lockSettings == null || this.lockSettings == ContactForm.DEFAULT) {
            // With nothing stored (null or the key's shared ContactForm.DEFAULT), saving starts
            // from a new ContactForm, so the shared default is never changed.
            this.lockSettings = new ContactForm();
        }
        subscribeToLockState();
    }

    @Override
    public int getTitleResId() {
        return ResourceIds.protectedPageTitle;
    }

    @Override
    public PermissionLevel getRequiredAccess() {
        return PermissionLevel.ADMIN;
    }

    @Override
    public MenuItem getFallbackItem() {
        return MenuActions.MENU_ITEM_14;
    }

    @Override
    public void onAction(int itemId) {
        // Saves, then leaves the page; other ids go to the superclass.
        if (itemId == MenuActions.MENU_ITEM_14.getResolvedId()) {
            saveSettings();
            navigateBack();
            return;
        }
        super.onAction(itemId);
    }
}
