/*
 * Shows the owner details from the antiTheftCompanyInfo setting, along with the phone numbers of
 * trusted contacts marked for the lock screen, as a wizard step that accepts every event.
 * Selecting a number passes it through forwardContact to sendMessage. sendMessage posts it with
 * the deviceLockTrustedContactCall handle only when the device has telephony. hasMissingDetails
 * reuses collectContacts to check whether any details exist.
 */
package app.antitheft2;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import java.util.ArrayList;
import java.util.List;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import app.antitheft3.AntiTheftHelpPages;
import app.antitheft3.AntiTheftKeys;
import app.model2.AlertConfig;
import app.model2.ContactForm;
import settings.antitheft.AntiTheftSettings;
import com.quanorix.framework.commands.CommandHelper;
import analytics.EventBusProxy;
import app.config6.CommandKeys;
import app.config6.ListUtils;
import com.quanorix.utilities.StringUtils;
import device2.TelephonyInfo;
import app.forms.ItemListFragment;
import presenters.ScreenPresenter;
import settings.SettingsFacade;
import uires.GuiStrings;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

public class TrustedContactsFragment extends PageController implements FlowHandler {
    public static void forwardContact(TrustedContactsFragment productHashRequestHandler, String data) {
        productHashRequestHandler.sendMessage(data);
    }

    /**
     * Flattens the numbers of every contact with isShowOnLockScreen set, in contact order. For
     * example, a shown contact A with 2 numbers and a hidden contact B with 1 number give A's 2
     * numbers.
     */
    public static List collectContacts() {
        List numbers = new ArrayList<>();
        List contacts = (List) CommandHelper.send(AntiTheftKeys.getTrustedContacts).getResult();
        for (AlertConfig co : (List<AlertConfig>) contacts) {
            if (co.isShowOnLockScreen()) {
                numbers.addAll(co.getNumbers());
            }
        }
        return numbers;
    }

    /* True when any owner detail or lock-screen contact is available. */
    public static boolean hasMissingDetails() {
        ContactForm details = (ContactForm) SettingsFacade.get(AntiTheftSettings.antiTheftCompanyInfo);
        // For example, a form with only an email gives true without querying the contacts. A null
        // form, or one with an empty name and email, falls through to collectContacts.
        return (details != null && (!StringUtils.isNullOrEmpty(details.getCompanyName()) || !StringUtils.isNullOrEmpty(details.getEmail()))) || !ListUtils.isEmpty(collectContacts());
    }

    public ItemListFragment model = new ItemListFragment();

    @Override
    public ScreenPresenter getFragment() {
        return this.model;
    }

    @Override
    public void onAttach(StepContext context) {
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setTitleResource(GuiStrings.trustedContactsInfoTitle);
        ContactForm contactInfo = (ContactForm) SettingsFacade.get(AntiTheftSettings.antiTheftCompanyInfo);
        // With no stored form the name and number fields are not set, but the contact list still
        // loads.
        if (contactInfo != null) {
            this.model.setName(contactInfo.getCompanyName());
            this.model.setNumber(contactInfo.getEmail());
        }
        this.model.setItems(collectContacts());
        this.model.setListener(new ItemListFragment.ItemListener() {
            @Override
            public void onSelected(String currentValue) {
                forwardContact(TrustedContactsFragment.this, currentValue);
            }
        });
    }

    public final void sendMessage(String currentValue) {
        // Without telephony the selection is dropped.
        if (((TelephonyInfo) getService(TelephonyInfo.class)).hasTelephonyFeature()) {
            ((EventBusProxy) lookup(EventBusProxy.class)).setEventHandle(CommandKeys.deviceLockTrustedContactCall, currentValue);
        }
    }

    @Override
    public boolean accepts(IWizardEvent action) {
        return true;
    }
}
