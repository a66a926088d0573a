package com.quanorix.endpoint.core;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;

import com.quanorix.commoncore.androidapi.common.IntentAction;
import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.framework.components.ApplicationComponents;

/**
 * Used from Android O on, which no longer delivers implicit broadcasts to receivers declared in the
 * manifest: the ones CoreReceiver's manifest filters list and that O stopped delivering are added
 * to the lifetime CoreReceiver at run time, as EndpointBroadcastsInitializerApi24 does with the
 * connectivity change.
 */
@TargetApi(26)
public class EndpointBroadcastsInitializerApi26 extends ApplicationFeature
{
	@Override
	public boolean init()
	{
		CoreReceiver coreReceiver = ApplicationComponents.getLifeTimeComponent(CoreReceiver.class);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.setPriority(999);
		intentFilter.addAction(IntentAction.NETWORK_CONNECTIVITY_CHANGED);
		intentFilter.addAction(IntentAction.POWER_CONNECTED);
		intentFilter.addAction(IntentAction.POWER_DISCONNECTED);
		intentFilter.addAction(IntentAction.BATTERY_LOW);
		intentFilter.addAction(IntentAction.BATTERY_OK);
		intentFilter.addAction(IntentAction.SIM_CHANGED);
		intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
		intentFilter.addAction(IntentAction.NFC_ADAPTER_STATE_CHANGED);
		intentFilter.addAction(IntentAction.LOCATION_PROVIDERS_CHANGED);
		coreReceiver.registerIntentFilter(intentFilter);

		// Package broadcasts carry the package as a "package:" data URI.
		IntentFilter packageFilter = new IntentFilter();
		packageFilter.addAction(IntentAction.PACKAGE_INSTALLED);
		packageFilter.addAction(IntentAction.PACKAGE_REMOVED);
		packageFilter.addAction(IntentAction.PACKAGE_CHANGED);
		packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		packageFilter.addDataScheme("package");
		coreReceiver.registerIntentFilter(packageFilter);

		return true;
	}
}
