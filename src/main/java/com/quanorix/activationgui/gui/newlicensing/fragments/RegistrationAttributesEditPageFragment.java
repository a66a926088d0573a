/*
 * Form fragment for the registration attributes. bindToView builds one form element per known
 * attribute, keys it in m_attributes and binds it to the view. setAttributes applies the received
 * definitions, passing each listed element its required flag and validation regex, and shows only
 * the layout groups that contain a listed attribute. Each text change or spinner selection reruns
 * validate, which reports the overall result to onValidStateChanged. State is saved and restored
 * element by element through the same map, and the controller reads values back with
 * getAttributeValue and getFormElement.
 */
package com.quanorix.activationgui.gui.newlicensing.fragments;

import android.view.View;

import com.quanorix.activationcore.newlicensing.entities.ECPRegistrationAttribute;
import com.quanorix.activationcore.newlicensing.entities.ECPRegistrationAttributeDefinition;
import com.quanorix.activationgui.gui.activation.fragments.ActivationTypePageFragmentBase;
import com.quanorix.activationgui.gui.newlicensing.fragments.formelements.CheckboxFormElement;
import com.quanorix.activationgui.gui.newlicensing.fragments.formelements.EditBoxFormElement;
import com.quanorix.activationgui.gui.newlicensing.fragments.formelements.FormElementBase;
import com.quanorix.activationgui.gui.newlicensing.fragments.formelements.SpinnerFormElement;
import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.SimpleItemChangedListener;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.helpers.CountriesHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegistrationAttributesEditPageFragment extends ActivationTypePageFragmentBase {
    /**
     * Filled only by bindToView, so lookups before binding find nothing; CONFIRM_EMAIL has no
     * element of its own.
     */
    public Map<ECPRegistrationAttribute, FormElementBase> m_attributes = new HashMap<>();
    /**
     * Definitions from the last setAttributes call; while null, validate treats the form as not
     * valid.
     */
    public List<ECPRegistrationAttributeDefinition> m_requiredAttributes;
    public View m_registerButton;
    public View m_nameGroup, m_companyInfoGroup, m_otherGroup;

    /**
     * Both listeners revalidate the whole form on any change, not just the field that changed.
     */
    public final SimpleTextWatcher m_textListener = new SimpleTextWatcher() {
        @Override
        public void onTextChanged() {
            validate();
        }
    };

    public final SimpleItemChangedListener m_itemChangedListener = new SimpleItemChangedListener() {
        @Override
        public void onItemSelected(int pos, Object object) {
            validate();
        }
    };

    /**
     * These sets decide which layout section is visible: a section shows when the definition list
     * holds an attribute that has a form element and belongs to its set.
     */
    public final Set<ECPRegistrationAttribute> m_nameGroupAttributes = new HashSet<>(Arrays.asList(
            ECPRegistrationAttribute.FNAME,
            ECPRegistrationAttribute.LNAME
    ));
    public final Set<ECPRegistrationAttribute> m_companyInfoGroupAttributes = new HashSet<>(Arrays.asList(
           ECPRegistrationAttribute.COMPANY_NAME,
            ECPRegistrationAttribute.PNUMB,
            ECPRegistrationAttribute.EMAIL,
            ECPRegistrationAttribute.CONFIRM_EMAIL,
            ECPRegistrationAttribute.ADDRESS1,
            ECPRegistrationAttribute.ADDRESS2,
            ECPRegistrationAttribute.CITY,
            ECPRegistrationAttribute.ZIP,
            ECPRegistrationAttribute.COUNTRY,
            ECPRegistrationAttribute.STATE,
            ECPRegistrationAttribute.NOTE
    ));
    public final Set<ECPRegistrationAttribute> m_otherGroupAttributes = new HashSet<>(Arrays.asList(
        ECPRegistrationAttribute.CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS,
        ECPRegistrationAttribute.CONFIRM_EMAIL_NEWS
    ));

    public RegistrationAttributesEditPageFragment(int layoutId) {
        super();
        setContentLayoutId(layoutId);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        final View page = view.findViewById(R.id.page_root);

        m_nameGroup = view.findViewById(R.id.name_group);
        m_companyInfoGroup = view.findViewById(R.id.company_info_group);
        m_otherGroup = view.findViewById(R.id.other_group);

        m_registerButton = view.findViewById(R.id.register_button);
        m_registerButton.setOnClickListener(this);
        // The button starts disabled before any definitions or values have been checked.
        m_registerButton.setEnabled(false);

        View registerButtonLayout = view.findViewById(R.id.register_button_layout);

        final EditBoxFormElement f_name = new EditBoxFormElement(m_textListener, R.id.activation_first_name, R.string.activation_first_name, FragmentStateKey.FIRST_NAME);
        m_attributes.put(ECPRegistrationAttribute.FNAME, f_name);

        final EditBoxFormElement l_name = new EditBoxFormElement(m_textListener, R.id.activation_last_name, R.string.activation_last_name, FragmentStateKey.LAST_NAME);
        m_attributes.put(ECPRegistrationAttribute.LNAME, l_name);

        final EditBoxFormElement company = new EditBoxFormElement(m_textListener, R.id.activation_company, R.string.activation_company, FragmentStateKey.COMPANY_NAME);
        m_attributes.put(ECPRegistrationAttribute.COMPANY_NAME, company);

        final EditBoxFormElement email = new EditBoxFormElement(m_textListener, R.id.activation_email, R.string.activation_email, FragmentStateKey.ACTIVATION_EMAIL);
        m_attributes.put(ECPRegistrationAttribute.EMAIL, email);

        final EditBoxFormElement pnumb = new EditBoxFormElement(m_textListener, R.id.activation_pnumb, R.string.activation_phone_number, FragmentStateKey.PERSON_NUMBERS);
        m_attributes.put(ECPRegistrationAttribute.PNUMB, pnumb);

        final EditBoxFormElement address1 = new EditBoxFormElement(m_textListener, R.id.activation_address1, R.string.activation_address_1, FragmentStateKey.ADDRESS_1);
        m_attributes.put(ECPRegistrationAttribute.ADDRESS1, address1);

        final EditBoxFormElement address2 = new EditBoxFormElement(m_textListener, R.id.activation_address2, R.string.activation_address_2, FragmentStateKey.ADDRESS_2);
        m_attributes.put(ECPRegistrationAttribute.ADDRESS2, address2);

        final EditBoxFormElement city = new EditBoxFormElement(m_textListener, R.id.activation_city, R.string.activation_city, FragmentStateKey.CITY);
        m_attributes.put(ECPRegistrationAttribute.CITY, city);

        final EditBoxFormElement zip = new EditBoxFormElement(m_textListener, R.id.activation_zip, R.string.activation_zip, FragmentStateKey.ZIP);
        m_attributes.put(ECPRegistrationAttribute.ZIP, zip);

        // Country is the only spinner and uses the item listener instead of the text watcher; its
        // items are filled later by initCountriesSpinner.
        final SpinnerFormElement<CountriesHelper.Country> country = new SpinnerFormElement<>(R.id.activation_country, R.string.activation_country, FragmentStateKey.COUNTRY, m_itemChangedListener);
        m_attributes.put(ECPRegistrationAttribute.COUNTRY, country);

        final EditBoxFormElement state = new EditBoxFormElement(m_textListener, R.id.activation_state, R.string.activation_state, FragmentStateKey.STATE);
        m_attributes.put(ECPRegistrationAttribute.STATE, state);

        final EditBoxFormElement note = new EditBoxFormElement(m_textListener, R.id.activation_note, R.string.activation_note, FragmentStateKey.NOTE);
        m_attributes.put(ECPRegistrationAttribute.NOTE, note);

        // The two consent checkboxes are created without a change listener, unlike the text and
        // spinner elements.
        final CheckboxFormElement confirmNotificationChecked = new CheckboxFormElement(R.id.activation_confirm_license_changes_email_notifications, R.string.activation_confirm_license_changes_email_notifications,
                FragmentStateKey.CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS);
        m_attributes.put(ECPRegistrationAttribute.CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS, confirmNotificationChecked);

        final CheckboxFormElement confirmNews = new CheckboxFormElement(R.id.activation_confirm_email_news, R.string.activation_confirm_email_news, FragmentStateKey.CONFIRM_EMAIL_NEWS);
        m_attributes.put(ECPRegistrationAttribute.CONFIRM_EMAIL_NEWS, confirmNews);

        // Elements are bound only after all of them exist; HashMap iteration leaves the binding
        // order unspecified.
        for (FormElementBase e : m_attributes.values()) {
            e.bindToView(view);
        }
    }

    /**
     * Returns "" for an attribute with no form element, such as CONFIRM_EMAIL, instead of failing
     * on the missing key.
     */
    public String getAttributeValue(ECPRegistrationAttribute attr) {
        if (m_attributes.containsKey(attr)) {
            return m_attributes.get(attr).getValue();
        }

        return "";
    }

    public List<ECPRegistrationAttributeDefinition> getAttributes() {
        return m_requiredAttributes;
    }

    /**
     * Yields null for an attribute with no element, and the controller checks for that before
     * using the result.
     */
    public FormElementBase getFormElement(ECPRegistrationAttribute attr) {
        return m_attributes.get(attr);
    }

    public void initCountriesSpinner(List<CountriesHelper.Country> countries, CountriesHelper.Country selectedCountry) {
        // The map lookup yields null before bindToView, so this must be called after binding.
        final SpinnerFormElement<CountriesHelper.Country> countryElement = (SpinnerFormElement<CountriesHelper.Country>) m_attributes.get(ECPRegistrationAttribute.COUNTRY);
        countryElement.getSpinner().setItems(countries);
        countryElement.getSpinner().selectItem(selectedCountry);
    }

    /**
     * Each element restores its own value under its state key before the base class restores the
     * rest.
     */
    @Override
    public void onRestoreState(StateReader<FragmentStateKey> stateReader) {
        for (FormElementBase e : m_attributes.values()) {
            e.onRestoreState(stateReader);
        }
        super.onRestoreState(stateReader);
    }

    /**
     * Saving mirrors restoring: the elements first, then the base class.
     */
    @Override
    public void onSaveState(StateWriter<FragmentStateKey> stateWriter) {
        for (FormElementBase e : m_attributes.values()) {
            e.onSaveState(stateWriter);
        }
        super.onSaveState(stateWriter);
    }

    /**
     * Stores the list for validate and the controller; definitions for attributes without a form
     * element are kept but change nothing on screen.
     */
    public void setAttributes(List<ECPRegistrationAttributeDefinition> ecpRequiredRegistrationAttributes) {
        m_requiredAttributes = ecpRequiredRegistrationAttributes;

        boolean nameGroup = false;
        boolean companyInfoGroup = false;
        boolean otherGroup = false;

        // adjust layout and mandatory/optional
        for (ECPRegistrationAttributeDefinition requiredAttr : ecpRequiredRegistrationAttributes) {


            if (m_attributes.containsKey(requiredAttr.getAttribute())) {
                FormElementBase e = m_attributes.get(requiredAttr.getAttribute());
                // The required flag and regex passed here are what each element's validate later
                // relies on.
                e.update(true, requiredAttr.isRequired(), requiredAttr.getValidationRegex());

                // The three sets do not overlap, so each attribute raises one flag; for example
                // FNAME and EMAIL show the name and company-info groups and hide the other group.
                if (m_nameGroupAttributes.contains(requiredAttr.getAttribute())) {
                    nameGroup = true;
                }
                if (m_companyInfoGroupAttributes.contains(requiredAttr.getAttribute())) {
                    companyInfoGroup = true;
                }
                if (m_otherGroupAttributes.contains(requiredAttr.getAttribute())) {
                    otherGroup = true;
                }

            }
        }

        // Groups without a listed attribute are hidden, even if an earlier call had shown them.
        ViewUtils.setVisible(m_nameGroup, nameGroup);
        ViewUtils.setVisible(m_companyInfoGroup, companyInfoGroup);
        ViewUtils.setVisible(m_otherGroup, otherGroup);

        // Revalidates at once so the result reflects the new required flags.
        validate();
    }

    public void setEmail(String email) {
        // Does nothing when no email element exists, which is the case before bindToView.
        if (m_attributes.containsKey(ECPRegistrationAttribute.EMAIL)) {
            m_attributes.get(ECPRegistrationAttribute.EMAIL).setValue(email);
        }
    }

    /**
     * The form is valid only when definitions exist, every required definition validates through
     * its element, and the country does not show the choose-one text. For example, a required
     * empty FNAME gives false, and so does a form with all fields filled but country still on
     * choose-one.
     */
    @Override
    public void validate() {
        boolean reqMatch = false;

        if (m_requiredAttributes != null) {
            reqMatch = true;

            for (ECPRegistrationAttributeDefinition requiredAttr : m_requiredAttributes) {
                if (requiredAttr.isRequired()) {
                    // The first failing required attribute ends the loop, leaving reqMatch false;
                    // a form with no required entries stays true.
                    reqMatch = validateAttributeValue(requiredAttr.getAttribute());
                    if (!reqMatch) {
                        break;
                    }
                }
            }
        }

        boolean isValid = reqMatch;

        // Country is checked whether or not it appears in the definitions, as long as its element
        // exists after bindToView.
        if (m_attributes.containsKey(ECPRegistrationAttribute.COUNTRY)) {
            final SpinnerFormElement<CountriesHelper.Country> country = (SpinnerFormElement<CountriesHelper.Country>) m_attributes.get(ECPRegistrationAttribute.COUNTRY);
            if (country != null) {
                // Compares the element's value with the localized choose-one text; any other
                // selection keeps the result of the required check.
                if (isValid && !GuiResources.getString(R.string.common_choose_one).equals(country.getValue())) {
                    isValid = true;
                } else {
                    isValid = false;
                }
            }
        }

        onValidStateChanged(isValid);
    }


    /**
     * An attribute without a form element counts as valid, so a required CONFIRM_EMAIL never
     * blocks the form.
     */
    public final boolean validateAttributeValue(ECPRegistrationAttribute attr) {
        if (m_attributes.containsKey(attr)) {
            FormElementBase e = m_attributes.get(attr);
            return e.validate();
        }

        return true;
    }
}
