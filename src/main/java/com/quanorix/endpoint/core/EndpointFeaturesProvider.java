/*
 * Builds the ordered list of features the endpoint application initializes, choosing each one by
 * product-config flags, device capabilities and the Android version. A few base features are
 * always added first, followed by the licensing features. Optional blocks follow for ECP,
 * antivirus, antitheft, antispam, device management, app control, antiphishing and import/export.
 * At most one broadcast initializer comes last.
 */
package com.quanorix.endpoint.core;

import android.os.Build;

import com.quanorix.antispamgui.core.customizations.AntispamFeatureInitializer;
import com.quanorix.appcontrolgui.core.customizations.AppControlFeatureInitializer;
import com.quanorix.commoncore.androidapi.GooglePlay.PlayServices;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.initializers.CommonNativeFeaturesInitializer;
import com.quanorix.commoncore.core.initializers.EcpInitializer;
import com.quanorix.commoncore.core.initializers.FirebasePushMessagingInitializer;
import com.quanorix.commoncore.core.initializers.FirebaseRemoteConfigInitializer;
import com.quanorix.commoncore.core.module.modules.ISmsToolStateApi;
import com.quanorix.commontools.core.components.IFeature;
import com.quanorix.commontools.core.components.IFeaturesProvider;
import com.quanorix.devicemanagementgui.core.customizations.DeviceManagementFeatureInitializer;
import com.quanorix.endpoint.antitheft.gui.core.customizations.AntitheftFeatureInitializer;
import com.quanorix.endpoint.antitheft.gui.core.customizations.AntitheftSmsAndCallRelatedFeatureInitializer;
import com.quanorix.endpoint.core.customizations.EndpointFeaturesInitializer;
import com.quanorix.endpoint.core.customizations.EndpointImportExportInitializer;
import com.quanorix.endpoint.core.customizations.EndpointLicensingInitializer;
import com.quanorix.endpoint.core.customizations.EndpointUpdaterConfigurationFactory;
import com.quanorix.endpoint.core.customizations.MDMAntivirusInitializer;
import com.quanorix.endpoint.core.customizations.MDMFeaturesInitializer;
import com.quanorix.endpoint.core.customizations.VersionCheckInitializer;
import com.quanorix.framework.components.ApplicationComponents;

import java.util.LinkedList;
import java.util.List;

public class EndpointFeaturesProvider implements IFeaturesProvider
{

	@Override
	public List<IFeature> getFeatures()
	{
		EndpointProductConfig productConfig = EndpointProductConfig.getInstance();

		// A LinkedList keeps insertion order, so the features come back in the order they are
		// added here.
		List<IFeature> featuresList = new LinkedList<>();

		featuresList.add(new EndpointFeaturesInitializer()); // FEATURES - first block
		// COMMON
		featuresList.add(new CommonNativeFeaturesInitializer());

		featuresList.add(new MDMFeaturesInitializer());

		featuresList.add(new VersionCheckInitializer());

		featuresList.add(new FirebaseRemoteConfigInitializer());

		// Push messaging needs both Play Services on the device and the config flag; if either is
		// false, it is left out.
		if (PlayServices.isGooglePlayServicesAvailable() && productConfig.FIREBASE_PUSH_MESSAGING_ENABLED)
		{
			featuresList.add(new FirebasePushMessagingInitializer());
		}

		// LICENSING
		featuresList.addAll(EndpointLicensingInitializer.getCustomFeatures(productConfig));

		// ECP
		if (productConfig.isNodeEnabled("ba250041-b817-4551-94a9-b08232eb7031"))
		{
			featuresList.add(new EcpInitializer());
		}

		// ANTIVIRUS
		if (productConfig.ANTIVIRUS_ENABLED)
		{
			// The endpoint updater configuration factory is handed to the antivirus initializer,
			// which passes it on to its base.
			featuresList.add(new EndpointAntivirusInitializer(new EndpointUpdaterConfigurationFactory()));

			// MDM
			featuresList.add(new MDMAntivirusInitializer());
		}

		// ANTITHEFT

		if (productConfig.ANTITHEFT_ENABLED)
		{
			// Antitheft itself needs only ANTITHEFT_ENABLED, but its SMS and call part also needs
			// SMS functionality. A device without SMS therefore gets antitheft without that part.
			featuresList.add(new AntitheftFeatureInitializer());

			// Antitheft SMS
			ISmsToolStateApi smsToolApi = ApplicationComponents.getModule(ISmsToolStateApi.class);

			// This module is available in product which support SMS functionality
			if (smsToolApi.isSmsFunctionalityAvailable())
			{
				featuresList.add(new AntitheftSmsAndCallRelatedFeatureInitializer());
			}
		}

		// ANTISPAM
		if (productConfig.ANTISPAM_ENABLED)
		{
			// This module is available in product which support SMS functionality
			ISmsToolStateApi smsToolApi = ApplicationComponents.getModule(ISmsToolStateApi.class);
			// Unlike antitheft, antispam has no part that works without SMS: without SMS
			// functionality, no antispam feature is added even when ANTISPAM_ENABLED is set.
			if (smsToolApi.isSmsFunctionalityAvailable())
			{
				featuresList.add(new AntispamFeatureInitializer());
			}
		}

		// DEVICE MANAGEMENT
		if (productConfig.DEVICE_MANAGEMENT_ENABLED)
		{
			featuresList.add(new DeviceManagementFeatureInitializer());
		}

		// APP CONTROL
		if (productConfig.APPLICATION_BLOCKING_ENABLED)
		{
			featuresList.add(new AppControlFeatureInitializer());
		}

		// ANTIPHISHING
		if (productConfig.ANTIPHISHING_ENABLED)
		{
			featuresList.add(new EndpointAntiphishingFeatureInitializer());
		}

		// IMPORT_EXPORT_ENABLED
		if (productConfig.IMPORT_EXPORT_ENABLED)
		{
			featuresList.add(new EndpointImportExportInitializer());
		}

		// CUSTOM FEATURES
		if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.O))
		{
			// The version checks run newest first, so only one broadcast initializer is added. For
			// example, API 28 gets the Api26 initializer, API 25 gets the Api24 one, and versions
			// below N get neither.
			featuresList.add(new EndpointBroadcastsInitializerApi26());

		}
		else if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.N))
		{
			featuresList.add(new EndpointBroadcastsInitializerApi24());
		}

		// A new list is built on each call, so changes the caller makes to it do not affect later
		// calls.
		return featuresList;
	}

}
