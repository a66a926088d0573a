/*
 * Drives the main endpoint settings menu. On attach it fills the language, country, version-check,
 * enrollment and device-id items from commands, settings and the localization module. Clicks open
 * pickers, start version-check commands or open sub-pages. It also listens for version-check state
 * events, which rewrite the version item's status. Language selection sends a switch command and
 * reloads the page only when the code changed. Country selection writes the chosen code straight
 * into the USER_COUNTRY setting.
 */
package com.quanorix.endpointsettingsgui.gui.controllers;

import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.VersionCheckState;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commongui.gui.controls.fragments.ObjectWithResourceStringLabel;
import com.quanorix.commongui.gui.helpers.CountriesHelper;
import com.quanorix.commongui.gui.helpers.CountriesHelper.Country;
import com.quanorix.commongui.gui.helpers.LanguagesHelper;
import com.quanorix.commongui.gui.helpers.LanguagesHelper.Language;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.entities.VersionUpdateInfo;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpointsettingsgui.R;
import com.quanorix.endpointsettingsgui.gui.fragments.EndpointSettingsMenuPageFragment;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.mdmcore.core.common.HelpMdmCore;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentStatus;
import com.quanorix.mdmgui.gui.controllers.MdmConnectionInfoPageController;
import com.quanorix.mdmgui.gui.controllers.MdmEnrollmentWizardController;

import java.util.ArrayList;
import java.util.List;

@AnalyticsName("EndpointSettingsMenu")
public class EndpointSettingsMenuPageController extends PageController implements BaseItemPickerFragment.OnItemSelectedListener<Language>, IEventHandler {

    /**
     * Created in the constructor and returned by getFragment, so it exists before
     * onAttachToFragment runs.
     */
    public EndpointSettingsMenuPageFragment m_fragment;

    public EndpointSettingsMenuPageController() {
        // set fragment
        m_fragment = new EndpointSettingsMenuPageFragment();
    }

    @Override
    public EndpointSettingsMenuPageFragment getFragment() {
        return m_fragment;
    }

    /**
     * @param version version status
     */
    @Handler(declaredIn = EventCode.class, key = "VERSION_CHECK_STATE_CHANGED")
    private void setVersionCheckStatus(VersionCheckState version) {
        // The Handler annotation ties this method to the VERSION_CHECK_STATE_CHANGED event, and
        // initVersionCheckMenu also calls it directly. NEW_VERSION_DOWNLOADING leaves the item
        // unchanged. Any state not listed falls to the default and shows the "check now" text.
        switch (version) {
            case NEW_VERSION_DOWNLOADING:
                // do nothing
                break;
            case NEW_VERSION_READY_TO_UPDATE:
                newVersionAvailable();
                break;
            case UP_TO_DATE:
                // The current-version format is filled with the build version first and the
                // up-to-date text second.
                getFragment().getMenuItemStatus(R.id.menu_item_version_check).setStatusText(String.format(GuiResources.getString(R.string.version_check_current_version),
                        BuildInfo.getBuildVersion(), GuiResources.getString(R.string.version_check_up_to_date)));
                break;
            case IN_PROGRESS:
                getFragment().getMenuItemStatus(R.id.menu_item_version_check).setStatusText(R.string.version_check_checking);
                break;
            default:
                getFragment().getMenuItemStatus(R.id.menu_item_version_check).setStatusText(R.string.version_check_check_now);
                break;
        }

    }

    public final ObjectWithResourceStringLabel<Language> findCurrentLanguage() {
        // Resolves the active language code to a Language and wraps it with its label resource,
        // the same shape the picker items use.
        Language currentLanguage = LanguagesHelper.getLanguage((getComponent(LocalizationServiceModule.class)).getActiveLanguageCode());
        return new ObjectWithResourceStringLabel<Language>(currentLanguage.getLabelId(), currentLanguage);
    }

    public final List<ObjectWithResourceStringLabel<Language>> getSupportedLanguages() {
        // Builds one labelled entry per language resolved from the supported locales, in the order
        // LanguagesHelper returns them. The list is pre-sized to that count.
        List<Language> languageList = LanguagesHelper.getLanguages((getComponent(LocalizationServiceModule.class)).getSupportedLocales());
        List<ObjectWithResourceStringLabel<Language>> supportedLanguages = new ArrayList<ObjectWithResourceStringLabel<Language>>(languageList.size());
        for (Language language : languageList) {
            supportedLanguages.add(new ObjectWithResourceStringLabel<Language>(language.getLabelId(), language));
        }
        return supportedLanguages;
    }

    public final void initCountrySelector() {
        List<Country> countries = CountriesHelper.getCountryListSortedAlphabetically();
        // The current country is matched against the stored USER_COUNTRY value within the sorted
        // list.
        Country currentCountry = CountriesHelper.findCurrentCountry(countries,
                getProvider(SettingsProvider.class).get(SettingKey.USER_COUNTRY));
        getFragment()
                .initCountriesSelector(countries, currentCountry, (index, country) -> {
                    // A selection writes the setting only when both the country and its short code
                    // are non-null, so a null pick leaves the stored country unchanged.
                    if (country != null && country.getShortcat() != null) {
                        getProvider(SettingsProvider.class).set(SettingKey.USER_COUNTRY, country.getShortcat());
                    }
                });
    }

    public final void initLanguageSelector() {
        // With exactly one supported locale there is nothing to choose, so the language item is
        // hidden; any other count shows the current language.
        if (getComponent(LocalizationServiceModule.class).getSupportedLocales().size() == 1) {
            getFragment().hideLanguages();
        } else {
            getFragment().setCurrentLanguage(findCurrentLanguage());
        }
    }

    public final void initVersionCheckMenu() {
        Boolean versionCheckEnabled = getProvider(CommandProvider.class).send(CmdCode.VERSION_CHECK_ENABLED).getResult();
        // A null result is treated like false, which hides the version item.
        if (versionCheckEnabled != null && versionCheckEnabled) {
            setVersionCheckStatus(getProvider(CommandProvider.class).send(CmdCode.VERSION_CHECK_GET_VERSION_STATUS).getResult());
        } else {
            getFragment().getMenuItemStatus(R.id.menu_item_version_check).setVisible(false);
        }
    }

    public final MdmEnrollmentStatus getEnrollmentStatus() {
        // Reads the last posted data of the enrollment-status event rather than sending a new
        // query, so the result is whatever status was published most recently.
        return getProvider(CommandProvider.class).getLastEventData(com.quanorix.mdmcore.core.common.EventCode.MDM_ENROLLMENT_STATUS_CHANGED);
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setHeader(R.string.settings_menu_header);
        setHelpPage(HelpMdmCore.SETTINGS);

        // The selectors and the version item are filled before the click listener is registered.
        initLanguageSelector();
        initCountrySelector();
        initVersionCheckMenu();

        getFragment().setMenuClickListener(this);
        getFragment().setEnrollmentStatus(getEnrollmentStatus());


        String deviceId = getProvider(SettingsProvider.class).get(SettingKey.ENDPOINT_DEVICE_ID);
        getFragment().setDeviceId(deviceId);
    }

    @Override
    public void onFragmentClick(int id) {
        if (id == R.id.country_selector_menu_item) {
            // The selector is rebuilt before the picker opens, so it shows the country currently
            // stored in USER_COUNTRY.
            initCountrySelector();
            getFragment().showCountryPicker();
        } else if (id == R.id.menu_item_language_overridden) {
            getFragment().invokeLanguageSelector(getSupportedLanguages(), findCurrentLanguage(), this);
        } else if (id == R.id.menu_item_version_check) {
            // If new-version info already exists, the click starts the update; otherwise it starts
            // a new check, whose progress then arrives through the version-state event.
            VersionUpdateInfo versionUpdateInfo = getProvider(CommandProvider.class).send(CmdCode.VERSION_CHECK_GET_NEW_VERSION_INFO).getResult();
            if (versionUpdateInfo != null) {
                getProvider(CommandProvider.class).send(CmdCode.VERSION_CHECK_UPDATE_APPLICATION);
            } else {
                getProvider(CommandProvider.class).send(CmdCode.VERSION_CHECK_CHECK_NEW_VERSION);
            }
        } else if (id == R.id.device_identification_menu_item) {
            navigateToSubPage(DeviceIdentificationPageController.class);
        } else if (id == R.id.menu_item_mdm) {
            // Only ENROLLED opens the connection info page. Any other status, including null when
            // no enrollment event has been posted, opens the enrollment wizard.
            if (MdmEnrollmentStatus.ENROLLED == getEnrollmentStatus() ) {
                navigateToSubPage(MdmConnectionInfoPageController.class);
            }
            else {
                navigateToSubPage(MdmEnrollmentWizardController.class);
            }
        } else if (id == R.id.menu_item_advanced) {
            navigateToSubPage(EndpointAdvancedSettingsPageController.class);
        } else {
            super.onFragmentClick(id);
        }
    }

    public final void newVersionAvailable() {
        // The info is dereferenced without a null check, so it must be available whenever
        // NEW_VERSION_READY_TO_UPDATE is reported.
        VersionUpdateInfo versionUpdateInfo = getProvider(CommandProvider.class).send(CmdCode.VERSION_CHECK_GET_NEW_VERSION_INFO).getResult();
        MenuItemStatusFragment menuItem = getFragment().getMenuItemStatus(R.id.menu_item_version_check);
        menuItem.setStatus(MenuItemFragment.MenuItemStatus.ATTENTION_REQUIRED);
        menuItem.setName(R.string.version_check_update_now);
        menuItem.setStatusText(String.format(GuiResources.getString(R.string.version_check_new_version_ready), versionUpdateInfo.getVersion()));
        // Besides the item, the whole page is marked as needing attention.
        setPageStatus(ItemStatus.ATTENTION_REQUIRED);
    }

    @Override
    public void onItemSelected(int id, Language item) {
        if (id == R.id.menu_item_language_overridden) {
            // The active code is read before the switch command is sent; reading it afterwards
            // could already return the new code and hide the change.
            String activeLanguageCode = getComponent(LocalizationServiceModule.class)
                    .getActiveLanguageCode();
            String newLanguageCode = item.getLocaleCode();
            getProvider(CommandProvider.class)
                    .send(com.quanorix.commontools.common.CmdCode.LOCALIZATION_SWITCH_LANGUAGE, newLanguageCode);
            // The switch command is sent even when the same language is picked, but the page
            // reloads only on a real change. For example, active "en" and chosen "en" sends the
            // command without a reload, while choosing "de" also reloads the page.
            if (!activeLanguageCode.equals(newLanguageCode)) {
                getPageFrameFragment().reloadCurrentPage();
            }
        }
    }
}
