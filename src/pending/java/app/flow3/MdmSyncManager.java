package app.flow3;

import app.enrollment2.EnrolledProfile;
import app.locator.Service2;
import app.mdm.PayloadList;

import cp0.w_2;

import functional2.f_2;

import kotlin.Unit;

/**
 * Holds the latest EnrolledProfile in state and rebuilds it from the two stored payload files on
 * each sync.
 */
public final class MdmSyncManager implements Service2 {

    public static final MdmSyncManagerCompanion Companion = new MdmSyncManagerCompanion(null);

    public final PayloadStore store;

    public final cq0.b_2 state;

    public static void onSyncResult(MdmSyncManager mdmSyncManager, cp0.d_2 subscriptionState) {
        subscriptionState.getClass();
        mdmSyncManager.sync();
    }

    public static void syncTask(MdmSyncManager mdmSyncManager) {
        mdmSyncManager.sync();
    }

    public static final cq0.b_2 getState(MdmSyncManager mdmSyncManager) {
        return mdmSyncManager.state;
    }

    public static final EnrolledProfile createProfileOf(MdmSyncManager mdmSyncManager, PayloadList payloadList, PayloadList payloadList2) {
        return mdmSyncManager.createProfile(payloadList, payloadList2);
    }

    public MdmSyncManager(PayloadStore payloadStore) {
        payloadStore.getClass();
        this.store = payloadStore;
        cq0.b_2 create = cq0.b_2.U0();
        create.getClass();
        this.state = create;
    }

    public final void sync() {
        // Returns no result. The rebuilt profile reaches callers only through state.
        buildSyncPipeline().G();
    }

    public final EnrolledProfile createProfile(PayloadList payloadList, PayloadList payloadList2) {
        return MdmProfileBuilder.instance.buildProfile(payloadList, payloadList2);
    }

    public final cp0.b_2 buildSyncPipeline() {
        // Both stored files are loaded and combined into one profile. That profile is pushed into
        // state, and callers get only a completion.
        cp0.b_2 ignoreElement = w_2.V(this.store.loadPayload("sk.eset.mdm.ios.main"), this.store.loadPayload("sk.eset.mdm.dualcert"), new fp0.c_2() {
            public final EnrolledProfile combine(PayloadList payload, PayloadList dualCert) {
                payload.getClass();
                dualCert.getClass();
                return MdmSyncManager.createProfileOf(MdmSyncManager.this, payload, dualCert);
            }

            @Override
            public Object apply(Object first, Object second) {
                return combine((PayloadList) first, (PayloadList) second);
            }
        }).p(new f_2() {
            public final void publish(EnrolledProfile profile) {
                profile.getClass();
                MdmSyncManager.getState(MdmSyncManager.this).onNext(profile);
            }

            @Override
            public void accept(Object value) {
                publish((EnrolledProfile) value);
            }
        }).y();
        ignoreElement.getClass();
        return ignoreElement;
    }

    public final Object installProfile(PayloadList payloadList, kotlin.coroutines.Continuation continuation) {
        // Returns the suspension marker while the install is still pending, otherwise the unit
        // value.
        Object awaitCompletable = kotlinx.coroutines.rx3.RxAwaitKt.await(buildInstallPipeline(payloadList), continuation);
        if (awaitCompletable == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return awaitCompletable;
        }
        return Unit.INSTANCE;
    }

    public final cp0.b_2 buildInstallPipeline(PayloadList payloadList) {
        payloadList.getClass();
        // Order matters. The store is cleared before the new payload is written, and the sync runs
        // last so state holds only the new payload.
        cp0.b_2 andThen = this.store.clearAsync().e(this.store.savePayloadAsync(payloadList)).e(buildSyncPipeline());
        andThen.getClass();
        return andThen;
    }

    public final cp0.p_2 getReadyState() {
        // A sync starts only while Y0() is false, so repeated calls do not reload the files each
        // time.
        if (!this.state.Y0()) {
            sync();
        }
        return this.state;
    }

    public final void removeAndResync(String identifier) {
        identifier.getClass();
        // The resync starts after the deletion has completed, so state reflects the removal.
        this.store.deletePayloadAsync(identifier).H(() -> syncTask(this));
    }

    public final void startSync() {
        sync();
    }

    public final Object awaitState(kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.rx3.RxAwaitKt.await(currentState(), continuation);
    }

    public final w_2 currentState() {
        w_2 firstOrError = getReadyState().O();
        firstOrError.getClass();
        return firstOrError;
    }

    public final cp0.b_2 installAndSync(PayloadList payload) {
        payload.getClass();
        // Unlike buildInstallPipeline, this keeps the other stored payloads and only adds this one
        // before resyncing.
        cp0.b_2 andThen = this.store.savePayloadAsync(payload).e(observer -> onSyncResult(this, observer));
        andThen.getClass();
        return andThen;
    }

    public static final class MdmSyncManagerCompanion {
        public MdmSyncManagerCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public MdmSyncManagerCompanion() {
        }
    }
}
