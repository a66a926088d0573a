/*
 * Keeps Firebase Remote Config values flowing to subscribers once the consent preference reports
 * acceptance. Each true emission from the consent observable runs fetchConfig, which sets a
 * minimum fetch interval and calls fetchAndActivate. The completed task goes first to
 * onSyncResult, which publishes on a true success, and then to onStatusChanged, which publishes on
 * failure or a false result. Publishing sends a Translator wrapping the config through
 * configSubject, applies the status policy and emits true on fetchCompleteSubject. onStatusChanged
 * then enqueues the daily periodic worker. observeString and observeJson map each published
 * Translator to a value for one key.
 */
package app.remoteconfig;

import com.quanorix.next.feature.firebase.domain.FirebaseRemoteConfigWorker;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.WorkManager;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import consent.ConsentPreferences;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import app.guard.Translator;
import com.quanorix.framework.android.IAndroidApi;
import app.log.Logger2;
import app.model.Subject;
import io.reactivex.rxjava3.core.Observable;
import com.quanorix.utilities.StringUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigRepository implements IAndroidApi {
    public final WorkManager workManager;
    public final Subject configSubject = Subject.create();
    public final ConsentPreferences session;
    public final FirebaseRemoteConfig remoteConfig;
    public final Subject fetchCompleteSubject = Subject.create();
    public final RemoteConfigStatus statusTracker;

    public RemoteConfigRepository(WorkManager work,
                                 ConsentPreferences sessionHandler,
                                 FirebaseRemoteConfig client,
                                 RemoteConfigStatus status) {
        workManager = work;
        session = sessionHandler;
        remoteConfig = client;
        statusTracker = status;
        // The subscription is made in the constructor and lasts for the repository's life; only
        // true values start a fetch, and false ones are ignored.
        sessionHandler.acceptedObservable().subscribe(value -> onSessionChanged((Boolean) value));
    }

    private void onSessionChanged(Boolean active) {
        if (active) {
            fetchConfig();
        }
    }

    public final void fetchConfig() {
        if (remoteConfig == null) {
            return;
        }
        // Six hours, in seconds
        FirebaseRemoteConfigSettings cfg = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(21600L)
                .build();
        remoteConfig.setConfigSettingsAsync(cfg);
        // The listener runs only if subscribeUpdates reaches fetchAndActivate; when consent is not
        // accepted, nothing is published and no worker is scheduled.
        subscribeUpdates(callbackResult -> onStatusChanged(callbackResult));
    }

    public final void onStatusChanged(Task<Boolean> result) {
        // This check complements onSyncResult, which ran first. A failed task or a false result
        // (nothing new activated) publishes the current values here, while a true success was
        // already published there.
        if (!result.isSuccessful() || Boolean.FALSE.equals(result.getResult())) {
            publishConfig(remoteConfig);
        }
        // After a failed fetch the worker's first run has no initial delay, while after a success
        // it waits 24 hours.
        scheduleFetch(result.isSuccessful());
    }

    public final void onSyncResult(OnCompleteListener<Boolean> listener, Task<Boolean> result) {
        if (result.isSuccessful() && Boolean.TRUE.equals(result.getResult())) {
            publishConfig(remoteConfig);
        }
        listener.onComplete(result);
    }

    public final void publishConfig(FirebaseRemoteConfig config) {
        configSubject.onNext(new Translator(config));
        statusTracker.getPolicy().apply();
        fetchCompleteSubject.onNext(true);
    }

    /**
     * The periodic work runs every 24 hours on a connected network, with exponential backoff
     * starting at 60 seconds. KEEP leaves an already enqueued request under the same unique name
     * as it is, so a later call's initial delay has no effect while one exists.
     */
    public final void scheduleFetch(boolean success) {
        PeriodicWorkRequest.Builder b = new PeriodicWorkRequest.Builder(FirebaseRemoteConfigWorker.class,
                24L, TimeUnit.HOURS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL,
                        60L, TimeUnit.SECONDS);
        Constraints.Builder constraints = new Constraints.Builder();
        constraints.setRequiredNetworkType(NetworkType.CONNECTED);
        b.setConstraints(constraints.build());
        if (success) {
            b.setInitialDelay(24L, TimeUnit.HOURS);
        }
        workManager.enqueueUniquePeriodicWork("firebase_remote_config_fetch", ExistingPeriodicWorkPolicy.KEEP, b.build());
    }

    public Observable observeJson(final String key) {
        return configSubject.map(config -> parseJson(key, (Translator) config));
    }

    public final JSONObject parseJson(String key, Translator client) {
        return parseConfigJson(key, client);
    }

    public Observable observeString(final String key) {
        return configSubject.map(config -> ((Translator) config).translate(key));
    }

    /**
     * Returns an empty object when the key's string is null, empty or fails to parse. For example,
     * "{\"a\":1}" yields an object with a=1, while "abc" is logged with the key and yields {}.
     */
    public final JSONObject parseConfigJson(String key, Translator client) {
        JSONObject ret = new JSONObject();
        String content = client.translate(key);
        if (StringUtils.isNullOrEmpty(content)) {
            return ret;
        }
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            Logger2.getInstance().forClass(getClass())
                    .withParam("key", key)
                    .log("f60174553896116cc7d254cd766ab38a4163b685659cb00ffb06575fcfdb6ee0");
            return ret;
        }
    }

    public void subscribeUpdates(OnCompleteListener<Boolean> listener) {
        // Returns without calling the listener, so callers get no completion in these cases.
        if (remoteConfig == null || !isSessionActive()) {
            return;
        }
        remoteConfig.fetchAndActivate().addOnCompleteListener(configResult -> onSyncResult(listener, configResult));
    }

    public final boolean isSessionActive() {
        return session.isAccepted();
    }
}
