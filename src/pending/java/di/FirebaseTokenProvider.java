/*
 * Firebase push-token source built on BaseFlowHolder: the refresh flow of PushTokenSubjects serves
 * as its primary source and the token flow as its secondary one. On init it either switches on
 * Firebase Messaging auto-init or, if auto-init is already on, schedules a background worker to
 * query the current token.
 */
package di;

import app.rx.BaseFlowHolder;

import com.quanorix.next.feature.push.provider.firebase.QueryFirebaseMessagingTokenWorker;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.rxjava3.core.Observable;

import androidx.work.OneTimeWorkRequest;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.NetworkType;

import push.registration.PushProviderType;

public final class FirebaseTokenProvider extends BaseFlowHolder {

    public final PushTokenSubjects pushSubject;
    public final WorkManager workManager;

    public FirebaseTokenProvider(PushTokenSubjects pushSubject,
                                 WorkManager workManager) {
        super(PushProviderType.FIREBASE);

        this.pushSubject = pushSubject;
        this.workManager = workManager;
    }

    @Override
    public Observable createSecondarySource() {
        return pushSubject.getTokenFlow();
    }

    @Override
    public Observable createPrimarySource() {
        return pushSubject.getRefreshFlow();
    }

    @Override
    public void onInit() {
        // When auto-init was off, this call only sets the flag and enqueues no query.
        if (!FirebaseMessaging.getInstance().isAutoInitEnabled()) {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        } else {
            enqueueTokenQuery();
        }
    }

    public final void enqueueTokenQuery() {
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(QueryFirebaseMessagingTokenWorker.class)
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .build();
        // Under the KEEP policy, WorkManager ignores this request while work with the same name is
        // still pending or running, so repeated calls do not stack queries; the connected-network
        // constraint delays the run until the device is online.
        workManager.enqueueUniqueWork("query_firebase_token", ExistingWorkPolicy.KEEP, workRequest);
    }
}
