/*
 * Base for features that collect payload field contributors and obtain their collaborators through
 * getDependency. Until initFeature runs, featureId is null and isInitialized is false. initFeature
 * registers a SystemInfoParams contributor built from six dependencies, stores the id from
 * computeFeatureId, reloads the telemetry filter's settings, and only then sets initialized.
 * getProviders and getDynamicProviders wrap the current contributor sets in a new
 * JsonPayloadBuilder on each call. subscribeSettings uses the same telemetry filter to decide
 * whether an event is sent at all.
 */
package report;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import app.payload3.FieldContributor;
import app.payload3.JsonPayloadBuilder;

import analytics.params.SystemInfoParams;

import app.report4.ReportSender;

import app.inject2.DependencyProvider;

import app.viewmodel.ViewModelFactoryDelegate;

import telemetry2.TelemetryFilter;

import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingProvider;

import app.device2.DeviceInfo;

import reporting.ReportEvent.PayloadType;

import com.quanorix.framework.settings.SettingsServiceModule;

import app.diagnostics2.LicenseInfoText;

import app.features.FeatureConfigDefaults;

import app.time.TimeSource;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractFeature implements ViewModelFactoryDelegate, DependencyProvider {
	/**
	 * Sets, so adding an equal contributor again keeps a single copy.
	 */
	public final Set providers = new HashSet();
	public final Set dynamicProviders = new HashSet();
	public String featureId;
	/**
	 * Starts at RemoteConfig.DEFAULT until setState replaces it.
	 */
	public RemoteConfig state = RemoteConfig.DEFAULT;
	public boolean initialized;

	public void addProvider(final FieldContributor provider){
		this.providers.add(provider);
	}

	public abstract String computeFeatureId();

	public String getFeatureId(){
		return this.featureId;
	}

	public JsonPayloadBuilder getDynamicProviders(){
		return new JsonPayloadBuilder(this.dynamicProviders);
	}

	public JsonPayloadBuilder getProviders(){
		return new JsonPayloadBuilder(this.providers);
	}

	public RemoteConfig getState() {
		return this.state;
	}

	public SettingsServiceModule getSettings(){
		return (SettingsServiceModule)this.getDependency(SettingsServiceModule.class);
	}

	public void initFeature() {
		this.addProvider(new SystemInfoParams(
			(DeviceInfo)this.getDependency(DeviceInfo.class),
			(SettingsServiceModule)this.getDependency(SettingsServiceModule.class),
			(ReportingProvider)this.getDependency(ReportingProvider.class),
			(LicenseInfoText)this.getDependency(LicenseInfoText.class),
			(FeatureConfigDefaults)this.getDependency(FeatureConfigDefaults.class),
			(TimeSource)this.getDependency(TimeSource.class))
		);

		this.featureId = computeFeatureId();

		// Refresh settings...
		final TelemetryFilter settings = (TelemetryFilter)this.getDependency(TelemetryFilter.class);
		// Loaded before initialized is set, so isInitialized returning true means this reload has
		// already been requested.
		settings.loadSettings();

		this.initialized = true;
	}

	public boolean isInitialized(){
		return this.initialized;
	}

	/**
	 * Checks the telemetry filter for the key first; when the event is disabled, nothing is built
	 * and settingsGenerator is not used. Otherwise the chain takes a ReportSender from
	 * observeDependency and sends the generator's value, cast to String, as an event of the given
	 * payload type.
	 */
	public void subscribeSettings(final String key, final Single settingsGenerator, final PayloadType type){
		final TelemetryFilter settings = (TelemetryFilter)this.getDependency(TelemetryFilter.class);
		if(settings.isEventEnabled(key)) {
			observeDependency(ReportSender.class).u((reportSender ->
				settingsGenerator.flatMapCompletable((value) -> Completable.fromAction(() -> ((ReportSender) reportSender).sendEvent(key, (String) value, type)))
			)).G();
		}
	}

	public void setState(RemoteConfig state){
		this.state = state;
	}
}
