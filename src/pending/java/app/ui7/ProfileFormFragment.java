/*
 * Builds a registration form in which each attribute type is backed by a Setting widget, and each
 * widget is bound to its view in initViews. setSettingItems supplies a list of ProcessResult
 * items. Each item whose response names a mapped attribute updates that field and reveals the
 * group view that holds it. Text edits and country changes call updateSubmitState, so the submit
 * button follows the form's state. Field values round-trip through saveState and restoreState, and
 * initViews must run before any method that reads fieldMap.
 */
package app.ui7;

import android.view.View;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import activation6.RegistrationAttributeType;

import app.resid.Ids;
import app.resid.ResourceIds;

import app.base3.ViewUtils;

import app.ui8.PositionCallback;
import app.ui8.SimpleTextWatcher;

import app.settings6.ChoiceSetting;
import app.settings6.EditTextSetting;
import app.settings6.Setting;
import app.settings6.SwitchSetting;

import app.fragment.FormFragment;

import app.license6.ProcessResult;

import com.quanorix.commongui.androidapi.GuiResources;

import app.support2.CountryCodes.CountryCode;

import registration.RegistrationField;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

public class ProfileFormFragment extends FormFragment {
    /**
     * This map is filled in initViews. Before then every lookup misses, so getFieldText returns an
     * empty string and isFieldComplete returns true.
     */
    public Map<RegistrationAttributeType, Setting> fieldMap;
    /**
     * This list stays null until setSettingItems runs, and while it is null submit cannot be
     * enabled.
     */
    public List<ProcessResult> settingItems;
    public View firstGroupView;
    public View secondGroupView;
    public View thirdGroupView;
    public View submitView;
    public View footerView;

    /**
     * All text settings share this listener, so any edit re-evaluates submit.
     */
    public final SimpleTextWatcher changeListener = new SimpleTextWatcher() {
        @Override
        public void onTextEdited() {
            updateSubmitState();
        }
    };
    /**
     * Only the country choice uses this listener, so a new selection re-checks the placeholder
     * rule.
     */
    public final PositionCallback valueListener = new PositionCallback() {
        @Override
        public void onPositionChanged(int oldIndex, Object newValue) {
            updateSubmitState();
        }
    };

    public View headerView;
    /**
     * These attribute sets decide which of the three group views setSettingItems shows.
     */
    public final Set firstGroupKeys;
    public final Set secondGroupKeys;
    public final Set thirdGroupKeys;

    /**
     * Group membership is fixed here, before any view exists. An attribute that is in no set can
     * still be updated, but it reveals no group.
     */
    public ProfileFormFragment(int layout) {
        fieldMap = new HashMap<>();
        this.firstGroupKeys = new HashSet<>(
            Arrays.asList(new RegistrationAttributeType.TextAttribute[] { RegistrationAttributeType.FIRST_NAME,
                RegistrationAttributeType.LAST_NAME }));
        this.secondGroupKeys = new HashSet<>(
            Arrays.asList(new RegistrationAttributeType.TextAttribute[] { RegistrationAttributeType.COMPANY_NAME,
                RegistrationAttributeType.PERSON_NUMBERS, RegistrationAttributeType.ACTIVATION_EMAIL,
                RegistrationAttributeType.PHONE, RegistrationAttributeType.ADDRESS_1,
                RegistrationAttributeType.ADDRESS_2, RegistrationAttributeType.CITY, RegistrationAttributeType.ZIP,
                RegistrationAttributeType.COUNTRY, RegistrationAttributeType.STATE, RegistrationAttributeType.NOTE }));
        this.thirdGroupKeys = new HashSet<>(
            Arrays.asList(new RegistrationAttributeType.FlagAttribute[] { RegistrationAttributeType.CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS,
                RegistrationAttributeType.CONFIRM_EMAIL_NEWS }));
        this.setLayoutId(layout);
    }

    @Override
    public void initViews(View base) {
        super.initViews(base);
        this.headerView = base.findViewById(Ids.header);
        this.firstGroupView = base.findViewById(Ids.firstGroup);
        this.secondGroupView = base.findViewById(Ids.secondGroup);
        this.thirdGroupView = base.findViewById(Ids.thirdGroup);
        this.submitView = base.findViewById(Ids.submitButton);
        this.submitView.setOnClickListener(this);
        // Submit starts disabled and stays that way until updateSubmitState decides otherwise.
        this.submitView.setEnabled(false);
        footerView = base.findViewById(Ids.footer);
        // COUNTRY is the only choice setting and the two flag attributes use switches; the other
        // entries are text fields wired to changeListener. PHONE is in the second group set but
        // gets no entry, so items naming it are skipped by setSettingItems and count as complete.
        this.fieldMap.put(RegistrationAttributeType.FIRST_NAME, new EditTextSetting(this.changeListener,
            Ids.firstNameInput, ResourceIds.firstNameLabel, RegistrationField.FIRST_NAME));
        this.fieldMap.put(RegistrationAttributeType.LAST_NAME, new EditTextSetting(this.changeListener,
            Ids.lastNameInput, ResourceIds.lastNameLabel, RegistrationField.LAST_NAME));
        this.fieldMap.put(RegistrationAttributeType.COMPANY_NAME, new EditTextSetting(this.changeListener,
            Ids.companyNameInput, ResourceIds.companyNameLabel, RegistrationField.COMPANY_NAME));
        this.fieldMap.put(RegistrationAttributeType.ACTIVATION_EMAIL, new EditTextSetting(this.changeListener,
            Ids.activationEmailInput, ResourceIds.activationEmailLabel, RegistrationField.ACTIVATION_EMAIL));
        this.fieldMap.put(RegistrationAttributeType.PERSON_NUMBERS, new EditTextSetting(this.changeListener,
            Ids.personNumbersInput, ResourceIds.personNumbersLabel, RegistrationField.PERSON_NUMBERS));
        this.fieldMap.put(RegistrationAttributeType.ADDRESS_1, new EditTextSetting(this.changeListener,
            Ids.address1Input, ResourceIds.address1Label, RegistrationField.ADDRESS_1));
        this.fieldMap.put(RegistrationAttributeType.ADDRESS_2, new EditTextSetting(this.changeListener,
            Ids.address2Input, ResourceIds.address2Label, RegistrationField.ADDRESS_2));
        this.fieldMap.put(RegistrationAttributeType.CITY, new EditTextSetting(this.changeListener,
            Ids.cityInput, ResourceIds.cityLabel, RegistrationField.CITY));
        this.fieldMap.put(RegistrationAttributeType.ZIP, new EditTextSetting(this.changeListener,
            Ids.zipInput, ResourceIds.zipLabel, RegistrationField.ZIP));
        this.fieldMap.put(RegistrationAttributeType.COUNTRY, new ChoiceSetting(Ids.countryInput,
            ResourceIds.countryLabel, RegistrationField.COUNTRY, this.valueListener));
        this.fieldMap.put(RegistrationAttributeType.STATE, new EditTextSetting(this.changeListener,
            Ids.stateInput, ResourceIds.stateLabel, RegistrationField.STATE));
        this.fieldMap.put(RegistrationAttributeType.NOTE, new EditTextSetting(this.changeListener,
            Ids.noteInput, ResourceIds.noteLabel, RegistrationField.NOTE));
        this.fieldMap.put(RegistrationAttributeType.CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS, new SwitchSetting(Ids.licenseChangesNotificationsSwitch, ResourceIds.licenseChangesNotificationsLabel, RegistrationField.CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS));
        this.fieldMap.put(RegistrationAttributeType.CONFIRM_EMAIL_NEWS, new SwitchSetting(Ids.emailNewsSwitch, ResourceIds.emailNewsLabel, RegistrationField.CONFIRM_EMAIL_NEWS));
        // Each setting finds its own view inside base, so binding must come after all the puts for
        // every entry to be bound.
        for (Setting field : this.fieldMap.values())
            field.bindView(base);
    }

    @Override
    public void restoreState(StateReader stateReader) {
        // Each setting restores its own value from the reader, matching what saveState wrote. If
        // fieldMap has not been filled by initViews, nothing is restored here.
        for (Setting field : this.fieldMap.values())
            field.loadFrom(stateReader);
        super.restoreState(stateReader);
    }

    @Override
    public void saveState(StateWriter stateWriter) {
        for (Setting field : this.fieldMap.values())
            field.saveTo(stateWriter);
        super.saveState(stateWriter);
    }

    // Submit stays disabled until the items are known, every flagged field is complete and a country is chosen.
    @Override
    public void updateSubmitState() {
        // This starts true only once items have arrived, so a null list keeps submit off whatever
        // the fields hold.
        boolean enabled = this.settingItems != null;
        if (this.settingItems != null) {
            for (ProcessResult settingItem : this.settingItems) {
                // Only retryable items are required. The first one whose field is invalid disables
                // submit and ends the scan.
                if (settingItem.isRetryable() && !isFieldComplete(settingItem.getResponse())) {
                    enabled = false;
                    break;
                }
            }
        }
        // The country rule is applied on top of that check. For example, with every required field
        // valid but the choice still showing the placeholder string, enabled ends up false.
        if (this.fieldMap.containsKey(RegistrationAttributeType.COUNTRY)) {
            ChoiceSetting countryField = (ChoiceSetting) this.fieldMap.get(RegistrationAttributeType.COUNTRY);
            if (countryField != null) {
                enabled = enabled && !GuiResources.getString(ResourceIds.countryPlaceholder).equals(countryField.readValue());
            }
        }
        this.setSubmitEnabled(enabled);
    }

    /**
     * Returns the setting's current value, or an empty string for an attribute that has no
     * setting, such as PHONE.
     */
    public String getFieldText(RegistrationAttributeType key) {
        if (this.fieldMap.containsKey(key))
            return (this.fieldMap.get(key)).readValue();
        else
            return "";
    }

    public List getSettingItems() {
        return this.settingItems;
    }

    public Setting getField(RegistrationAttributeType key) {
        return this.fieldMap.get(key);
    }

    /**
     * This requires initViews to have run, because without the COUNTRY entry field is null and the
     * getController call throws.
     */
    public void setCountries(List countries, CountryCode localDefault) {
        ChoiceSetting field = (ChoiceSetting) this.fieldMap.get(RegistrationAttributeType.COUNTRY);
        field.getController().setItems(countries);
        field.getController().setSelectedItem(localDefault);
    }

    /**
     * Every group starts hidden on each call and is shown only if some item maps to it. An empty
     * list therefore hides all three groups and leaves submit depending only on the country
     * choice.
     */
    public void setSettingItems(List settingItems) {
        this.settingItems = settingItems;
        boolean showFirstGroup = false;
        boolean showSecondGroup = false;
        boolean showThirdGroup = false;
        for (ProcessResult settingItem : this.settingItems) {
            // Items whose response has no setting are ignored. A mapped field's update receives
            // true, the item's retryable flag and its message.
            if (this.fieldMap.containsKey(settingItem.getResponse())) {
                (this.fieldMap.get(settingItem.getResponse())).update(true,
                    settingItem.isRetryable(), settingItem.getMessage());
                if (this.firstGroupKeys.contains(settingItem.getResponse()))
                    showFirstGroup = true;
                if (this.secondGroupKeys.contains(settingItem.getResponse()))
                    showSecondGroup = true;
                if (this.thirdGroupKeys.contains(settingItem.getResponse()))
                    showThirdGroup = true;
            }
        }

        ViewUtils.setVisible(this.firstGroupView, showFirstGroup);
        ViewUtils.setVisible(this.secondGroupView, showSecondGroup);
        ViewUtils.setVisible(this.thirdGroupView, showThirdGroup);
        // Submit is recomputed last because the newly set item list itself gates it.
        this.updateSubmitState();
    }

    public void setActivationEmail(String value) {
        // The call is silently ignored when there is no email setting, for example before
        // initViews.
        if (this.fieldMap.containsKey(RegistrationAttributeType.ACTIVATION_EMAIL))
            this.fieldMap.get(RegistrationAttributeType.ACTIVATION_EMAIL).writeValue(value);
    }

    /**
     * Attributes without a setting count as complete, so they never block submit.
     */
    public final boolean isFieldComplete(RegistrationAttributeType key) {
        if (this.fieldMap.containsKey(key))
            return (this.fieldMap.get(key)).isValid();
        return true;
    }
}
