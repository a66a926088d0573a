/*
 * Drives the registration-attributes page of the activation flow. On attach it fills the form
 * fragment with the country list, the attribute definitions from the last
 * ACTIVATION_REGISTRATION_ATTRIBUTES_REQUIRED event and the account email. When the register
 * button is clicked, it turns the form into attribute/value pairs and sends them with the
 * ECP_ACTIVATION_REGISTER command. m_fragment is assigned only by getFragment, so the other
 * methods rely on that call having happened first. The pairs follow the order of the definitions
 * the fragment holds, with special handling for email, the two consent checkboxes and country.
 */
package com.quanorix.activationgui.gui.newlicensing.controllers;

import android.util.Pair;

import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.activationcore.common.EventCode;
import com.quanorix.activationcore.newlicensing.entities.ECPRegistrationAttribute;
import com.quanorix.activationcore.newlicensing.entities.ECPRegistrationAttributeDefinition;
import com.quanorix.activationgui.gui.activation.controllers.ActivationPageControllerBase;
import com.quanorix.activationgui.gui.newlicensing.fragments.RegistrationAttributesEditPageFragment;
import com.quanorix.activationgui.gui.newlicensing.fragments.formelements.CheckboxFormElement;
import com.quanorix.activationgui.gui.newlicensing.fragments.formelements.SpinnerFormElement;
import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.Accounts;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.helpers.CountriesHelper;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;

import java.util.LinkedList;
import java.util.List;

public class RegistrationAttributesEditPageController extends ActivationPageControllerBase {
    public RegistrationAttributesEditPageFragment m_fragment;

    /**
     * Adds attr paired with "1" when its checkbox is checked and "0" otherwise, including when the
     * fragment has no element for attr; any element mapped to attr is cast to CheckboxFormElement.
     */
    public final void createCheckboxValueFromView(List<Pair<ECPRegistrationAttribute, String>> rattrs, ECPRegistrationAttribute attr) {
        final CheckboxFormElement check = (CheckboxFormElement)m_fragment.getFormElement(attr);
        String val = "0";
        if (check != null) {
            val = check.isChecked() ? "1": "0";
        }

        rattrs.add(new Pair<>(attr, val));
    }

    /**
     * Pairs attr with the text the fragment reports for it; getAttributeValue gives "" for an
     * attribute that has no form element.
     */
    public final void createValueFromView(List<Pair<ECPRegistrationAttribute, String>> rattrs, ECPRegistrationAttribute attr) {
        rattrs.add(new Pair<>(attr, m_fragment.getAttributeValue(attr)));
    }

    /**
     * getFragment calls this on first use and caches the result in m_fragment.
     */
    public RegistrationAttributesEditPageFragment createFragment() {
        return new RegistrationAttributesEditPageFragment(R.layout.activation_page_registration_attributes);
    }

    /**
     * Registration on this page goes through the register command, and this call logs an error and
     * yields null.
     */
    @Override
    public Object getActivationParameter() {
        Logger.error(RegistrationAttributesEditPageController.class, "getActivationParameter() - unsupported operation");
        return null;
    }

    /**
     * Walks the definitions last given to the fragment through setAttributes; before that call
     * getAttributes returns null and the loop cannot run.
     */
    public final List<Pair<ECPRegistrationAttribute, String>> getRegistrationAttributes() {
        List<Pair<ECPRegistrationAttribute, String>> rattrs = new LinkedList<>();

        for (ECPRegistrationAttributeDefinition attr : getFragment().getAttributes()) {
            switch (attr.getAttribute()) {
                case EMAIL:
                case CONFIRM_EMAIL:
                    // both email attributes are sent with the value of the email field
                    final String val = m_fragment.getAttributeValue(ECPRegistrationAttribute.EMAIL);
                    rattrs.add(new Pair<>(attr.getAttribute(), val));
                    break;

                // Either consent definition adds the values of both checkboxes, so a list holding
                // only CONFIRM_EMAIL_NEWS still yields two pairs, CONFIRM_EMAIL_NEWS and
                // CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS, each "1" or "0".
                case CONFIRM_EMAIL_NEWS:
                case CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS:
                    createCheckboxValueFromView(rattrs, ECPRegistrationAttribute.CONFIRM_EMAIL_NEWS);
                    createCheckboxValueFromView(rattrs, ECPRegistrationAttribute.CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS);
                    break;

                case COUNTRY:
                    // The country starts from the USER_COUNTRY setting and is replaced by the
                    // short code of the spinner's selected country whenever the fragment has a
                    // country element.
                    String coutryCode = SettingsHelper.get(SettingKey.USER_COUNTRY);
                    final SpinnerFormElement<CountriesHelper.Country> countryElement = ((SpinnerFormElement<CountriesHelper.Country>) m_fragment.getFormElement(ECPRegistrationAttribute.COUNTRY));
                    if (countryElement != null) {
                        coutryCode = countryElement.getSelectedObject().getShortcat();
                    }
                    rattrs.add(new Pair<>(ECPRegistrationAttribute.COUNTRY, coutryCode));
                    break;

                // Every other attribute takes its value straight from its own form element.
                default:
                    createValueFromView(rattrs, attr.getAttribute());
            }
        }

        return rattrs;
    }

    /**
     * Preselects the entry matched from the saved USER_COUNTRY value in a list that includes a
     * choose-one option; validate rejects the form while the choose-one text stays selected.
     */
    public final void initCountrySelector() {
        List<CountriesHelper.Country> countries = CountriesHelper.getCountryListSortedWithChooseOneOption();
        String shortcutFromSettings = SettingsHelper.get(SettingKey.USER_COUNTRY);

        CountriesHelper.Country currentCountry = CountriesHelper.findCurrentCountry(countries, shortcutFromSettings);
        m_fragment.initCountriesSpinner(countries, currentCountry);
    }

    /**
     * Outside wizard mode, registering sends the command but does not move the page on.
     */
    public void navigateToNextStep() {
        if (isInWizardMode()) {
            invokeWizardEvent(WizardEvent.NEXT);
        }
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.activation_register_license);
        initCountrySelector();
        m_fragment.setOnFragmentClickListener(this);

        // Applies the definitions carried by the last event of that type, so the form is set up
        // even if the event arrived before this page was attached; setAttributes ends by
        // revalidating.
        onRegistrationAttributesRequired(CommandHelper.getLastEventData(EventCode.ACTIVATION_REGISTRATION_ATTRIBUTES_REQUIRED));

        // The account email is prefilled only on a fresh page, so a restored state keeps the email
        // the user had typed.
        if (!m_fragment.isStateRestored()) {
            String userEmail = AndroidApiServiceManager.get(Accounts.class).getUserEmail();
            m_fragment.setEmail(userEmail);
        }
    }

    @Override
    public void onFragmentClick(int id) {
        // A register click sends the pairs before advancing, and the base class still receives
        // every click id afterwards.
        if (id == R.id.register_button) {
            List<Pair<ECPRegistrationAttribute, String>> rattrs = getRegistrationAttributes();
            CommandHelper.send(CmdCode.ECP_ACTIVATION_REGISTER, rattrs);
            navigateToNextStep();
        }
        super.onFragmentClick(id);
    }

    /**
     * Also runs when the event arrives while the page is open, replacing the fragment's definition
     * list and its visible groups.
     */
    @Handler(declaredIn = EventCode.class, key = "ACTIVATION_REGISTRATION_ATTRIBUTES_REQUIRED")
    public void onRegistrationAttributesRequired(List<ECPRegistrationAttributeDefinition> requiredAttributes) {
        m_fragment.setAttributes(requiredAttributes);
    }

    /**
     * Creates the fragment on the first call and returns the same instance afterwards.
     */
    @Override
    public final RegistrationAttributesEditPageFragment getFragment() {
        if (m_fragment == null) {
            m_fragment = createFragment();
        }
        return m_fragment;
    }
}
