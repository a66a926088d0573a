/*
 * Debug page that swaps the registered license service for a mock and loads made-up licenses into
 * it. Save and the five preset buttons install the mock if needed and build a license from the
 * form or a fixed preset through createLicense. They then apply the special-offer checkbox,
 * refresh the shown license fields and post a feature-set event, and the presets also open the
 * product's license page. The original-license button undoes the swap and reloads the real
 * license. Each swap, either way, recreates the licensing mediator core module.
 */
package com.quanorix.commongui.gui.debug.controllers;

import android.widget.Toast;

import com.quanorix.activationcore.newlicensing.entities.Configuration;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.modules.LicensingMediatorModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModuleMock;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.activationgui.common.ActivationsTypeConfigManager;
import com.quanorix.commoncore.R;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.debug.DebugLicenseBuilder;
import com.quanorix.commongui.gui.debug.DebugLicenseHelper;
import com.quanorix.commongui.gui.debug.fragments.DebugLicensePageFragment;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsHelper;

public class DebugLicensePageController extends PageController {

	/**
	 * Presets for showLicenseScreen, where each value maps to a fixed feature set, purchase type
	 * and flag rather than to form selections.
	 */
	public enum LicenseScreenType {
		FREE, TRIAL, PREMIUM, AUTO_RENEWAL, SUBSCRIPTION,
	}

	public DebugLicensePageFragment m_fragment = new DebugLicensePageFragment();

	/**
	 * Turns the form into createLicense arguments. Only the free label gives FeatureSet.FREE, and
	 * every other label, trial included, gives PREMIUM. Example: the subscription label gives
	 * PREMIUM, "FULL_PAID", flag 16 and the spinner's period, and createLicense then replaces the
	 * chosen expiration date.
	 */
	public final void createSelectedLicense() {
		DebugLicensePageFragment fragment = m_fragment;
		String licenseSelected = fragment.getSelectedLicenseType();
		FeatureSet licenseType;
		if (licenseSelected.equals(GuiResources.getString(R.string.debug_license_free))){
			licenseType = FeatureSet.FREE;
		}else{
			licenseType = FeatureSet.PREMIUM;
		}
		String purchaseType = getPurchaseType();
		int flag = getLicenseFlags();
		int monthCount = getSubscriptionPeriod();
		String expirationDate = m_fragment.getExpirationPeriod();

		createLicense(licenseType, purchaseType, flag, monthCount, expirationDate);
	}

	/**
	 * Shared by the save path and the presets. It only builds the license and hands it to
	 * DebugLicenseHelper with the feature set. It neither installs the mock nor refreshes views,
	 * so callers do both.
	 */
	public final void createLicense(FeatureSet licenseTypetType, String purchaseType, int flag, int monthCount, String expirationDate) {
		int productCode = (int)CommonProductConfig.getInstance().productCode(licenseTypetType);

		// subscription licenses never expire
		if (flag == 16){
			// 16 is the value getLicenseFlags gives the subscription label, and any expiration
			// date passed in is dropped in that case.
			expirationDate = DateTimeHelper.formatXmlDate(253402300799000L);
		}

		DebugLicenseBuilder licenseBuilder = new DebugLicenseBuilder();
		licenseBuilder.setLicenseType(purchaseType);
		licenseBuilder.setLicenseFlags(flag);
		licenseBuilder.setSubscriptionPeriod(monthCount);
		licenseBuilder.setExpirationPeriod(expirationDate);
		licenseBuilder.setProductCode(productCode);

		DebugLicenseHelper.createLicense(licenseBuilder.build(), licenseTypetType);
	}

	/**
	 * Applied on every save and preset, so an unchecked box turns the mode off again instead of
	 * leaving it as it was.
	 */
	public final void handleSpecialOffer() {
		if (m_fragment.isActiveSpecialOffer()){
			DebugLicenseHelper.activateSpecialOfferMode();
		} else {
			DebugLicenseHelper.deactivateSpecialOfferMode();
		}
	}

	/**
	 * Enabled only while the mock is the active license service, the one state the
	 * original-license button can undo.
	 */
	public final void enableOriginalLicenseButton() {
		ILicenseServiceModule licenseServiceModule = LicensingHelper.getLicensingServiceModule();
		m_fragment.enableOriginalLicenseButton(licenseServiceModule instanceof ECPLicensingServiceModuleMock);
	}

	/**
	 * Maps the selected license label to a flag, and labels with no mapping, such as free or
	 * trial, give 0. Example: the auto-renewal label gives 8.
	 */
	public final int getLicenseFlags() {
		String selected = m_fragment.getSelectedLicenseType();

		int result = 0;

		if (selected.equals(GuiResources.getText(R.string.debug_license_msp))){
			result = 1;
		} else if (selected.equals(GuiResources.getString(R.string.debug_license_subscription))){
			result = 16;
		} else if (selected.equals(GuiResources.getString(R.string.debug_license_auto_renewal))){
			result = 8;
		}

		return result;
	}

	/**
	 * Only trial and NFR labels get their own purchase type. Every other label, subscription and
	 * auto-renewal included, becomes "FULL_PAID".
	 */
	public final String getPurchaseType() {
		String selected = m_fragment.getSelectedLicenseType();

		if (selected.equals(GuiResources.getString(R.string.debug_license_trial))){
			return "TRIAL";
		} else if (selected.equals(GuiResources.getString(R.string.debug_license_nfr))){
			return "NFR";
		} else {
			return "FULL_PAID";
		}
	}

	/**
	 * Months between renewals from the subscription spinner: the six-month label gives 6, the
	 * yearly one 12, and an unmatched label 0.
	 */
	public final int getSubscriptionPeriod() {
		String period = m_fragment.getSelectedSubscriptionType();

		int result = 0;

		if (period.equals(GuiResources.getText(R.string.debug_renew_every_month))){
			result = 1;
		} else if (period.equals(GuiResources.getString(R.string.debug_renew_every_two_months))){
			result = 2;
		} else if (period.equals(GuiResources.getString(R.string.debug_renew_every_three_months))){
			result = 3;
		} else if (period.equals(GuiResources.getString(R.string.debug_renew_every_six_months))){
			result = 6;
		} else if (period.equals(GuiResources.getString(R.string.debug_renew_every_year))){
			result = 12;
		}

		return result;
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);
		m_fragment.setOnFragmentClickListener(this);
		refreshLicenseViews();
		enableOriginalLicenseButton();
	}

	@Override
	public void onFragmentClick(int clickedViewId) {
		if (R.id.save_button == clickedViewId) {
			// The mock is installed before the license is created, and the views are refreshed
			// only after both steps.
			registerMockLicenseService();
			createSelectedLicense();
			handleSpecialOffer();

			refreshLicenseViews();
			enableOriginalLicenseButton();
			// Listeners receive the feature set as it stands after the new license.
			CommandHelper.postEvent(EventCode.FEATURE_SET_CHANGED, LicensingHelper.getCurrentFeatureSet());

			Toast.makeText(ApplicationComponents.getApplicationContext(), GuiResources.getText(R.string.debug_mocked_license_loaded), Toast.LENGTH_SHORT).show();
		} else if (R.id.date_spinner == clickedViewId) {
			m_fragment.showDatePicker();
		} else if (R.id.original_license_button == clickedViewId) {
			// Restoring posts LICENSE_CHANGED as well as FEATURE_SET_CHANGED, while saving a mock
			// license posts only the latter.
			loadOriginalLicenseLicenseService();

			enableOriginalLicenseButton();
			refreshLicenseViews();
			CommandHelper.postEvent(EventCode.FEATURE_SET_CHANGED, LicensingHelper.getCurrentFeatureSet());
			CommandHelper.postEvent(EventCode.LICENSE_CHANGED);

			Toast.makeText(ApplicationComponents.getApplicationContext(), GuiResources.getText(R.string.debug_original_license_loaded), Toast.LENGTH_SHORT).show();
		} else if (R.id.btn_perform_get_license == clickedViewId) {
			m_fragment.showSeatIdDialog();
		} else if (R.id.btn_free_lic_screen == clickedViewId) {
			showLicenseScreen(LicenseScreenType.FREE);
		} else if (R.id.btn_trial_lic_screen == clickedViewId) {
			showLicenseScreen(LicenseScreenType.TRIAL);
		} else if (R.id.btn_premium_lic_screen == clickedViewId) {
			showLicenseScreen(LicenseScreenType.PREMIUM);
		} else if (R.id.btn_ar_lic_screen == clickedViewId) {
			showLicenseScreen(LicenseScreenType.AUTO_RENEWAL);
		} else if (R.id.btn_subscription_lic_screen == clickedViewId) {
			showLicenseScreen(LicenseScreenType.SUBSCRIPTION);
		}

	}

	/**
	 * Reads from whichever service module is registered now, so after a swap it shows the mock's
	 * or the original's license.
	 */
	public final void refreshLicenseViews() {
		ECPLicenseInfo licInfo = LicensingHelper.getLicensingServiceModule().getCurrentLicense();

		// The first matching check wins, and "UNDEFINED" stays when none matches.
		String license = "UNDEFINED";
		if (LicensingHelper.isTrialPremiumFeatureSetActive()) {
			license = "TRIAL";
		} else if (LicensingHelper.isPremiumFeatureSetActive()) {
			license = "PREMIUM";
		} else if (LicensingHelper.isFreeFeatureSetActive()) {
			license = "FREE";
		}

		m_fragment.setLicense(license);
		m_fragment.setFeatureSet(LicensingHelper.getCurrentFeatureSet().toString());
		m_fragment.setPublicId(licInfo.getPublicId());
		m_fragment.setExpirationDate(DateTimeHelper.formatXmlDateTime(licInfo.getExpirationDate()));
		m_fragment.setExpirationWarningPeriod(String.valueOf(CommonProductConfig.getInstance().LICENSE_EXPIRATION_WARNING_PERIOD));
		// A null status or product name is shown as the text "null".
		m_fragment.setLicenseStatus(licInfo.getLicenseStatus() == null ? "null" : licInfo.getLicenseStatus().toString());
		m_fragment.setProductCode(String.valueOf(licInfo.getProductCode()));
		m_fragment.setProductName(licInfo.getProductName() == null ? "null" : licInfo.getProductName());
		m_fragment.setCustomerEmail(SettingsHelper.get(SettingKey.USER_EMAIL));
		m_fragment.setLicenseId(licInfo.getLicenseId());
		m_fragment.setLicenseVirtual(licInfo.isVirtualLicense());
		m_fragment.setSeatId(SettingsHelper.get(SettingKey.ECP_SEAT_ID));
	}

	/**
	 * Acts only when the registered service is an ECPLicensingServiceModule that is not already
	 * the mock, so repeated calls leave an installed mock in place.
	 */
	public final void registerMockLicenseService() {
		if (ServiceModulesManager.get(ILicenseServiceModule.class) instanceof ECPLicensingServiceModule) {
			if (!(ServiceModulesManager.get(ILicenseServiceModule.class) instanceof ECPLicensingServiceModuleMock)) {
				// The current service is passed to the mock, and loadOriginalLicenseLicenseService
				// later gets it back through getOriginalLicenseServiceModule.
				ILicenseServiceModule originalLicenseService = LicensingHelper.getLicensingServiceModule();
				Configuration licenseServiceConfig = originalLicenseService.getConfiguration();
				licenseServiceConfig.setLicenseSignatureVerificationEnabled(false);
				ECPLicensingServiceModuleMock licenseServiceModuleMock = new ECPLicensingServiceModuleMock(licenseServiceConfig, originalLicenseService);
				ApplicationComponentsManager.getInstance().unregisterServiceModule(ILicenseServiceModule.class);
				ApplicationComponentsManager.getInstance().registerServiceModule(ILicenseServiceModule.class, licenseServiceModuleMock);

				// recreate the mediator module so it works with the newly registered service
				ModulesManager modulesManager = ApplicationComponents.getServiceModule(ModulesManager.class);
				// The old mediator is released before a new one is built, and onInit runs before
				// registration, so the module is registered already initialized.
				modulesManager.releaseCoreModule(LicensingMediatorModule.class);
				LicensingMediatorModule licensingMediatorModule = new LicensingMediatorModule();
				licensingMediatorModule.onInit();
				modulesManager.registerCoreModule(licensingMediatorModule);
			}
		}
	}

	/**
	 * Does nothing unless the mock is registered. Otherwise it puts back the service the mock was
	 * built with.
	 */
	public final void loadOriginalLicenseLicenseService() {
		if (ServiceModulesManager.get(ILicenseServiceModule.class) instanceof ECPLicensingServiceModuleMock) {
			ILicenseServiceModule originalLicenseService =
					((ECPLicensingServiceModuleMock) ServiceModulesManager.get(ILicenseServiceModule.class)).getOriginalLicenseServiceModule();
			ApplicationComponentsManager.getInstance().unregisterServiceModule(ILicenseServiceModule.class);
			ApplicationComponentsManager.getInstance().registerServiceModule(ILicenseServiceModule.class, originalLicenseService);

			// recreate the mediator module so it works with the newly registered service
			ModulesManager modulesManager = ApplicationComponents.getServiceModule(ModulesManager.class);
			modulesManager.releaseCoreModule(LicensingMediatorModule.class);
			LicensingMediatorModule licensingMediatorModule = new LicensingMediatorModule();
			licensingMediatorModule.onInit();
			modulesManager.registerCoreModule(licensingMediatorModule);

			// Called last, once the original service and a fresh mediator are both registered.
			originalLicenseService.reloadAndSetLicense();
		}
	}

	/**
	 * Always installs the mock first and creates a preset license with a month count of 0 and the
	 * form's expiration date. It ends by opening the license page class that
	 * ActivationsTypeConfigManager supplies.
	 */
	public final void showLicenseScreen(LicenseScreenType licenseScreenType) {
		registerMockLicenseService();

		switch (licenseScreenType) {
		case FREE:
			createLicense(FeatureSet.FREE, "FULL_PAID", 0,
					0, m_fragment.getExpirationPeriod());
			break;
		case TRIAL:
			createLicense(FeatureSet.PREMIUM, "TRIAL", 0,
					0, m_fragment.getExpirationPeriod());
			break;
		case PREMIUM:
			createLicense(FeatureSet.PREMIUM, "FULL_PAID", 0,
					0, m_fragment.getExpirationPeriod());
			break;
		case SUBSCRIPTION:
			// Flag 16 makes createLicense ignore the form's expiration date for this preset.
			createLicense(FeatureSet.PREMIUM, "FULL_PAID", 16,
					0, m_fragment.getExpirationPeriod());
			break;
		case AUTO_RENEWAL:
			createLicense(FeatureSet.PREMIUM, "FULL_PAID", 8,
					0, m_fragment.getExpirationPeriod());
			break;
		default:
			break;
		}

		handleSpecialOffer();
		refreshLicenseViews();
		enableOriginalLicenseButton();

		Toast.makeText(ApplicationComponents.getApplicationContext(), GuiResources.getText(R.string.debug_mocked_license_loaded), Toast.LENGTH_SHORT).show();

		ActivationsTypeConfigManager activationsTypeConfigManager =
				ApplicationComponents.getServiceModule(ActivationsTypeConfigManager.class);
		// Looked up at click time rather than fixed in this class.
		Class<? extends PageController> licensePageController = activationsTypeConfigManager.getLicensePageClass();
		navigateToSubPage(licensePageController);
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}

}
