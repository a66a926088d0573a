/*
 * A Dagger factory that supplies a Set of NamedReportSection by pulling one object from each of
 * seven providers and passing them to SetModule.buildSet. Construction only stores references; no
 * provider is touched until get. Each get call reads every provider again and builds a new set, so
 * whether elements are shared depends on how the providers are scoped. provideSet rejects a null
 * set from the module through Preconditions.checkNotNullFromProvides, which throws
 * NullPointerException.
 */
package app.di.sets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.files.NamedReportSection;

import java.util.Set;

import app.browser.inject.ConfigurationDiagnosticsTask;
import app.browser.inject.CrashMemoryDumpsSource;
import app.browser.inject.DatabasesSource;
import app.browser.inject.DebugLogsSource;
import app.browser.inject.DebugMonitorsSource;
import app.browser.inject.NativeLogsSource;
import app.browser.inject.SettingsSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetModuleFactory implements Factory<Set<NamedReportSection>> {
	/**
	 * The providers are raw types, so their results are cast only in get.
	 */
	public final Provider configTaskProvider;

	public final Provider crashDumpsSourceProvider;

	public final Provider databasesSourceProvider;

	public final Provider debugMonitorsSourceProvider;

	/**
	 * Its buildSet is called on every get.
	 */
	public final SetModule module;

	public final Provider debugLogsSourceProvider;

	public final Provider nativeLogsSourceProvider;

	public final Provider settingsSourceProvider;

	/**
	 * Parameters come in a different order from the field declarations; create passes them in this
	 * order, so both must stay in step when editing.
	 */
	public SetModuleFactory(SetModule module, Provider configTaskProvider, Provider settingsSourceProvider, Provider databasesSourceProvider, Provider crashDumpsSourceProvider, Provider debugLogsSourceProvider, Provider nativeLogsSourceProvider,
			Provider debugMonitorsSourceProvider) {
		super();
		this.module = module;
		this.configTaskProvider = configTaskProvider;
		this.settingsSourceProvider = settingsSourceProvider;
		this.databasesSourceProvider = databasesSourceProvider;
		this.crashDumpsSourceProvider = crashDumpsSourceProvider;
		this.debugLogsSourceProvider = debugLogsSourceProvider;
		this.nativeLogsSourceProvider = nativeLogsSourceProvider;
		this.debugMonitorsSourceProvider = debugMonitorsSourceProvider;
	}

	public static SetModuleFactory create(SetModule module, Provider<ConfigurationDiagnosticsTask> configTaskProvider, Provider<SettingsSource> settingsSourceProvider, Provider<DatabasesSource> databasesSourceProvider,
			Provider<CrashMemoryDumpsSource> crashDumpsSourceProvider, Provider<DebugLogsSource> debugLogsSourceProvider, Provider<NativeLogsSource> nativeLogsSourceProvider, Provider<DebugMonitorsSource> debugMonitorsSourceProvider) {
		return new SetModuleFactory(module, configTaskProvider, settingsSourceProvider, databasesSourceProvider, crashDumpsSourceProvider, debugLogsSourceProvider, nativeLogsSourceProvider, debugMonitorsSourceProvider);
	}

	public static Set provideSet(SetModule module, ConfigurationDiagnosticsTask configTask, SettingsSource settingsSource, DatabasesSource databasesSource, CrashMemoryDumpsSource crashDumpsSource, DebugLogsSource debugLogsSource, NativeLogsSource nativeLogsSource, DebugMonitorsSource debugMonitorsSource) {
		// Throws NullPointerException if buildSet returns null instead of passing it on.
		return (Set) Preconditions.checkNotNullFromProvides(module.buildSet(configTask, settingsSource, databasesSource, crashDumpsSource, debugLogsSource, nativeLogsSource, debugMonitorsSource));
	}

	@Override
	public Set get() {
		// A provider returning the wrong type fails here with ClassCastException, not at
		// construction.
		return SetModuleFactory.provideSet(this.module, (ConfigurationDiagnosticsTask) this.configTaskProvider.get(), (SettingsSource) this.settingsSourceProvider.get(), (DatabasesSource) this.databasesSourceProvider.get(), (CrashMemoryDumpsSource) this.crashDumpsSourceProvider.get(), (DebugLogsSource) this.debugLogsSourceProvider.get(), (NativeLogsSource) this.nativeLogsSourceProvider.get(), (DebugMonitorsSource) this.debugMonitorsSourceProvider.get());
	}
}
