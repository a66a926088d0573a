package app.provider2;

import app.monitoring.AppMonitor;
import sets.ItemProvider;

public final class ProviderModule {
	/**
	 * Each getItem call asks appProvider again and casts the result to AppMonitor.
	 */
	public final ItemProvider provide(javax.inject.Provider appProvider) {
		return new ItemProvider() {
			@Override
			public AppMonitor getItem() {
				return (AppMonitor) appProvider.get();
			}
		};
	}
}
