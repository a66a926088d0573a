/*
 * Adds a connectivity-change intent filter to the shared CoreReceiver lifetime component, which
 * must already exist when init runs.
 */
package com.quanorix.endpoint.core;

import android.annotation.TargetApi;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.framework.components.ApplicationComponents;

@TargetApi(24)
public class EndpointBroadcastsInitializerApi24 extends ApplicationFeature
{
	@Override
	public boolean init()
	{
		CoreReceiver coreReceiver = ApplicationComponents.getLifeTimeComponent(CoreReceiver.class);

		// monitoring api 24 specific broadcasts
		IntentFilter intentFilter = new IntentFilter();
		// 999 sits just below the upper bound of 1000 that Android allows for filter priorities,
		// so this receiver comes early among ordered-broadcast receivers.
		intentFilter.setPriority(999);
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		coreReceiver.registerIntentFilter(intentFilter);

		return true;
	}
}
