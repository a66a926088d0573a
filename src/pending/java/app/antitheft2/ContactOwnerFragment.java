/*
 * Shows the lock-screen status page. On attach it reads the lock reason from the command bus and
 * caches it. It then sets the status, hides the dismiss or secondary button when their conditions
 * fail, and picks severity, title and message from that reason. Button presses go back through the
 * bus or through the StepContext stored by onAttach, so onAttach must run before any lock or
 * trusted-contact press. onUserMessage fills the hint texts on attach and also runs as a bus
 * handler when the message update event arrives.
 */
package app.antitheft2;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.model2.ContactForm;
import settings.antitheft.AntiTheftSettings;
import app.events3.EventKeys;
import com.quanorix.framework.commands.CommandHelper;
import app.config6.CommandKeys;
import app.config6.NotificationSeverity;
import com.quanorix.utilities.StringUtils;
import device2.TelephonyInfo;
import app.forms.StatusFragment;
import app.base2.SettingsKeys;
import presenters.ScreenPresenter;
import app.resid.Drawables;
import com.quanorix.commongui.androidapi.GuiResources;
import settings.SettingsFacade;
import uires.GuiStrings;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

public class ContactOwnerFragment extends PageController implements FlowHandler {
    /**
     * This custom wizard event is dispatched when the trusted contact button is pressed.
     */
    public static final WizardEvent contactOwnerAction = new WizardEvent("CONTACT_OWNER", true);
    /**
     * This is set only in onAttach. The lock and trusted-contact buttons use it, so before
     * onAttach they would throw NullPointerException.
     */
    public StepContext actionHandler;
    /**
     * The reason is cached on attach, so onAction branches on the same reason that decided what
     * the page shows.
     */
    public int currentLockState;
    public StatusFragment model = new StatusFragment();

    @Override
    public ScreenPresenter getFragment() {
        return this.model;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        getHost().getViewHolder().setIconResource(Drawables.ICON_LOCK);
        getHost().getViewHolder().setSelectionLocked(false);
        this.model.attachHost(this);
        // The lock reason picks the status, title and message shown. Unboxing fails if the bus
        // returns null.
        this.currentLockState = ((Integer) CommandHelper.send(CommandKeys.getLockReason).getResult()).intValue();
        this.model.setStatus(this.currentLockState);
        // The dismiss button stays only while some owner detail or lock-screen contact exists.
        if (!TrustedContactsFragment.hasMissingDetails()) {
            this.model.hideDismissButton();
        }
        // The secondary button is hidden when the device reports no phone type.
        if (!((TelephonyInfo) getService(TelephonyInfo.class)).hasPhoneType()) {
            this.model.hideSecondaryButton();
        }
        // Reason 6 shows as attention required with the default message. Every other reason shows
        // as a security risk with the user-set lock message.
        if (6 == this.currentLockState) {
            applySeverity(NotificationSeverity.ATTENTION_REQUIRED);
            setTitleResource(GuiStrings.attentionRequiredTitle);
            onUserMessage(GuiResources.getString(GuiStrings.defaultLockMessage));
            return;
        }
        applySeverity(NotificationSeverity.SECURITY_RISK);
        setTitleResource(GuiStrings.securityRiskTitle);
        // If the stored message is empty, onUserMessage falls back to the company info message and
        // then to the default text.
        onUserMessage((String) SettingsFacade.get(SettingsKeys.DEVICE_LOCK_USER_MESSAGE));
    }

    @Override
    public void onAction(int itemId) {
        // Buttons are matched by view id. Any id not handled here goes to the superclass.
        if (itemId == R.id.lockButton) {
            // For reason 6 the lock button cancels the lock. Otherwise it dispatches NEXT
            // through the context stored in onAttach.
            if (6 == this.currentLockState) {
                CommandHelper.send(CommandKeys.deviceLockCancelLock);
            } else {
                this.actionHandler.dispatchAction(WizardEvent.NEXT);
            }
        } else if (itemId == R.id.emergencyCallButton) {
            // The emergency call command is sent whatever the lock reason is.
            CommandHelper.send(CommandKeys.deviceLockEmergencyCall);
        } else if (itemId == R.id.trustedContactButton) {
            this.actionHandler.dispatchAction(contactOwnerAction);
        } else {
            super.onAction(itemId);
        }
    }

    @Override
    public void onAttach(StepContext context) {
        this.actionHandler = context;
    }

    @Handler(declaredIn = EventKeys.class, key = "DEVICE_LOCK_UPDATE_USER_MESSAGE")
    public void onUserMessage(String data) {
        // A non-empty message is shown with the title stored in DEVICE_LOCK_USER_MESSAGE_TITLE. An
        // empty or null one shows no title.
        if (!StringUtils.isNullOrEmpty(data)) {
            this.model.setHintTexts((String) SettingsFacade.get(SettingsKeys.DEVICE_LOCK_USER_MESSAGE_TITLE), data);
            return;
        }
        ContactForm details = (ContactForm) SettingsFacade.get(AntiTheftSettings.antiTheftCompanyInfo);
        // For example, data "" with a company message "Call IT" shows ("", "Call IT"). With no
        // company info, or a blank message, the default lock message is shown instead.
        if (details == null || StringUtils.isNullOrEmpty(details.getMessage())) {
            this.model.setHintTexts("", GuiResources.getString(GuiStrings.defaultLockMessage));
        } else {
            this.model.setHintTexts("", details.getMessage());
        }
    }

    @Override
    public boolean accepts(IWizardEvent action) {
        // Every wizard event is accepted. ContactListFragment refuses them all.
        return true;
    }
}
