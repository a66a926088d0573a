/*
 * Startup-wizard page where the user accepts the EULA, picks a language and country, and chooses
 * whether to share usage statistics. On attach it wires the fragment's listeners, fills both
 * pickers and fires the page-displayed event. It shows the tracking option only when analytics are
 * enabled, then shows Decline and Accept and validates the inputs. Accept stores the statistics
 * choice, accepts the latest EULA and moves next; Decline sends BACK through the wizard
 * controller. Picking a language switches it and reloads the page if it changed; picking a country
 * stores it unless the placeholder is selected. Link "0" opens the EULA text and link "1" the
 * privacy policy help page.
 */
package com.quanorix.endpoint.gui.startup.controllers;

import com.quanorix.endpoint.R;

import com.quanorix.commoncore.core.eula.IEulaManageModule;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.helpers.CountriesHelper;
import com.quanorix.commongui.gui.helpers.LanguagesHelper;
import com.quanorix.commongui.gui.startup.controllers.ShowEulaTextController;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.WizardSubPageController;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.common.HelpEndpoint;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.endpoint.gui.startup.fragments.AcceptEulaFragment;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SettingsProvider;

import java.util.List;

@AnalyticsName("AcceptEula")
public class AcceptEulaController extends WizardSubPageController implements IEnvironmentInjector {

    /**
     * Assigned in the static block below so that setSaveStepState(true) is applied before the
     * final field is published.
     */
    public static final WizardEvent SHOW_EULA_EVENT;
    public IWizardController m_wizardController;
    public AcceptEulaFragment m_fragment = new AcceptEulaFragment();

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    static {
        final WizardEvent showEulaEvent = new WizardEvent("show eula clicked", true);
        showEulaEvent.setSaveStepState(true);

        SHOW_EULA_EVENT = showEulaEvent;
    }

    //called-back each time when any of validation-relevant fields is changed
    public final PageController.CommonValidationListener m_inputsValidationListener = new PageController.CommonValidationListener();

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.startup_wizard_header);
        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setMenuClickListener(this);
        initLanguageSelector();
        initCountrySelector();
        // Fired on every attach, including the reload after a language change.
        getProvider(CommandProvider.class).fireEvent(GuiEventCode.ACCEPT_EULA_PAGE_DISPLAYED);
        m_fragment.setAcceptUsageTrackingVisible(EndpointProductConfig.getInstance().isAnalyticsEnabled());
        showBottomBarButtons(CommonActionButtons.DECLINE_BUTTON, CommonActionButtons.ACCEPT_BUTTON);
        m_fragment.setValidationStatusListener(m_inputsValidationListener);
        // Runs after the listener is set so the starting validation state is reported.
        m_fragment.validate();

        setEulaAndPrivacy();
    }

    @Override
    public void onWizardPageInit(IWizardController controller) {
        super.onWizardPageInit(controller);
        // The Decline branch of onFragmentClick uses this field directly, while the link handler
        // checks it for null.
        m_wizardController = controller;
    }

    public BaseItemPickerFragment.OnItemSelectedListener<LanguagesHelper.Language> m_changeLanguageListener = new BaseItemPickerFragment.OnItemSelectedListener<LanguagesHelper.Language>() {
        @Override
        public void onItemSelected(final int position, final LanguagesHelper.Language item) {

            // Compared before the switch command is sent. Example: active "en" and picking "de"
            // gives true, so the page reloads; picking "en" still sends the command but does not
            // reload.
            boolean wasLanguageChanged =
                    !getComponent(LocalizationServiceModule.class).getActiveLanguageCode().equals(item.getLocaleCode());

            getProvider(CommandProvider.class).send(CmdCode.LOCALIZATION_SWITCH_LANGUAGE, item.getLocaleCode());

            // reload the page so that it is shown in the new language
            if (wasLanguageChanged) {
                getPageFrameFragment().reloadCurrentPage();
            }
        }
    };

    public final void initCountrySelector() {
        // The list includes a "choose one" placeholder entry, which is why the listener below
        // filters it out.
        List<CountriesHelper.Country> countryList = CountriesHelper.getCountryListSortedWithChooseOneOption();

        // get current country (by shortcat)
        CountriesHelper.Country selectedCountry = CountriesHelper.findCurrentCountry(countryList,
                getProvider(SettingsProvider.class).get(SettingKey.USER_COUNTRY));

        m_fragment.initCountriesSelector(countryList, selectedCountry, new BaseItemPickerFragment.OnItemSelectedListener<CountriesHelper.Country>() {

            @Override
            public void onItemSelected(int position, final CountriesHelper.Country item) {
                // Stores the country only if the item and its shortcat are non-null and the
                // fragment's current picker shortcut is not "ChooseOne"; the fragment is validated
                // either way.
                if ((null != item) && (item.getShortcat() != null) && (!m_fragment.getCountryPickerItemShortcut().equals(
                        "ChooseOne"))) {
                    getProvider(SettingsProvider.class).set(SettingKey.USER_COUNTRY, item.getShortcat());
                }
                m_fragment.validate();
            }
        });
    }

    public final void initLanguageSelector() {
        List<String> localesList = getComponent(LocalizationServiceModule.class).getSupportedLocales();
        // With zero or one supported locale there is nothing to switch to, so the button is
        // hidden.
        if (localesList.size() < 2) {
            m_fragment.hideChangeLanguageButton();
        } else {
            String currentLocale = getComponent(LocalizationServiceModule.class).getActiveLanguageCode();
            m_fragment.initLanguagesSelector(LanguagesHelper.getLanguages(localesList), LanguagesHelper.getLanguage(currentLocale), m_changeLanguageListener);
        }
    }

    @Override
    public void onFragmentClick(int buttonCode) {
        if (CommonActionButtons.ACCEPT_BUTTON.getCode() == buttonCode) {
            onAccept();
        } else if (CommonActionButtons.DECLINE_BUTTON.getCode() == buttonCode) {
            m_wizardController.invokeWizardEvent(WizardEvent.BACK);
        } else if (buttonCode == R.id.item_country) {
            m_fragment.showCountryPicker();
        } else if (buttonCode == R.id.item_language) {
            m_fragment.showLanguagePicker();
        } else {
            // else we have no other buttons so call base
            super.onFragmentClick(buttonCode);
        }
    }

    public final void onAccept() {
        // Read even when the tracking option is hidden, and stored before the EULA is accepted and
        // the page moves on.
        final boolean agreedUsageStats = m_fragment.isUsageStatsAgreementChecked();
        getProvider(SettingsProvider.class).set(SettingKey.ANALYTICS_STATS_ACTIVE, agreedUsageStats);
        getModule(IEulaManageModule.class).acceptLatestEula();
        navigateNext();
    }

    public final void setEulaAndPrivacy() {
        m_fragment.setOnLinkClickedListener(link -> {
            // Links are told apart by the strings "0" and "1"; any other value is ignored. Without
            // a wizard, the EULA text opens as a sub-page.
            if ("0".equals(link)) {
                if (m_wizardController != null) {
                    m_wizardController.invokeWizardEvent(SHOW_EULA_EVENT);
                } else {
                    navigateToSubPage(ShowEulaTextController.class);
                }
            } else if ("1".equals(link)) {
                // Uses the commoncore CmdCode, not the commontools one imported above.
                getProvider(CommandProvider.class).send(com.quanorix.commoncore.common.CmdCode.OPEN_HELP_PAGE, HelpEndpoint.PRIVACY_POLICY);
            }
        });
    }

}
