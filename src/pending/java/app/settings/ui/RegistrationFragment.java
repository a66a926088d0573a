/*
 * Drives the registration page of the license activation flow. It fills a form model with
 * countries, required attributes and a stored email. When the register button is pressed, it turns
 * the form into attribute/value pairs and publishes them on the event bus. The model is created
 * lazily by getPresenter but read directly through policyModel elsewhere, so getPresenter must
 * have run first or a NullPointerException follows. onAttributesRequired receives attribute lists
 * on attach and as the handler for the attributes-required key; collectConsentItems reads them
 * back through the presenter.
 */
package app.settings.ui;

import analytics.EventBusProxy;
import android.util.Pair;
import activation5.ActivationStateKeys;
import activation5.EcpActivationKeys;
import activation6.RegistrationAttributeType;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.device3.DeviceIdProvider;
import app.license6.ProcessResult;
import app.license8.LicenseActivationFragment;
import app.locale.LocaleRepository;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import app.resid.Ids;
import app.resid.Layouts;
import app.resid.ResourceIds;
import app.settings6.ChoiceSetting;
import app.settings6.SwitchSetting;
import app.support2.CountryCodes;
import app.ui7.ProfileFormFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;
import java.util.LinkedList;
import java.util.List;

public class RegistrationFragment extends LicenseActivationFragment {
    public ProfileFormFragment policyModel;

    public ProfileFormFragment createSettingsModel() {
        return new ProfileFormFragment(Layouts.registrationLayout);
    }

    @Override
    public final ProfileFormFragment getPresenter() {
        if (this.policyModel == null) {
            this.policyModel = createSettingsModel();
        }
        return this.policyModel;
    }

    @Override
    public void attachFragment(PageFragment fragmentContract) {
        super.attachFragment(fragmentContract);
        showNotice(ResourceIds.styleN3);
        updateCountryList();
        this.policyModel.attach(this);
        // Reads the attribute list currently held on the bus, so the form is filled at attach
        // without waiting for a handler call.
        onAttributesRequired((List) ((EventBusProxy) getComponent(EventBusProxy.class)).getValue(ActivationStateKeys.activationRegistrationAttributesRequired));
        // The stored device id becomes the email only when the form has none, so a value already
        // present is kept.
        if (!this.policyModel.hasEmail()) {
            this.policyModel.setActivationEmail(((DeviceIdProvider) getComponent(DeviceIdProvider.class)).getStoredId());
        }
    }

    public final void updateCountryList() {
        List<CountryCodes.CountryCode> countries = CountryCodes.countriesWithPlaceholder();
        // The preselected country is the entry matched against the locale's language; the list
        // also carries a placeholder entry.
        CountryCodes.CountryCode currentCountry = CountryCodes.findCountryIn(countries, ((LocaleRepository) getComponent(LocaleRepository.class)).getLanguage());
        this.policyModel.setCountries(countries, currentCountry);
    }

    @Handler(declaredIn = ActivationStateKeys.class, key = "ACTIVATION_REGISTRATION_ATTRIBUTES_REQUIRED")
    public void onAttributesRequired(List<ProcessResult> received) {
        this.policyModel.setSettingItems(received);
    }

    @Override
    public void onItemSelected(int selectedItemId) {
        if (selectedItemId == Ids.registerButton) {
            ((EventBusProxy) getComponent(EventBusProxy.class)).setEventHandle(EcpActivationKeys.ecpActivationRegister, collectConsentItems());
            // The pairs are published before the wizard may advance. super.onItemSelected still
            // runs for every id, the register button included.
            showDialogIfNeeded();
        }
        super.onItemSelected(selectedItemId);
    }

    public void showDialogIfNeeded() {
        // NEXT is dispatched only when a listener is present; otherwise the page stays where it
        // is.
        if (hasListener()) {
            dispatchEdge(WizardEvent.NEXT);
        }
    }

    public final List<Pair<RegistrationAttributeType, String>> collectConsentItems() {
        Pair email;
        LinkedList linkedList = new LinkedList();
        for (ProcessResult item : getPresenter().getSettingItems()) {
            String strValue = item.getResponse().getValue();
            // Switching on a null string throws NullPointerException, so every response value must
            // be non-null.
            switch (strValue) {
                case "CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS":
                case "CONFIRM_EMAIL_NEWS":
                    // Either consent marker adds the flags for both license-change and news
                    // consent.
                    addConsentFlag(linkedList, RegistrationAttributeType.LICENSE_CHANGES_CONSENT);
                    addConsentFlag(linkedList, RegistrationAttributeType.NEWS_CONSENT);
                    break;
                case "EMAIL":
                case "CONFIRM_EMAIL":
                    // The pair keeps the item's own response as its key but always reads the text
                    // of the EMAIL field, for both EMAIL and CONFIRM_EMAIL.
                    email = new Pair(item.getResponse(), this.policyModel.getFieldText(RegistrationAttributeType.EMAIL));
                    linkedList.add(email);
                    break;
                case "COUNTRY":
                    String language = ((LocaleRepository) getComponent(LocaleRepository.class)).getLanguage();
                    RegistrationAttributeType.StringRule stringRule = RegistrationAttributeType.COUNTRY;
                    ChoiceSetting countriesList = (ChoiceSetting) this.policyModel.getField(stringRule);
                    // The locale's language is sent only when the form has no country field;
                    // otherwise the selected entry's ISO code replaces it.
                    if (countriesList != null) {
                        language = ((CountryCodes.CountryCode) countriesList.getSelected()).getIsoCode();
                    }
                    linkedList.add(new Pair(stringRule, language));
                    break;
                default:
                    // Any other response is paired with the text of the field for that same
                    // attribute.
                    addConsentValue(linkedList, item.getResponse());
                    break;
            }
        }
        return linkedList;
    }

    public final void addConsentValue(List<Pair<RegistrationAttributeType, String>> list, RegistrationAttributeType rule) {
        // Reads the field text for the given attribute at the moment of the call.
        list.add(new Pair<>(rule, this.policyModel.getFieldText(rule)));
    }

    public final void addConsentFlag(List<Pair<RegistrationAttributeType, String>> list, RegistrationAttributeType rule) {
        SwitchSetting customBoolean = (SwitchSetting) this.policyModel.getField(rule);
        // "1" is sent only for a present switch that is not checked.
        list.add(new Pair<>(rule, (customBoolean == null || customBoolean.isChecked()) ? "0" : "1"));
    }

    @Override
    public Object buildLicenseInfo() {
        Logger.asType(Type.VERBOSE).set(getClass()).log("1458d598d9af827cac3fae80c131e8ce18e674394686f35cbe4220878a7fd620");
        return null;
    }
}
