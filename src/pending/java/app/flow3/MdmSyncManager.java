/*
 * Keeps the current EnrolledProfile in a BehaviorSubject and refreshes it from a PayloadStore. A
 * sync loads the main and dual-certificate containers by their store keys, zips them, builds a
 * profile through MdmProfileBuilder and pushes it into the subject. Install paths write to the
 * store first and resync afterwards, so the next profile reflects the new data. Readers reach the
 * subject through getReadyState, which starts a sync while no profile has been published; after
 * that the subject replays the latest profile to each new subscriber.
 */
package app.flow3;

import app.enrollment2.EnrolledProfile;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.mdmcore.core.modules.MDMPayloadContainer;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class MdmSyncManager implements IAndroidApi {

    public static final MdmSyncManagerCompanion Companion = new MdmSyncManagerCompanion(null);

    public final PayloadStore store;

    public final io.reactivex.rxjava3.subjects.BehaviorSubject state;

    /**
     * Static bridges called from the lambdas and anonymous classes. The observer passed to
     * onSyncResult is only null-checked and never signalled.
     */
    public static void onSyncResult(MdmSyncManager mdmSyncManager, io.reactivex.rxjava3.core.CompletableObserver subscriptionState) {
        subscriptionState.getClass();
        mdmSyncManager.sync();
    }

    public static void syncTask(MdmSyncManager mdmSyncManager) {
        mdmSyncManager.sync();
    }

    public static final io.reactivex.rxjava3.subjects.BehaviorSubject getState(MdmSyncManager mdmSyncManager) {
        return mdmSyncManager.state;
    }

    public static final EnrolledProfile createProfileOf(MdmSyncManager mdmSyncManager, MDMPayloadContainer payloadList, MDMPayloadContainer payloadList2) {
        return mdmSyncManager.createProfile(payloadList, payloadList2);
    }

    public MdmSyncManager(PayloadStore payloadStore) {
        payloadStore.getClass();
        this.store = payloadStore;
        io.reactivex.rxjava3.subjects.BehaviorSubject create = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
        create.getClass();
        this.state = create;
    }

    public final void sync() {
        // The subscription is discarded and both handlers do nothing. A failed load or a profile
        // build that throws therefore leaves the subject's last value, or no value, unchanged.
        buildSyncPipeline().subscribe(() -> { }, error -> { });
    }

    public final EnrolledProfile createProfile(MDMPayloadContainer payloadList, MDMPayloadContainer payloadList2) {
        return MdmProfileBuilder.instance.buildProfile(payloadList, payloadList2);
    }

    public final io.reactivex.rxjava3.core.Completable buildSyncPipeline() {
        // zip emits only after both loads succeed; if either fails, no profile is built. The main
        // container always comes first and the dual-cert second, matching the argument order of
        // buildProfile.
        io.reactivex.rxjava3.core.Completable ignoreElement = Single.zip(this.store.loadPayload("sk.eset.mdm.ios.main"), this.store.loadPayload("sk.eset.mdm.dualcert"), new io.reactivex.rxjava3.functions.BiFunction() {
            public final EnrolledProfile combine(MDMPayloadContainer payload, MDMPayloadContainer dualCert) {
                payload.getClass();
                dualCert.getClass();
                return MdmSyncManager.createProfileOf(MdmSyncManager.this, payload, dualCert);
            }

            @Override
            public Object apply(Object first, Object second) {
                return combine((MDMPayloadContainer) first, (MDMPayloadContainer) second);
            }
        }).doOnSuccess(new Consumer() {
            public final void publish(EnrolledProfile profile) {
                profile.getClass();
                // Publishing happens before ignoreElement drops the value, so subscribers to the
                // subject see the profile before the returned Completable completes.
                MdmSyncManager.getState(MdmSyncManager.this).onNext(profile);
            }

            @Override
            public void accept(Object value) {
                publish((EnrolledProfile) value);
            }
        }).ignoreElement();
        ignoreElement.getClass();
        return ignoreElement;
    }

    /**
     * Returns the coroutine-suspended marker while the install is pending, and Unit once it has
     * completed.
     */
    public final Object installProfile(MDMPayloadContainer payloadList, kotlin.coroutines.Continuation continuation) {
        Object awaitCompletable = kotlinx.coroutines.rx3.RxAwaitKt.await(buildInstallPipeline(payloadList), continuation);
        if (awaitCompletable == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return awaitCompletable;
        }
        return Unit.INSTANCE;
    }

    public final io.reactivex.rxjava3.core.Completable buildInstallPipeline(MDMPayloadContainer payloadList) {
        payloadList.getClass();
        // Each step starts only after the previous one completes: clear the store, save the new
        // container, then rebuild and publish the profile. A failure at any step stops the chain
        // and is reported to the caller.
        io.reactivex.rxjava3.core.Completable andThen = this.store.clearAsync().andThen(this.store.savePayloadAsync(payloadList)).andThen(buildSyncPipeline());
        andThen.getClass();
        return andThen;
    }

    public final io.reactivex.rxjava3.core.Observable getReadyState() {
        // A sync starts only while no profile has been published. Calls made before the first sync
        // finishes each start another sync.
        if (!this.state.hasValue()) {
            sync();
        }
        return this.state;
    }

    public final void removeAndResync(String identifier) {
        identifier.getClass();
        // The resync runs only after the delete completes.
        this.store.deletePayloadAsync(identifier).subscribe(() -> syncTask(this));
    }

    public final void startSync() {
        sync();
    }

    public final Object awaitState(kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.rx3.RxAwaitKt.await(currentState(), continuation);
    }

    public final Single currentState() {
        // firstOrError yields the latest profile at once when one exists. Otherwise it waits for
        // the first one published, and it stays pending if syncs keep failing, because sync
        // swallows errors and the subject is never terminated.
        Single firstOrError = getReadyState().firstOrError();
        firstOrError.getClass();
        return firstOrError;
    }

    public final io.reactivex.rxjava3.core.Completable installAndSync(MDMPayloadContainer payload) {
        payload.getClass();
        // Unlike buildInstallPipeline, the store is not cleared first. The resync is launched
        // through sync rather than chained, so the returned Completable completes once the save is
        // done and the sync has started, without waiting for the new profile.
        io.reactivex.rxjava3.core.Completable andThen = this.store.savePayloadAsync(payload).andThen(io.reactivex.rxjava3.core.Completable.fromAction(() -> syncTask(this)));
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
