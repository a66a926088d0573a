/*
 * A Dagger factory that builds a new ProtectionStatusObserver on each get call from one
 * AccessibilityManager2 and one ProtectionStateMonitor drawn from its providers. create and the
 * constructor only store the providers, and newInstance is the plain constructor call that get
 * uses.
 */
package app.protection.lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.accessibility2.AccessibilityManager2;
import app.antiphishing2.ProtectionStateMonitor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProtectionStatusObserverFactory implements Factory<ProtectionStatusObserver> {
	public final Provider schedulerProvider;

	public final Provider settingsProvider;

	/**
	 * Settings come first and the scheduler second, the same order create and newInstance use.
	 */
	public ProtectionStatusObserverFactory(Provider settingsProvider, Provider schedulerProvider) {
		super();
		this.settingsProvider = settingsProvider;
		this.schedulerProvider = schedulerProvider;
	}

	public static ProtectionStatusObserverFactory create(Provider<AccessibilityManager2> settingsProvider, Provider<ProtectionStateMonitor> schedulerProvider) {
		return new ProtectionStatusObserverFactory(settingsProvider, schedulerProvider);
	}

	public static ProtectionStatusObserver newInstance(AccessibilityManager2 settings, ProtectionStateMonitor scheduler) {
		return new ProtectionStatusObserver(settings, scheduler);
	}

	@Override
	public ProtectionStatusObserver get() {
		// Raw providers are cast here, so a provider of the wrong type fails with
		// ClassCastException.
		return ProtectionStatusObserverFactory.newInstance((AccessibilityManager2) this.settingsProvider.get(), (ProtectionStateMonitor) this.schedulerProvider.get());
	}
}
