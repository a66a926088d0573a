package com.quanorix.endpointsettingsgui.gui.fragments;

import android.view.View;

import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemAttachedPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commongui.gui.controls.fragments.ObjectWithResourceStringLabel;
import com.quanorix.commongui.gui.helpers.CountriesHelper;
import com.quanorix.commongui.gui.helpers.LanguagesHelper;
import com.quanorix.endpointsettingsgui.R;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentStatus;
import com.quanorix.utilities.AccessRight;
import com.quanorix.utilities.StringUtils;

import java.util.List;

/**
 * Fragment for the main menu page used in Endpoint Settings.
 */
public class EndpointSettingsMenuPageFragment extends MenuPageFragment
{
    /** Configuration of the button for uninstallation confirmation. */
    public static final ActionButton BUTTON_UNINSTALL = ActionButtonFactory.createButton(0, R.string.common_uninstall);

    /** Content of the whole dialog window. */
    public View m_root;

    /** Fragment used for picking a new language from a list. */
    public MenuItemAttachedPickerFragment<ObjectWithResourceStringLabel<LanguagesHelper.Language>> m_languagePicker;

    /** Fragment used for picking a new country from a list. */
    public MenuItemAttachedPickerFragment<CountriesHelper.Country> m_countryPicker;

    /** Fragment used for country menu item. */
    public MenuItemStatusFragment m_countryMenuItem;


    /**
     * Constructs fragment of main menu for Endpoint Settings.
     */
    public EndpointSettingsMenuPageFragment()
    {
        setContentLayoutId(R.layout.fragment_settings_menu);
    }

    @Override
    public void bindToView(View container)
    {
        super.bindToView(container);

        // Save container reference for later usage
        m_root = container;

        // Initialize menu item for languages selection
        initializeMenuItem(container.findViewById(R.id.menu_item_language_overridden), R.string.common_language, R.drawable.gn_menu_language);

        // Initialize menu item for country selection
        m_countryMenuItem = (MenuItemStatusFragment) initializeMenuItem(container.findViewById(R.id.country_selector_menu_item), R.string.country_selection_title, 0, AccessRight.ADMIN);

        initializeMenuItem(container.findViewById(R.id.menu_item_version_check), R.string.version_check_header, 0);
        initializeMenuItem(container.findViewById(R.id.menu_item_advanced), R.string.common_settings, R.drawable.gn_menu_settings);
        initializeMenuItem(container.findViewById(R.id.device_identification_menu_item), R.string.device_id, 0, AccessRight.ADMIN);

        // The device ID and enrollment items are made clickable explicitly after initialization.
        getMenuItemStatus(R.id.device_identification_menu_item).setIsClickable(true);
        initializeMenuItem(container.findViewById(R.id.menu_item_mdm), R.string.enroll_title, 0, AccessRight.USER);
        getEnrolmentMenuItem().setIsClickable(true);
        initializeMenuItem(container.findViewById(R.id.item_settings_additional), R.string.settings_additional_title, 0);

        hideMenuItemIcons();
    }

    /** Returns fragment which represents "Device enrollment" menu item */
    public final MenuItemStatusFragment getEnrolmentMenuItem()
    {
        return getMenuItemStatus(R.id.menu_item_mdm);
    }

    /** Hides the item for languages selection. */
    public void hideLanguages()
    {
        getMenuItem(R.id.menu_item_language_overridden).setVisible(false);
    }

    /** Initializes the country Selector with selectable items. */
    public void initCountriesSelector(List<CountriesHelper.Country> items, CountriesHelper.Country currentCountry, BaseItemPickerFragment.OnItemSelectedListener<CountriesHelper.Country> listener)
    {
        // The country picker is created once and reused. Its items and listener are replaced on
        // every call.
        if (m_countryPicker == null)
        {
            m_countryPicker = new MenuItemAttachedPickerFragment<CountriesHelper.Country>(m_countryMenuItem);
            m_countryPicker.setHeaderText(R.string.choose_your_country);
        }
        m_countryPicker.setItems(items);
        // A null current country leaves the previous selection and status text unchanged.
        if (currentCountry != null)
        {
            m_countryPicker.selectItem(currentCountry);
            getMenuItemStatus(R.id.country_selector_menu_item).setStatusText(currentCountry.getLabelId());
        }

        m_countryPicker.setOnItemChangedListener(listener);
    }

    /**
     * Invokes language selector.
     *
     * @param languages        Languages list to display.
     * @param currentLanguage  Currently selected language.
     * @param selectionChanged Listener that will be called when user changes language.
     */
    public void invokeLanguageSelector(List<ObjectWithResourceStringLabel<LanguagesHelper.Language>> languages, ObjectWithResourceStringLabel<LanguagesHelper.Language> currentLanguage, BaseItemPickerFragment.OnItemSelectedListener<LanguagesHelper.Language> selectionChanged)
    {
        // Create adapter to handle lists of languages and show it
        BaseItemPickerFragment.SimpleObjectWitheResourceStringLabelDataAdapter<LanguagesHelper.Language> languageDataAdapter = new BaseItemPickerFragment.SimpleObjectWitheResourceStringLabelDataAdapter<LanguagesHelper.Language>(selectionChanged);

        // A new picker is created on each call and replaces any earlier one held in
        // m_languagePicker.
        m_languagePicker = new MenuItemAttachedPickerFragment<ObjectWithResourceStringLabel<LanguagesHelper.Language>>(languageDataAdapter);
        m_languagePicker.show(getMenuItemStatus(R.id.menu_item_language_overridden), R.string.languages_selection_title, languages, currentLanguage, m_root);
        // The adapter serves as both data adapter and change listener, passing selections on to
        // selectionChanged.
        m_languagePicker.setOnItemChangedListener(languageDataAdapter);
    }

    @Override
    public void onDestroy()
    {
        // Each field may be null, because pickers are created on demand and cleared in
        // onSaveState.
        if (m_languagePicker != null)
        {
            m_languagePicker.destroy();
        }

        if (m_countryMenuItem != null)
        {
            m_countryMenuItem.destroy();
        }

        if (m_countryPicker != null)
        {
            m_countryPicker.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onSaveState(StateWriter<FragmentStateKey> stateWriter)
    {
        // Hide fragments before falling to pieces.
        if (m_languagePicker != null)
        {
            // Pickers are dismissed and dropped before state is saved, so they are not carried
            // across recreation. initCountriesSelector must run again before showCountryPicker.
            m_languagePicker.dismiss();
            m_languagePicker = null;
        }

        if (m_countryPicker != null)
        {
            m_countryPicker.dismiss();
            m_countryPicker = null;
        }

        super.onSaveState(stateWriter);
    }

    /**
     * Sets text of item which displays current application language.
     *
     * @param currentLanguage Language to display.
     */
    public void setCurrentLanguage(ObjectWithResourceStringLabel<LanguagesHelper.Language> currentLanguage)
    {
        if (currentLanguage != null)
        {
            // A null language leaves the current status text unchanged.
            getMenuItemStatus(R.id.menu_item_language_overridden).setStatusText(currentLanguage.getStringId());
        }
    }

    /**
     * Modifies Device ID status.
     *
     * @param deviceId Device ID to display.
     */
    public void setDeviceId(String deviceId)
    {
        MenuItemStatusFragment menuItem = getMenuItemStatus(R.id.device_identification_menu_item);
        menuItem.setVisible(true);
        // An empty device ID is passed as null status text. The item is made visible in every
        // case.
        menuItem.setStatusText(StringUtils.isNullOrEmpty(deviceId) ? null : deviceId);
    }

    /**
     * Sets current enrollment status.
     *
     * @param status Enrollment status.
     */
    public void setEnrollmentStatus(MdmEnrollmentStatus status)
    {
        int textId;
        // A null status throws NullPointerException at this switch. Any unlisted value sets status
        // text id 0.
        switch (status)
        {
            case NOT_ENROLLED:
                textId = R.string.not_enrolled;
                break;

            case ENROLLED:
                textId = R.string.enrolled;
                break;

            case ENROLLMENT_IN_PROGRESS:
                textId = R.string.enrolling_in_progress;
                break;

            case UNENROLLMENT_IN_PROGRESS:
                textId = R.string.unenrolling_in_progress;
                break;

            default:
                textId = 0;
                break;
        }

        getEnrolmentMenuItem().setStatusText(textId);
    }

    /** Displays country picker */
    public void showCountryPicker()
    {
        // Throws NullPointerException if initCountriesSelector has not run since creation or since
        // the last onSaveState.
        m_countryPicker.show(m_root);
    }
}
