/*
 * Holds one Observable, built once in the constructor by ObservableFactory.observe from the sync
 * state and the preferences. The getter always returns that same instance.
 */
package mdm.settings;

import io.reactivex.rxjava3.core.Observable;

import com.quanorix.framework.android.IAndroidApi;

import preferences.AppPreferences;

import streams.ObservableFactory;

public final class MdmSettingsHolder implements IAndroidApi {
	/**
	 * Observable combining the sync state with the preferences.
	 */
	public final Observable settingsStore;

	public MdmSettingsHolder(SyncSettings mdmState, AppPreferences options){
		settingsStore = ObservableFactory.observe(mdmState.getSyncState()
				, options.getPreferences());
	}

	public final Observable getSettingsStore() {
		return settingsStore;
	}
}
