/*
 * Wizard step that shows a country list, a language list, an analytics toggle and legal links, and
 * finishes once accepted. onFragmentReady wires the AnalyticsConsentFragment view to this
 * controller, fills both lists and sets the decline and accept menu. The selection callbacks
 * either save the country's ISO code in LocaleRepository or switch the app language. Accepting
 * stores the analytics choice and calls notifyDone once the license observable completes.
 * Declining navigates back through the StepContext received in onAttach, so onAttach must run
 * before a decline is handled.
 */
package app.setup.ui;

import com.quanorix.app.endpointsecurity.R;

import android.net.Uri;

import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

import analytics.EventBusProxy;
import analytics.PlaceholderResolver;

import app.base2.SettingsKeys;

import app.base3.BaseScreen;
import app.base3.MenuItems;

import app.browser.BrowserLauncher;

import app.config6.AppEventKeys;

import app.info.LicenseRepository;

import app.locale.LocaleRepository;

import app.modules2.FeatureSettings;

import com.quanorix.commoncore.core.localization.LocalizationServiceModule;

import app.resources.ids.ResourceIdBlockTwo;

import app.support2.CountryCodes;
import app.support2.Languages;

import app.ui2.AnalyticsConsentFragment;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import com.quanorix.framework.environment.IEnvironmentInjector;

import app.wizard2.ListenerBase;
import app.wizard2.StepContext;

import app.widget.ItemChooser;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import java.util.List;

import settings.SettingsBridge;

public class AntitheftSetupFragment extends ListenerBase implements IEnvironmentInjector {
    public AnalyticsConsentFragment mainView = new AnalyticsConsentFragment();
    /**
     * Set in onAttach; only the decline path reads it.
     */
    public StepContext activationPresenter;
    public final BaseScreen.ToggleListener listener2 = new BaseScreen.ToggleListener();
    /**
     * Receives picks from the language list. Items are cast to Languages.LanguageEntry, so that
     * list must hold only such entries.
     */
    private final ItemChooser.SelectionCallback permissionHandler = (position, item) -> handleDeviceChosen(position, (Languages.LanguageEntry) item);

    private void bindPresenters() {
        // The country list includes a placeholder entry. The entry matching the stored language is
        // preselected, and each pick goes to handleSelection with the same repository.
        List list = CountryCodes.countriesWithPlaceholder();

        LocaleRepository localeRepository = getRequiredService2(LocaleRepository.class);

        CountryCodes.CountryCode country = CountryCodes.findCountryIn(list, localeRepository.getLanguage());
        mainView.updateItems(list, country, (position, item) -> this.handleSelection(localeRepository, position, (CountryCodes.CountryCode) item));
    }


    @Override
    public void onFragmentReady(PageFragment fragmentContract) {
        super.onFragmentReady(fragmentContract);
        setTitleRes(ResourceIdBlockTwo.setupTitle);
        mainView.setOwner(this);
        mainView.setListener(this);
        loadDevices();
        bindPresenters();
        ((EventBusProxy) getComponent(EventBusProxy.class)).hasSubscriber(AppEventKeys.acceptEulaPageDisplayed);
        mainView.setCheckVisible(FeatureSettings.getInstance3().isFeatureFour());
        onItemChanged(MenuItems.DECLINE, MenuItems.ACCEPT);
        mainView.setToggleListener(listener2);
        mainView.updateNextButton();
        observeEvents();
    }

    @Override
    public void onItemSelected(int resourceId) {
        // ACCEPT and DECLINE are matched first and return. The two refresh ids are handled next,
        // and any other id goes to the superclass.
        if (MenuItems.ACCEPT.getResolvedId() == resourceId) {
            activateProtection();
            return;
        }
        if (MenuItems.DECLINE.getResolvedId() == resourceId) {
            activationPresenter.navigate(WizardEvent.BACK);
            return;
        }
        if (resourceId == R.id.REFRESH_SECONDARY) {
            mainView.refreshSecondary();
        } else if (resourceId == R.id.REFRESH_PRIMARY) {
            mainView.refreshPrimary();
        } else {
            super.onItemSelected(resourceId);
        }
    }

    @Override
    public void onAttach(StepContext stepContext) {
        super.onAttach(stepContext);
        this.activationPresenter = stepContext;
    }

    private void loadDevices() {
        List devices = findService(LocalizationServiceModule.class).getSupportedLocales();
        // With fewer than two supported locales there is nothing to choose, so the list is not
        // filled and only the refresh indicator is stopped. With two or more, the sorted locales
        // are shown with the active one selected.
        if (devices.size() < 2) {
            mainView.stopRefreshing();
            return;
        }
        String activeDeviceUid = findService(LocalizationServiceModule.class).getActiveLanguageCode();
        mainView.updateSecondaryItems(Languages.toSortedLanguages(devices), Languages.getLanguage(activeDeviceUid), permissionHandler);
    }

    private void handleSelection(LocaleRepository localeRepository, int resId, CountryCodes.CountryCode countryCode) {
        // Saving is skipped for a null country, for a country without an ISO code, and while the
        // view's selected name is "ChooseOne". The next button is refreshed in every case, so its
        // state follows the current choice.
        if (!(countryCode == null || countryCode.getIsoCode() == null)) {
            if (!mainView.getSelectedName().equals("ChooseOne")) {
                localeRepository.saveLanguage(countryCode.getIsoCode());
            }
        }
        mainView.updateNextButton();
    }

    private void handleDeviceChosen(int position, Languages.LanguageEntry languageEntry) {
        // The active language is read before switching, so the comparison sees the language in
        // effect beforehand. Re-selecting the active language still calls switchLanguage but
        // leaves the back stack alone.
        boolean sameDevice = findService(LocalizationServiceModule.class).getActiveLanguageCode().equals(languageEntry.getTag());
        getRequiredService2(LocalizationServiceModule.class).switchLanguage(languageEntry.getTag());
        if (!sameDevice) {
            getFragment().popBackStack();
        }
    }

    @Override
    public PageContentFragment getPresenter() {
        return mainView;
    }

    private void openUri(String url) {
        BrowserLauncher.open(mainView.getHostFragment().getContext(), Uri.parse(url));
    }

    private void openLegalLink(String str) {
        // Link ids from the view: "0" opens the terms page and "1" the privacy page; any other
        // value is ignored. The URL goes through PlaceholderResolver before it is opened.
        if ("0".equals(str)) {
            loadPageUrl("https://legal.example/terms_business?product=app&lang=[[language]]");
        } else if ("1".equals(str)) {
            loadPageUrl("https://legal.example/privacy_policy_business?product=app&lang=[[language]]");
        }
    }

    private void activateProtection() {
        boolean isEnabled = mainView.isAnalyticsEnabled();
        ((SettingsBridge) getComponent(SettingsBridge.class)).setFlag(SettingsKeys.ANALYTICS_STATS_ACTIVE, isEnabled);
        addSubscription(
                ((LicenseRepository) getRequiredService2(LicenseRepository.class))
                        .observeLicense().doOnComplete(() -> this.notifyDone())
        );
    }

    private void loadPageUrl(String url) {
        // Each resolved URL the flow emits is opened in the browser through openUri.
        addSubscription(((PlaceholderResolver) getRequiredService2(PlaceholderResolver.class)).resolveAsFlow(url).subscribe(this::openUri));
    }

    private void observeEvents() {
        mainView.setCallback((String str) -> {
            AntitheftSetupFragment.this.openLegalLink(str);
        });
    }

}
