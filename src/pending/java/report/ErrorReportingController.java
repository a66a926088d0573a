/*
 * Keeps crash, error and analytics reporting in step with user consent, stored settings and a
 * remote reporting configuration. onInit first restores state through loadReportingConfig, then
 * observes the EULA stream and subscribes to the remote JSON config under its fixed name;
 * onDestroy releases all three registrations. Requests and events arrive through methods annotated
 * with @Handler, which write the matching setting and then apply it to ReportSender or
 * Crashlytics. onPeriodicRefresh reports statistics once per 30-day window, tracked by
 * LAST_CONFIG_CHECK_TIME, and on every call it flushes the event registry, health metrics and
 * analytics.
 */
package report;

import com.quanorix.framework.commands.Handler;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.remoteconfig.RemoteConfigRepository;

import app.events3.EventKeys;

import app.ui.UiSettingKeys;

import com.quanorix.commoncore.core.settings.SettingKey;

import app.events3.RequestKeys;

import app.time.TimeSource;

import app.dispatch2.TypedKey;

import app.report4.ReportSender;

import engagement.EventRegistry;

import app.crash.NativeCrashCleaner;

import app.features.FeatureConfigDefaults;

import consent.ConsentPreferences;

import consent.EulaRepository;

import featuremodules.BaseModule;

import health.metrics.SystemHealthMonitor;

import com.quanorix.framework.settings.SettingsServiceModule;

import storage2.StoragePaths;

import java.io.File;

import org.json.JSONObject;

public class ErrorReportingController extends BaseModule implements TypedKey{

	/**
	 * Starts as an already disposed Disposable so onDestroy can dispose it even if onInit never
	 * ran; loadReportingConfig replaces it with the consent subscription.
	 */
	public io.reactivex.rxjava3.disposables.Disposable reporter = io.reactivex.rxjava3.disposables.Disposable.disposed();

	/**
	 * Starts disposed for the same reason; onInit replaces it with the remote config subscription.
	 */
	private io.reactivex.rxjava3.disposables.Disposable remoteConfigSubscription = io.reactivex.rxjava3.disposables.Disposable.disposed();

	/**
	 * Null until onInit runs, which is why onDestroy checks it before removing the observer.
	 */
	private androidx.lifecycle.LiveData<Boolean> eulaStream;

	/**
	 * Held as a single instance so that removeObserver in onDestroy receives the same observer
	 * that observeForever registered.
	 */
	private final androidx.lifecycle.Observer<Boolean> eulaObserver = this::applyCollection;

	/**
	 * Records that the application was already installed by writing ALREADY_INSTALLED as true.
	 */
	@Handler(declaredIn = EventKeys.class, key = "APPLICATION_ALREADY_INSTALLED")
	private void onAlreadyInstalled() {
		getSettings().write(UiSettingKeys.ALREADY_INSTALLED, true);
	}

	/**
	 * Removes leftover native crash data: the nativecrash directory under the app files path, with
	 * a trailing slash, is handed to NativeCrashCleaner, and delete2 is called on it.
	 */
	@Handler(declaredIn = EventKeys.class, key = "APPLICATION_ALREADY_UPDATED")
	private void onAlreadyUpdated() {
		final StoragePaths storagePaths = (StoragePaths)this.resolveDependency(StoragePaths.class);
		final String path = storagePaths.getFilesPathInstance();

		NativeCrashCleaner nativeCrashDumpDir = new NativeCrashCleaner(new File(path, "nativecrash").getAbsolutePath() + "/");
		nativeCrashDumpDir.delete2();
	}

	private TimeSource getInstallInfo() {
		return (TimeSource)this.getDependency(TimeSource.class);
	}

	private SettingsServiceModule getSettings() {
		return (SettingsServiceModule)this.getDependency(SettingsServiceModule.class);

	}

	/**
	 * EULA observer: a true value pauses the ReportSender, and false leaves it unchanged.
	 */
	private void applyCollection(final Boolean availableForActivation){
		if(availableForActivation){
			((ReportSender)resolveDependency(ReportSender.class)).setPaused(true);
		}
	}

	/**
	 * Called for each consent emission. Crashlytics follows the consent only when the
	 * extraFlagTwoOption feature flag is true, while ReportSender statistics follow it every time.
	 */
	public void onCrashCollectionChanged(final boolean enabled) {
		FeatureConfigDefaults featureConfigs = (FeatureConfigDefaults)this.getDependency(FeatureConfigDefaults.class);
		final Boolean storeCrashesToFlashlytics = (Boolean)featureConfigs.getValue(FeatureConfigDefaults.extraFlagTwoOption);
		if(storeCrashesToFlashlytics){
			setCrashlyticsEnabled(enabled);
		}

		applyAnalyticsCollection(enabled);
	}

	/**
	 * Persists the choice before applying it, so loadReportingConfig restores the same state on
	 * the next start.
	 */
	@Handler(declaredIn = RequestKeys.class, key = "SET_ERROR_REPORTING_ENABLED")
	public void onErrorReportingChanged(final boolean enabled) {
		getSettings().write(SettingKey.ERRORS_REPORTING_ENABLED, enabled);
		applyErrorCollection(enabled);
	}

	/**
	 * Mirrors the SDK switch into CRASHLYTICS_ENABLED.
	 */
	public final void setCrashlyticsEnabled(final boolean enabled) {
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);

		getSettings().write(UiSettingKeys.CRASHLYTICS_ENABLED, enabled);
	}

	@Override
	public Class getTargetClass()
	{
	    return ErrorReportingController.class;
	}

	@Override
	public void onDestroy()
	{
	    reporter.dispose();
		remoteConfigSubscription.dispose();
		if (eulaStream != null) {
			eulaStream.removeObserver(eulaObserver);
		}
		super.onDestroy();
	}

	@Override
	public void onInit(){
	    // Runs before the observers are registered, so the cached settings are applied before the
	    // EULA and remote config subscriptions are set up.
	    loadReportingConfig();

		final EulaRepository eulaRepository = (EulaRepository)this.getDependency(EulaRepository.class);
		eulaStream = eulaRepository.observe();
		eulaStream.observeForever(eulaObserver);

		final RemoteConfigRepository remoteConfigRepository = (RemoteConfigRepository)this.getDependency(RemoteConfigRepository.class);
		// Each emitted JSON object is passed to applyReportingConfig, and the returned Disposable
		// is kept for onDestroy.
		remoteConfigSubscription = remoteConfigRepository
				.observeJson("Charon_reporting_configuration_v2")
				.B0(this::applyReportingConfig);
	}

	@Override
	public void onPeriodicRefresh(){
		
		// Flush events...
		if(isConfigStale()){
			// Statistics are reported only when the stored check time is missing or more than 30
			// days old; writing the current time afterwards starts a new window.
			flushPendingEvents();
			
			// Update last check time...
			getSettings().write(UiSettingKeys.LAST_CONFIG_CHECK_TIME, getInstallInfo().getCurrentTimeMillis());
		}
		
		// The remaining flushes run on every refresh, each only when its dependency resolves.
		final Object eventRegistry = this.resolveDependency(EventRegistry.class);
		if(eventRegistry != null){
		    ((EventRegistry)eventRegistry).flush();
		}
		
		final Object healthMonitor = this.resolveDependency(SystemHealthMonitor.class);
		if(healthMonitor != null){
			((SystemHealthMonitor)healthMonitor).reportHealthMetrics();
		}

		final Object statistics = this.resolveDependency(AnalyticsManager.class);
		if(statistics != null){
		    ((AnalyticsManager)statistics).flush();
		}
	}

	public final void applyAnalyticsCollection(final boolean enable){
		final Object reportSender = this.resolveDependency(ReportSender.class);
		if(reportSender != null) {
			if(enable) {
				((ReportSender) reportSender).enableStats();
			}else {
				((ReportSender) reportSender).disableStats();
			}
		}
	}
	
	public final void applyErrorCollection(final boolean enable){
		final Object reportSender = this.resolveDependency(ReportSender.class);
		if(reportSender != null){
			if(enable){
				((ReportSender)reportSender).enableDumps();
			} else {
				((ReportSender)reportSender).disableDumps();
			}
		}
	}

	/**
	 * Applies and caches the remote config only when AnalyticsManager resolves;
	 * loadReportingConfig parses this cached JSON text on a later start.
	 */
	public final void applyReportingConfig(final JSONObject config){
		final AnalyticsManager statistics = (AnalyticsManager)this.resolveDependency(AnalyticsManager.class);
		if(statistics != null){
			statistics.updateConfig(RemoteConfig.fromJson(config));

			getSettings().write(UiSettingKeys.REPORTING_CONFIG, config.toString());
		}
	}

	/**
	 * Every consent emission is routed to onCrashCollectionChanged, and the subscription returned
	 * by B0 is stored in reporter for onDestroy.
	 */
	public final void loadReportingConfig(){
        ConsentPreferences consentPreferences = (ConsentPreferences)this.getDependency(ConsentPreferences.class);
        reporter = consentPreferences.consentObservable().B0(consent -> {
                onCrashCollectionChanged((Boolean) consent);
            });

		final Object statistics = this.resolveDependency(AnalyticsManager.class);
		// Restoring the stored config, the error-dump switch and Crashlytics is skipped entirely
		// when AnalyticsManager does not resolve.
		if(statistics != null){
			final String config = (String)getSettings().get(UiSettingKeys.REPORTING_CONFIG);
			((AnalyticsManager)statistics).setConfig(RemoteConfig.parse(config));

			applyErrorCollection((Boolean)getSettings().get(SettingKey.ERRORS_REPORTING_ENABLED));

			FeatureConfigDefaults featureConfigs = (FeatureConfigDefaults)this.getDependency(FeatureConfigDefaults.class);
			final Boolean storeCrashesToFlashlytics = (Boolean)featureConfigs.getValue(FeatureConfigDefaults.extraFlagTwoOption);
			// At start, Crashlytics follows the stored ANALYTICS_STATS_ACTIVE setting rather than
			// a fresh consent value.
			if(Boolean.TRUE.equals(storeCrashesToFlashlytics)){
				boolean isStatsActive = (Boolean)getSettings().get(SettingKey.ANALYTICS_STATS_ACTIVE);
				setCrashlyticsEnabled(isStatsActive);
			}
		}
	}

	/**
	 * True only when USER_CONSENT_ACCEPTED is set and either consent was granted or none has been
	 * recorded yet. Accepted with no recorded consent gives true; accepted with a recorded refusal
	 * gives false.
	 */
	@Handler(declaredIn = RequestKeys.class, key = "IS_ANALYTICS_REPORTING_ENABLED")
	public boolean isAnalyticsReportingEnabled(){
	    final ConsentPreferences consent = (ConsentPreferences)this.getDependency(ConsentPreferences.class);

		return (Boolean)getSettings().get(SettingKey.USER_CONSENT_ACCEPTED) && (consent.getConsent() || !consent.hasConsent());
	}

	@Handler(declaredIn = RequestKeys.class, key = "IS_ERROR_REPORTING_ENABLED")
	public boolean isErrorReportingEnabled(){
		return (Boolean)getSettings().get(SettingKey.ERRORS_REPORTING_ENABLED);
	}

	// Report config remains valid for 30 days...
	public final boolean isConfigStale(){
		// A missing check time counts as stale, so the first refresh reports statistics.
		if(!getSettings().isSet(UiSettingKeys.LAST_CONFIG_CHECK_TIME)){
			return true;
		}

		// The L suffixes keep the product in long arithmetic: 2,592,000,000 ms exceeds the int
		// maximum of 2,147,483,647 and would overflow as an int.
		final long maxDiff =  30L * 24L * 60L * 60L * 1000L; // 30 days
		final long diffTime = (Long)getSettings().get(UiSettingKeys.LAST_CONFIG_CHECK_TIME) + maxDiff; // remember, plus (+) operation here!!!

		// For example, a last check at 1,000 ms becomes stale once the current time exceeds
		// 2,592,001,000 ms.
		return diffTime < getInstallInfo().getCurrentTimeMillis();
	}

	/**
	 * Does nothing when AnalyticsManager does not resolve; onPeriodicRefresh still records the
	 * check time in that case.
	 */
	public final void flushPendingEvents(){
		final AnalyticsManager statistics = (AnalyticsManager)this.resolveDependency(AnalyticsManager.class);
		if(statistics != null){
			statistics.reportStatistics();
		}
	}
}
