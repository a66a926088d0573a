/*
 * On the APPLICATION_ALREADY_INSTALLED event, connects to the install referrer service through the
 * Play Install Referrer library. When the service answers OK with a non-empty referrer string, the
 * string is saved as analytics campaign data and posted as a GOOGLE_INSTALL_UTM event. The
 * connection is closed once the setup result is handled, or when the service disconnects.
 */
package com.quanorix.commoncore.core.module.modules;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.commands.Handler;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utm.GoogleInstallUtmBundle;
import com.quanorix.utm.GoogleInstallUtmEventCode;

/**
 * Reads the install referrer data, stores it as analytics campaign data and posts it as an event.
 */

public class InstallReferrerModule extends ModuleBase {

	@Handler(declaredIn = EventCode.class, key = "APPLICATION_ALREADY_INSTALLED")
	private void applicationInstalled() {
		handleInstallReferrerData();
	}

	public final void handleInstallReferrerData() {
		// A new client is built on each call, so each event opens its own connection.
		final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(getApplicationContext()).build();
		referrerClient.startConnection(new InstallReferrerStateListener() {
			@Override
			public void onInstallReferrerSetupFinished(int responseCode) {
				switch (responseCode) {
					case InstallReferrerClient.InstallReferrerResponse.OK:
						try {
							// A RemoteException here is logged and falls through to break, so the
							// connection is still ended below.
							final ReferrerDetails response = referrerClient.getInstallReferrer();
							if (response != null) {
								final String installReferrer = response.getInstallReferrer();
								if (!StringUtils.isNullOrEmpty(installReferrer)) {
									// The setting is saved before the event is posted, so it is
									// already stored when the event goes out.
									getSettingsProvider().set(SettingKey.ANALYTICS_CAMPAIGN_DATA, installReferrer);
									getCommandProvider().postEvent(GoogleInstallUtmEventCode.GOOGLE_INSTALL_UTM, new GoogleInstallUtmBundle(installReferrer));
								}
							}
						}
						catch (RemoteException e) {
							Logger.error(getClass(), e);
						}
						break;
					// An unsupported feature stores nothing and logs no error.
					case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
						break;
					// Any other response code is logged with its value.
					default:
						Logger.error(getClass(), "Getting install referrer data failed:", responseCode);
						break;
				}

				// Runs for every response code; an IllegalArgumentException from closing is
				// swallowed.
				try {
					referrerClient.endConnection();
				}
				catch (IllegalArgumentException ex) {
					// ignored
				}
			}

			@Override
			public void onInstallReferrerServiceDisconnected() {
				// A disconnect only closes the client; nothing retries, so no referrer is read in
				// that run.
				try {
					referrerClient.endConnection();
				}
				catch (IllegalArgumentException ex) {
					// ignored
				}
			}
		});
	}

}
