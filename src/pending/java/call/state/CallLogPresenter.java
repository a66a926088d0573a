/*
 * Turns phone-state events into call-blocking objects and reports whether the call log can be
 * read. Subscribers to observeAvailability and observeRetry share one reference count: the first
 * subscription starts the PhoneStateEventSource listener, and the last disposal stops it.
 * handleCallEvent sends each event into either the incoming or the outgoing BehaviorSubject,
 * depending on its direction. Blocking an incoming call also writes a call-log entry when the
 * write permission is granted.
 */
package call.state;

import android.Manifest;

import call.blocking.CallBlockRuleEntry;
import call.blocking.CallBlocker;
import call.blocking.CallPermissionStatus;
import call.blocking.ObservableCallPermission;
import call.blocking.RetryableCallPermission;

import app.call.CallController;

import calllog.CallLogWriter;

import disposables.Subscription;

import app.inject2.DependencyProvider;

import java.util.concurrent.TimeUnit;

import com.quanorix.logger.loggerv2.Logger;

import app.permissions3.FeatureStateCache;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import com.quanorix.utilities.StringUtils;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import com.quanorix.antispamcore.core.debug.CallBlockDebugMonitor;

import app.time.TimeSource;

import com.quanorix.logger.Type;

public class CallLogPresenter implements ObservableCallPermission, RetryableCallPermission, DependencyProvider {

    public final CallController callLogStore;
    public final PhoneStateEventSource callStateSource;
    public final FeatureStateCache permissions;
    public final TimeSource preferences;

    /**
     * toggle and previousToggle hold the state for toggleDebounce between calls.
     */
    public boolean toggle = true;
    public boolean previousToggle = false;

    /**
     * Each subject keeps its latest event, which is why the observe methods skip it for late
     * subscribers.
     */
    public final BehaviorSubject incomingSubject = BehaviorSubject.create();
    public final BehaviorSubject outgoingSubject = BehaviorSubject.create();


    /**
     * Number of live subscriptions across both streams, counted by acquire and release.
     */
    public int pendingCount = 0;

    public CallLogPresenter(CallController store,
                            PhoneStateEventSource callStateSource,
                            FeatureStateCache permissions,
                            TimeSource preferences) {

        this.callLogStore = store;
        this.callStateSource = callStateSource;
        this.permissions = permissions;
        this.preferences = preferences;

    }

    @Override
   public Observable observeRetry() {
        // If the subject already holds an event, skip(1) drops that cached value, so a new
        // subscriber only sees events that arrive after it subscribes. Subscribing increments the
        // shared count and disposing decrements it.
        return Observable.defer(() -> outgoingSubject.hasValue() ? outgoingSubject.skip(1) : outgoingSubject)
                .doOnSubscribe(this::onOutgoing)
                .doOnDispose(this::releaseOutgoing);
    }

    @Override
    public Observable observeAvailability() {
        return Observable.defer(() -> incomingSubject.hasValue() ? incomingSubject.skip(1) : incomingSubject)
                .doOnSubscribe(this::onIncoming)
                .doOnDispose(this::releaseIncoming);
    }

    @Override
    public CallPermissionStatus.Availability getAvailability() {
        // A false result from refresh gives PERMISSION_NEEDED, and true gives AVAILABLE.
        boolean granted = permissions.refresh(Manifest.permission.READ_CALL_LOG);
        return !granted ? CallPermissionStatus.Availability.PERMISSION_NEEDED : CallPermissionStatus.Availability.AVAILABLE;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Observable observe() {
        // Each emitted permission value is ignored, and availabilityFor re-reads the permission
        // through getAvailability.
        return permissions.observe(Manifest.permission.READ_CALL_LOG)
                .map(this::availabilityFor);
    }

    public final void onIncoming(Subscription disposable) {
        acquire();
    }

    public final void releaseIncoming() {
        release();
    }

    public final void onOutgoing(Subscription disposable) {
        acquire();
    }

    public final void releaseOutgoing() {
        release();
    }

    // Starts listening for call events when the first subscriber arrives.
    public final void acquire() {
        // Only the change from zero to one subscriber registers the handler, so the source is
        // never subscribed twice.
        if (pendingCount == 0) {
            callStateSource.subscribe(this::handleCallEvent);
        }
        pendingCount++;
    }

    // Stops listening once no subscriber is left.
    private void release() {
        pendingCount--;
        // The source is unsubscribed as soon as the count is zero or below.
        if (pendingCount <= 0) {
            callStateSource.unsubscribe();
        }
    }

    public final CallPermissionStatus.Availability availabilityFor(Boolean readCallLogGranted) {
        return getAvailability();
    }

    public final void handleCallEvent(PhoneStateEventSource.CallEvent callEvent) {

        if (callEvent.getDirection() == CallBlockRuleEntry.Direction.IN) {
            handleIncoming(callEvent.getNumber());
        } else {
            handleOutgoing(callEvent.getNumber());
        }
    }

    public final void logMaskedNumbers(String orignalNumber, String incomingNumber) {

        // Keeps at most the first three characters, so "5551234567" logs as "555" and "12" as
        // "12". A null or empty number logs as "hidden".
        String maskedOutgoingNumber = !StringUtils.isNullOrEmpty(orignalNumber) ? orignalNumber.substring(0, Math.min(3, orignalNumber.length())) : "hidden";
        String maskedNumber = !StringUtils.isNullOrEmpty(incomingNumber) ? incomingNumber.substring(0, Math.min(3, incomingNumber.length())) : "hidden";

        Logger.asType(Type.VERBOSE).set(CallBlockDebugMonitor.class)
                .set("validated number", maskedNumber)
                .set("original number", maskedOutgoingNumber)
                .log("CR: ");
    }

    public final void handleIncoming(String number) {
        boolean numberPresent = number != null ? true : false;
        // A non-null number always continues, although toggleDebounce still runs and updates its
        // state. A null number continues only when the debounce fires.
        if (!toggleDebounce(numberPresent) && !numberPresent) {
            return;
        }
        String validatedNumber = CallController.keepIfHasDigit(number);
        // The event carries the number as returned by keepIfHasDigit, while the log line below
        // records prefixes of both the raw and the returned number.
        incomingSubject.onNext(new IncomingCallEvent(CallBlockRuleEntry.Direction.IN, validatedNumber, callLogStore));
        logMaskedNumbers(number, validatedNumber);
    }

    public final void handleOutgoing(String number) {
        // Outgoing numbers are passed through without validation or debouncing.
        outgoingSubject.onNext(new CallBlocker(CallBlockRuleEntry.Direction.OUT, number, callLogStore));
    }

    /**
     * An inner class, so block can use the presenter's permissions and time source.
     */
    public class IncomingCallEvent extends CallBlocker {

        public IncomingCallEvent(CallBlockRuleEntry.Direction direction, String value, CallController callLogStore) {
            super(direction, value, callLogStore);
        }

        @Override
        public void block() {
            super.block();
            if (permissions.refresh(Manifest.permission.WRITE_CALL_LOG)) {
                // The timestamp is read once, so every retry writes the same time. Each attempt
                // times out after one second and is resubscribed on error up to ten more times. A
                // final failure is only logged.
                Completable
                        .create(new CallLogWriter(callLogStore, getNumber(), preferences.getCurrentTimeMillis()))
                        .timeout(1000L, TimeUnit.MILLISECONDS)
                        .retry(10L)
                        .subscribe(() -> {
                            }, error -> Logger.asError().set(CallLogPresenter.class).set(error).log("a19abd51f71210083424145795be46621157d9fa844ba368a56b36f069ddd5c4"));
            }
        }
    }

    /**
     * Flips toggle on every call and fires only when toggle becomes true and the previous call's
     * argument was false. Starting from true/false: call(false) gives toggle false and returns
     * false; the next call(false) gives toggle true and returns true. After call(true), the
     * following call returns false.
     */
    public final boolean toggleDebounce(boolean phoneStateIdle) {
        toggle = !toggle;
        boolean eventFired = !previousToggle && toggle;
        previousToggle = phoneStateIdle;
        return eventFired;
    }
}
