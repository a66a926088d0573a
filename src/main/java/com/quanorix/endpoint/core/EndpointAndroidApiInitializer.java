/*
 * Registers the Android API modules the endpoint uses, each keyed by its class so that later
 * lookups by that class receive the instance created here.
 */
package com.quanorix.endpoint.core;

import com.quanorix.commoncore.androidapi.Accounts;
import com.quanorix.commoncore.androidapi.Audio;
import com.quanorix.commoncore.androidapi.AudioPlayer;
import com.quanorix.commoncore.androidapi.Cache;
import com.quanorix.commoncore.androidapi.Calendar;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.LocationServices;
import com.quanorix.commoncore.androidapi.Media;
import com.quanorix.commoncore.androidapi.Messages;
import com.quanorix.commoncore.androidapi.NetworkAdapters;
import com.quanorix.commoncore.androidapi.Nfc;
import com.quanorix.commoncore.androidapi.RootTools;
import com.quanorix.commoncore.androidapi.Screen;
import com.quanorix.commoncore.androidapi.SubscriberIdentityDualSimModule;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.androidapi.SystemSettings;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.endpoint.androidapi.EndpointDeviceInfo;
import com.quanorix.securityauditcore.androidapi.WiFiStatus;

public class EndpointAndroidApiInitializer extends ApplicationFeature
{
	@Override
	public boolean init()
	{
		// forAllModes makes these registrations apply in every application mode, not only while
		// running.
		RestrictedInitializer cmInit = forAllModes();
		cmInit.registerAndroidApiModule(Screen.class, new Screen());

		// Lookups by DeviceInfo.class receive the endpoint-specific EndpointDeviceInfo instance
		// rather than a base DeviceInfo.
		cmInit.registerAndroidApiModule(DeviceInfo.class, new EndpointDeviceInfo());

		cmInit.registerAndroidApiModule(Accounts.class, new Accounts());
		cmInit.registerAndroidApiModule(Messages.class, new Messages());
		cmInit.registerAndroidApiModule(LocationServices.class, new LocationServices());

		cmInit.registerAndroidApiModule(RootTools.class, new RootTools());
		cmInit.registerAndroidApiModule(Tools.class, new Tools());
		cmInit.registerAndroidApiModule(SystemSettings.class, new SystemSettings());
		cmInit.registerAndroidApiModule(Nfc.class, new Nfc());
		cmInit.registerAndroidApiModule(Audio.class, new Audio());
		cmInit.registerAndroidApiModule(AudioPlayer.class, new AudioPlayer());
		cmInit.registerAndroidApiModule(Cache.class, new Cache());
		cmInit.registerAndroidApiModule(Calendar.class, new Calendar());
		cmInit.registerAndroidApiModule(Media.class, new Media());
		cmInit.registerAndroidApiModule(NetworkAdapters.class, new NetworkAdapters());
		cmInit.registerAndroidApiModule(WiFiStatus.class, new WiFiStatus());

		// The dual-SIM and single-SIM identity modules are registered under separate keys, so both
		// are available at once and code asking for either one finds it.
		cmInit.registerAndroidApiModule(SubscriberIdentityDualSimModule.class, new SubscriberIdentityDualSimModule());
		// The single-SIM API that the native environment, ECP, SMS and anti-theft modules read.
		cmInit.registerAndroidApiModule(SubscriberIdentityModule.class, new SubscriberIdentityModule());

		// Success is reported unconditionally here; unlike DeviceOwnerFeatureInitializer, this
		// init does not call super.init().
		return true;
	}
}
