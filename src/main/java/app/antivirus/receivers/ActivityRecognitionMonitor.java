/*
 * Turns activity-recognition broadcasts into a stream of MotionState values, and can cancel the
 * updates that feed them. events() gives the base ReactiveReceiver the single action, and
 * transform() shapes the incoming intent stream: intents with no recognition result are logged,
 * and those with one are mapped to a MotionState. The PendingIntent built in the constructor
 * targets the same action. stopMonitoring() removes updates for it before unsubscribing, and the
 * registered flag decides whether removal is attempted.
 */
package app.antivirus.receivers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.location.ActivityRecognitionResult;

import app.di10.EventSource;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import motion.MotionState;

import com.google.android.gms.location.ActivityRecognitionClient;

import receivers.ReactiveReceiver;

import kotlin.jvm.functions.Function1;

public final class ActivityRecognitionMonitor extends ReactiveReceiver {
    public final Context appContext;
    public final ActivityRecognitionClient activityClient;
    public final PendingIntent pendingIntent;
    public boolean registered;

    public ActivityRecognitionMonitor(EventSource scope, Context appContext) {
        super(scope);
        this.appContext = appContext;
        this.activityClient = com.google.android.gms.location.ActivityRecognition.getClient(appContext);
        // Request code 0 with FLAG_UPDATE_CURRENT makes a repeated request return the same
        // PendingIntent with updated extras, and removal later matches on an equal PendingIntent.
        this.pendingIntent = PendingIntent.getBroadcast(appContext, 0,
                new Intent("com.example.app.androidapi.activityrecognition.ACTIVITY_RECOGNIZED_ACTION"),
                getPendingIntentFlags());
    }

    public static void forwardResult(Function1 callback, Object result) {
        callback.invoke(result);
    }

    public static void logError(
            ActivityRecognitionMonitor thiz,
            Exception it) {
        Logger.asError().set(thiz.getClass()).set(it).log("24251eb2331ef43b52bb4fa9f3b780285197a342d338b83e53bdc01688a70fa9");
    }

    /**
     * Success callback for the removal task. Clearing registered turns a later
     * removeActivityUpdates call into a no-op.
     */
    public static Unit onUpdatesRemoved(ActivityRecognitionMonitor monitor, Void result) {
        monitor.registered = false;
        return Unit.INSTANCE;
    }

    @Override
    public Iterable events() {
        List list = Collections.singletonList(
                "com.example.app.androidapi.activityrecognition.ACTIVITY_RECOGNIZED_ACTION");
        list.getClass();
        return list;
    }

    @Override
    public Observable transform(Observable source) {
        // This subscription is a side branch used only for logging: intents for which hasResult is
        // false are logged verbosely and go no further. The returned chain filters the same source
        // on its own, so each intent is checked by both predicates.
        source
                .filter(NoActivityResultFilter.INSTANCE)
                .subscribe(new io.reactivex.rxjava3.functions.Consumer() {
                    public final void logIgnored(Intent intent) {
                        intent.getClass();
                        Logger.asType(Type.VERBOSE).set(ActivityRecognitionMonitor.this.getClass()).log("7f069bcdf85cc53cd8c1708f471aaf9377f03dd452123bbc7ca28360c971fc06");
                    }

                    @Override
                    public void accept(Object value) {
                        logIgnored((Intent) value);
                    }
                });

        return source
                .filter(ActivityResultFilter.INSTANCE)
                .map(new io.reactivex.rxjava3.functions.Function() {
                    public final MotionState extractState(Intent intent) {
                        intent.getClass();
                        ActivityRecognitionResult result =
                                ActivityRecognitionResult.extractResult(intent);
                        result.getClass();
                        // Only the most probable detected activity counts; toActivityType reduces
                        // its type code to a MotionState.
                        return toActivityType(result.getMostProbableActivity().getType());
                    }

                    @Override
                    public Object apply(Object value) {
                        return extractState((Intent) value);
                    }
                });
    }

    /**
     * The removal request is only issued here and completes asynchronously; the receiver
     * unsubscribes right away without waiting for it.
     */
    public final void stopMonitoring() {
        removeActivityUpdates();
        unsubscribe();
    }

    /**
     * From Android 12, FLAG_MUTABLE lets the sender add the recognition result to the intent. From
     * Android 14, a mutable PendingIntent over an implicit intent, as here, also needs
     * FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT. Below Android 12 only FLAG_UPDATE_CURRENT is set.
     */
    public final int getPendingIntentFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? flags | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT : flags;
    }

    public final void removeActivityUpdates() {
        if (registered) {
            com.google.android.gms.tasks.Task task = activityClient.removeActivityUpdates(pendingIntent);
            Function1 callback = result -> onUpdatesRemoved(this, (Void) result);
            task.addOnSuccessListener(result -> forwardResult(callback, result))
                    .addOnFailureListener(error -> logError(this, error));
        }
    }

    /**
     * Codes 0, 1 and 2 give IN_MOTION; codes 3 and 5 give STATIONARY; any other code, such as 4,
     * gives UNKNOWN.
     */
    public final MotionState toActivityType(int type) {
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        return type != 5 ? MotionState.UNKNOWN : MotionState.STATIONARY;
                    }
                    return MotionState.STATIONARY;
                }
                return MotionState.IN_MOTION;
            }
            return MotionState.IN_MOTION;
        }
        return MotionState.IN_MOTION;
    }

}
