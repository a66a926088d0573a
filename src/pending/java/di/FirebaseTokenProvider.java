package di;

import app.rx.BaseFlowHolder;

import com.quanorix.next.feature.push.provider.firebase.QueryFirebaseMessagingTokenWorker;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.rxjava3.core.Observable;

import app.async.a0_2;
import app.async.d_2;
import app.async.l_2;
import app.async.q0_2;
import app.async.y_2;

import push.registration.PushProviderType;

public final class FirebaseTokenProvider extends BaseFlowHolder {

    public final PushTokenSubjects pushSubject;
    public final q0_2 workManager;

    public FirebaseTokenProvider(PushTokenSubjects pushSubject,
                                 q0_2 workManager) {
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
        // Exactly one branch runs on each call. The token query is enqueued only when this check
        // passes.
        if (!FirebaseMessaging.getInstance().isAutoInitEnabled()) {
            FirebaseMessaging.getInstance().B(true);
        } else {
            enqueueTokenQuery();
        }
    }

    public final void enqueueTokenQuery() {
        a0_2 workRequest = new a0_2.a_2(QueryFirebaseMessagingTokenWorker.class)
                .j(new d_2.a_2()
                        .b(y_2.CONNECTED)
                        .a())
                .b();
        // Every call uses the same work name, so the policy argument decides what happens to a
        // request already pending under that name.
        workManager.e("query_firebase_token", l_2.KEEP, workRequest);
    }
}
