package com.quanorix.commontools.core.components;

import com.quanorix.commoncore.core.Framework;
import com.quanorix.commoncore.core.LoggerFeature;
import com.quanorix.commoncore.core.SharedApplicationComponents;
import com.quanorix.commoncore.core.UtilityComponents;
import com.quanorix.commoncore.core.module.IInitializationStep;
import com.quanorix.commoncore.core.module.initialization.LoadProductConfig;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.customizations.CommonProductConfig2;
import com.quanorix.commontools.core.customizations.ConfigurationManager;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.exceptions.NativeCodeException;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ApplicationMode;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.initialization.IApplicationInitializer;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.framework.settings.SettingsServiceModule;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Drives application start-up. First-priority components load in a fixed order, then settings are
 * upgraded, then the feature tree loads, ending with the module completion actions.
 */
public abstract class ApplicationInitializer implements IApplicationInitializer, IEnvironmentInjector {

	/**
	 * Provides the features provider used for loading application features.
	 *
	 * @return instance of IFeaturesProvider
	 */
	public abstract IFeaturesProvider getFeaturesProvider();

	public Class<? extends CommonProductConfig2> getNewProductConfigClass() {
		return null;
	}

	/**
	 * Provides settings version of current application
	 *
	 * @return version number
	 */
	public int getCurrentApplicationVersion() {
		// Compared with the stored SETTINGS_VERSION. Raising it makes the updaters run on the next
		// start, with the stored version as oldVersion.
		return 2;
	}

	/**
	 * Provides implementation of ProductConfig class
	 *
	 * @return implementation of ProductConfig
	 */
	@Deprecated
	public Class<? extends CommonProductConfig> getProductConfigClass() {
		return null;
	}

	/**
	 * Provides Resource ID of product configuration
	 *
	 * @return resource Id
	 */
	public int getConfigurationResourceId() {
		// 0 means no configuration resource, and loadProductConfig then loads nothing.
		return 0;
	}

	/**
	 * Setup build info. Implementation must register BuildInfo as ServiceModule to ModulesManager
	 */
	public abstract void setupProductBuildInfo();

	/**
	 * Load first features which are relevant for application
	 */
	public void loadFirstPriorityApplicationFeatures() {

	}

	/**
	 * Setup languages for translation manager
	 */
	public abstract void setupLanguages();

	/**
	 * Load application configuration, the resource config must be already defined in settings project
	 */
	public void loadProductConfig() {
		// A previously extracted configuration is removed even when no resource is configured.
		removeExtractedProductConfig();
		final int resourceId = getConfigurationResourceId();
		Class<? extends CommonProductConfig> productConfigClass = getProductConfigClass();
		Class<? extends CommonProductConfig2> newProductConfigClass = getNewProductConfigClass();
		// A resource without a config class is only logged; it does not mark initialization as
		// failed.
		if (resourceId != 0) {
			if (productConfigClass != null) {
				loadFeature(new LoadProductConfig(resourceId, productConfigClass, newProductConfigClass));
			} else {
				Logger.error(getClass(), "Missing product configuration class!");
			}
		}
	}

	/**
	 * Remove extracted product configuration if exists
	 */
	public void removeExtractedProductConfig() {
		getComponent(ConfigurationManager.class).removeExtractedConfiguration();
	}

	/**
	 * @return implementation of feature responsible for Android API
	 */
	public IFeature getAndroidApiFeature() {
		return null;
	}

	/**
	 * @return Returns feature responsible for sending profiler reports to application server.
	 */
	public IFeature getReportingFeature() {
		return null;
	}

	/**
	 * Check if app should restart after initialization
	 *
	 * @return true if restart should be triggered, otherwise false
	 */
	@Override
	public boolean shouldRestartApp() {
		// Set once any feature's initialization step fails and never reset here.
		return m_initializationStepFailed;
	}

	@Override
	public Result initialize() {
		initializeFirstPriorityComponents();
		updateApplicationDataAndSettings();

		initializeComponents();
		return RESULT_SUCCESS;
	}

	public final void initializeComponents() {
		List<IFeatureElement> featureElements = new ArrayList<>();
		provideComponentsFeatures(featureElements);
		provideFinishInitializationElement(featureElements);
		initializeFeatureElements(featureElements);
	}

	/**
	 * Consumes the list; it is empty afterwards. A provider is replaced by its features at the
	 * front, so they load before the elements that followed it.
	 */
	public void initializeFeatureElements(List<IFeatureElement> featureElements) {
		while (featureElements.size() > 0) {
			IFeatureElement element = featureElements.remove(0);
			if (element instanceof IFeaturesProvider) {
				featureElements.addAll(0, ((IFeaturesProvider) element).getFeatures());
			} else {
				loadFeature(((IFeature) (element)));
			}
		}
	}

	/**
	 * Like initializeFeatureElements, but stops once maxTime milliseconds have passed since the
	 * call began. Unprocessed elements stay in the list for the next call. The time is checked
	 * only between elements, so one slow feature can run past the limit.
	 */
	public void initializeFeatureElementsBatch(List<IFeatureElement> featureElements, long maxTime) {
		long absoluteTimeLimit = System.currentTimeMillis();

		while (featureElements.size() > 0 && (System.currentTimeMillis() - absoluteTimeLimit) < maxTime) {
			IFeatureElement element = featureElements.remove(0);
			if (element instanceof IFeaturesProvider) {
				featureElements.addAll(0, ((IFeaturesProvider) element).getFeatures());
			} else {
				loadFeature(((IFeature) (element)));
			}
		}
	}

	public final void updateApplicationDataAndSettings() {
		updateApplicationDataAndSettings(getFeaturesProvider());
	}

	public void updateApplicationDataAndSettings(IFeaturesProvider componentsProvider) {
		int currentApplicationVersion = getCurrentApplicationVersion();

		//on very first run with SettingsModule we will set current version into settings as there are no data, that need to pass updaters
		//when there is settings from previous version(file exists), we would rather use old version so we can pass right updaters
		if (m_isFirstRun) {
			getProvider(SettingsProvider.class).set(SettingKey.SETTINGS_VERSION, currentApplicationVersion);
		} else {
			int initialSettingsVersion = getProvider(SettingsProvider.class).get(SettingKey.SETTINGS_VERSION);
			// Updaters run only when the stored version is older. Every updater gets the same old
			// and new pair. A failing updater is logged and the others still run, and the new
			// version is stored afterwards either way.
			if (initialSettingsVersion < currentApplicationVersion) {
				for (IFeature component : componentsProvider.getFeatures()) {
					for (IFeatureUpdater updater : component.getUpdaters()) {
						try {
							updater.update(initialSettingsVersion, currentApplicationVersion);
						} catch (Throwable e) {
							Logger.error(getClass(), "updateApplicationDataAndSettings() upgrade failed for:", updater, e);
						}
					}
				}
				getProvider(SettingsProvider.class).set(SettingKey.SETTINGS_VERSION, currentApplicationVersion);
			}
		}
	}

	/**
	 * Wraps an action as a feature with no steps or updaters. The action runs when init is called,
	 * which always reports success.
	 */
	public IFeature convertToFeature(Action action) {
		return new IFeature() {
			@Override
			public boolean init() {
				action.performAction();
				return true;
			}

			@Override
			public List<IInitializationStep> getInitializationSteps() {
				return Collections.emptyList();
			}

			@Override
			public List<IFeatureUpdater> getUpdaters() {
				return Collections.emptyList();
			}
		};
	}

	public List<IFeature> convertToFeatures(List<Action> actions) {
		List<IFeature> features = new ArrayList<>(actions.size());
		for (Action action : actions) {
			features.add(convertToFeature(action));
		}
		return features;
	}

	public final void initializeFirstPriorityComponents() {
		// Registered before anything else, so it exists while the features below load.
		InitializationFailHandler initializationFailHandler = new InitializationFailHandler();
		ApplicationComponentsManager.getInstance().registerServiceModule(InitializationFailHandler.class, initializationFailHandler);

		loadLogging();
		loadFramework();
		m_isFirstRun = !getComponent(SettingsServiceModule.class).existDefaultSettingsFile();//check if settings file exist before Utilities module overwrite it
		loadUtilities();

		setupProductBuildInfo();

		storeInstallationData();

		setupLanguages();

		loadProductConfig();

		setupApplicationMode();

		loadFirstPriorityApplicationFeatures();
	}

	public void setupApplicationMode() {
		// RUNNING once the startup wizard is completed, otherwise STARTUP.
		ApplicationMode applicationMode = getProvider(SettingsProvider.class).get(SettingKey.STARTUP_WIZARD_COMPLETED)
				? CommonApplicationMode.RUNNING : CommonApplicationMode.STARTUP;
		ApplicationComponentsManager.getInstance().setApplicationMode(applicationMode);
	}

	/**
	 * Static, so step IDs stay recorded across initializer instances for the life of the process
	 * and each ID runs at most once.
	 */
	public static Set<String> m_proceedInitializationSteps = new HashSet<>();//keep record, with module loading to prevent multiple loading

	public void loadFeature(IFeature feature) {
		if (feature != null) {
			Logger.verbose(getClass(), "loadFeature(), ", feature.getClass());
			// After the first failed step, no further steps are processed for any feature, but
			// every feature's init still runs.
			if (!m_initializationStepFailed && !processInitializationSteps(feature.getInitializationSteps())) {
				m_initializationStepFailed = true;
			}
			InitializationFailHandler initializationFailHandler = getComponent(InitializationFailHandler.class);
			if (!feature.init()) {
				m_initializationStepFailed = true;
			}
		}
	}

	public void loadFramework() {
		loadFeature(new Framework());
	}

	public final void loadAndroidApi() {
		loadFeature(getAndroidApiFeature());
	}

	public final void loadReporting() {
		loadFeature(getReportingFeature());
	}

	/**
	 * Provides Features responsible for this application
	 *
	 * @param featureElements list of served features
	 */
	public void provideApplicationFeatures(List<IFeatureElement> featureElements) {
		featureElements.add(getFeaturesProvider());
	}

	/**
	 * Gather all service modules which are usually loaded using loadFeature method.
	 * This mechanism provides initialization of service modules in specific order.
	 *
	 * @param featureElements list receiving the feature elements
	 */
	public final void provideComponentsFeatures(List<IFeatureElement> featureElements) {
		provideServices(featureElements);
		provideApplicationFeatures(featureElements);
	}

	public void provideFinishInitializationElement(List<IFeatureElement> featureElements) {
		featureElements.add((IFeaturesProvider) () -> {
			final ModulesManager modulesManager = getComponent(ModulesManager.class);
			// Evaluated only when this element is reached, so shouldRestartApp reflects step
			// failures of every feature loaded before it.
			return convertToFeatures(modulesManager.prepareCompleteInitializationActions(!shouldRestartApp()));
		});
	}

	public void provideServices(List<IFeatureElement> featureElements) {
		// The Android API and reporting features are loaded only when these elements run. A null
		// feature is skipped by loadFeature.
		featureElements.add(convertToFeature(this::loadAndroidApi));
		featureElements.add(convertToFeature(this::loadReporting));
	}

	/**
	 * @return success status; true if the step was successful. However if system modules fails, then the application loading should fail, as those modules are essential
	 * for application proper function.
	 */
	public final boolean processInitializationStep(IInitializationStep initializationStep) {
		boolean result;
		try {
			result = initializationStep.initialize();
		} catch (Throwable ex) {
			Logger.error(getClass(), "processInitializationSteps() ex:", ex);
			result = false;
		}
		// Both a false return and an exception count as failure.
		if (!result) {
			Logger.error(getClass(), new NativeCodeException("processInitializationSteps() unable to load native moduleId: ", initializationStep.getId()));
		}
		return result;
	}

	/**
	 * Process initialization steps which will pass needed data to native side
	 *
	 * @param processSteps list of steps to process
	 */
	public final boolean processInitializationSteps(List<IInitializationStep> processSteps) {
		boolean result = true;
		for (IInitializationStep moduleData : processSteps) { // go through feature data ( each feature will contain all needed initialization data for native module )
			if (m_proceedInitializationSteps.contains(moduleData.getId())) {//this initializationStep was already done
				continue;
			}
			// The ID is recorded before the step runs, so a failed step is not retried when a
			// later feature lists it.
			m_proceedInitializationSteps.add(moduleData.getId());
			result = processInitializationStep(moduleData);
			if (!result) {
				break;//if one of initialization steps fails we will not continue with other ones
			}
		}
		return result;
	}

	public final void loadLogging() {
		loadFeature(new LoggerFeature());
	}

	public final void loadUtilities() {
		loadFeature(new UtilityComponents());
		loadFeature(new SharedApplicationComponents());
	}

	public final void storeInstallationData() {
		SettingsProvider settingsProvider = getProvider(SettingsProvider.class);
		// Written only if not already set, so both keep the values from the first installation
		// across upgrades.
		if (!settingsProvider.isSet(SettingKey.INSTALL_DATE)) {
			settingsProvider.set(SettingKey.INSTALL_DATE, DateTimeHelper.getCurrentTime());
		}
		if (!settingsProvider.isSet(SettingKey.FIRST_INSTALLED_VERSION)) {
			settingsProvider.set(SettingKey.FIRST_INSTALLED_VERSION, BuildInfo.getBuildVersion());
		}
	}

	public boolean m_initializationStepFailed = false;
	public boolean m_isFirstRun = false;

}
