/*
 * Loads Firebase Remote Config values and publishes them through m_liveRemoteConfig and a
 * REMOTE_CONFIGURATION_RELOADED event. onInit waits for the application to start and then
 * registers a single consent observer. Each time that observer fires while downloads are allowed,
 * it builds the config instance if the product config enables it, publishes values already
 * fetched, and then starts a new fetch. onPeriodicRefresh repeats the fetch. Every path needs
 * isDownloadConfigurationAllowed and a non-null m_firebaseRemoteConfig. Fetch results are reported
 * to the failed-request scheduler.
 */
package com.quanorix.commoncore.core.module.modules.firebase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.RemoteConfigurationData;
import com.quanorix.commoncore.core.eula.IUserConsentModule;
import com.quanorix.commoncore.core.library.FailedNetworkRequestScheduler;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commontools.core.customizations.CommonProductConfig2;
import com.quanorix.commontools.core.customizations.ProductConfigProvider;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.logger.Logger;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.TimeUnit;

public class FirebaseRemoteConfigModule extends ModuleBase implements IDirectAccessModule {
    /**
     * Stays null until initFirebaseRemoteConfig succeeds; isConfigInitialized tests this field.
     */
    public FirebaseRemoteConfig m_firebaseRemoteConfig = null;

    public FailedNetworkRequestScheduler m_networkRequestScheduler
            = new FailedNetworkRequestScheduler(this::fetchAndActiveConfigData, "RemoteConfig");

    /**
     * Holds the last configuration published, and the same object is sent with the reload event.
     */
    public MutableLiveData<RemoteConfigurationData> m_liveRemoteConfig = new MutableLiveData<>();

    /**
     * Kept so that onInit registers at most one consent observer, even if its callback runs more
     * than once.
     */
    public Observer<? super Boolean> m_userConsentObserver;

    @Override
    public void onPeriodicRefresh() {
        fetchAndActiveConfigData();
    }

    public void activeConfigData() {
        // Skips publishing when nothing has been fetched yet, since there would be no fetched
        // values to expose.
        if (isDownloadConfigurationAllowed()
                && isConfigInitialized()
                && (m_firebaseRemoteConfig.getInfo().getLastFetchStatus() != FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET)) {
            m_liveRemoteConfig.setValue(new RemoteConfigurationData(m_firebaseRemoteConfig, false));
            getProvider(CommandProvider.class).fireEvent(EventCode.REMOTE_CONFIGURATION_RELOADED, m_liveRemoteConfig.getValue());
        }
    }

    public final void fetchAndActiveConfigData() {
        if (isDownloadConfigurationAllowed() && isConfigInitialized()) {
            // The completion listener runs asynchronously, after this method has returned.
            m_firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener((Task<Boolean> task) -> {
                // Checked again because the module may no longer be alive by the time the fetch
                // completes.
                if (isAlive()) {
                    if (task.isSuccessful()) {
                        m_networkRequestScheduler.onSuccess();
                        Boolean updated = task.getResult();
                        // fetchAndActivate reports true only when activation changed the values,
                        // so a fetch with no changes publishes nothing.
                        if (Boolean.TRUE.equals(updated)) {
                            m_liveRemoteConfig.setValue(new RemoteConfigurationData(m_firebaseRemoteConfig, false));
                            getProvider(CommandProvider.class).fireEvent(EventCode.REMOTE_CONFIGURATION_RELOADED, m_liveRemoteConfig.getValue());
                        }
                    } else {
                        // A failed task goes only to the scheduler; the value last published stays
                        // in place.
                        m_networkRequestScheduler.onFailure();
                    }
                }
            });
        }
    }

    @Override
    public Class<? extends IDirectAccessModule> getAccessApi() {
        return FirebaseRemoteConfigModule.class;
    }

    public final void initFirebaseRemoteConfig() {
        // Remote Config is created only when the product configuration enables it; otherwise the
        // field stays null and every fetch path does nothing.
        if (getProvider(ProductConfigProvider.class).getValue(CommonProductConfig2.FIREBASE_REMOTE_CONFIG_ENABLED)) {
            try {
                // initializeApp returns null when no Firebase options can be loaded from the app
                // resources.
                FirebaseApp app = FirebaseApp.initializeApp(getApplicationContext());
                if (app != null) {
                    m_firebaseRemoteConfig = FirebaseRemoteConfig.getInstance(app);
                    // 6 hours gives 21600 seconds, so fetches made within that interval of a
                    // successful one are served from the cache.
                    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(6))
                            .build();
                    m_firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
                } else {
                    Logger.error(getClass(), "Unable to initialize FirebaseApp");
                }
            } catch (Throwable e) {
                Logger.error(FirebaseRemoteConfigModule.class, "onInit()", e);
            }
        }
    }

    public final boolean isConfigInitialized() {
        return m_firebaseRemoteConfig != null;
    }

    public final boolean isDownloadConfigurationAllowed() {
        // Needs the module alive, plus either a completed setup or a consent value that is exactly
        // TRUE.
        return isAlive() && (isSetupCompleted() || Boolean.TRUE.equals(getModule(IUserConsentModule.class).isUserConsentAccepted().getValue()));
    }

    @Override
    public void onInit() {
        // Deferred until the application has started, so the consent module is only queried after
        // that point.
        ApplicationComponentsManager.getInstance().getComponentsLoader().performWhenApplicationStarted(() -> {
            if (m_userConsentObserver == null) {
                // The lambda is stored in the field within the same call, which makes the null
                // check above reject later registrations.
                getModule(IUserConsentModule.class).isUserConsentAccepted().observeForever(m_userConsentObserver = isUserConsentAccepted -> {
                    // Checked again because the observer also fires when consent is false or not
                    // yet given.
                    if (isDownloadConfigurationAllowed()) {
                        initFirebaseRemoteConfig();
                        // Publishes values from an earlier fetch before the network fetch starts,
                        // so subscribers get data without waiting for the network.
                        activeConfigData();
                        fetchAndActiveConfigData();
                    }
                });
            }
        });
    }
}
