/*
 * Wraps an ActivityRecognitionMonitor in a shared trigger stream so that monitoring stops once
 * that stream ends. The constructor builds a PublishSubject and stores it as triggerStream with a
 * doFinally hook and share() added, so all subscribers use one upstream subscription.
 */
package app.antivirus.receivers;

import app.context2.AppContext;

import app.permissions3.FeatureStateCache;

import io.reactivex.rxjava3.core.Observable;

public final class ActivityMonitorController {
    public final FeatureStateCache scheduler;
    public final AppContext stateProvider;
    public final io.reactivex.rxjava3.subjects.PublishSubject triggerSubject;
    public final ActivityRecognitionMonitor activityMonitor;
    public Observable triggerStream;

    public ActivityMonitorController(ActivityRecognitionMonitor monitor, FeatureStateCache scheduler, AppContext stateProvider) {
        this.activityMonitor = monitor;
        this.scheduler = scheduler;
        this.stateProvider = stateProvider;
        io.reactivex.rxjava3.subjects.PublishSubject subject = io.reactivex.rxjava3.subjects.PublishSubject.create();
        subject.getClass();
        this.triggerSubject = subject;
        // share() disposes its upstream when the last subscriber leaves or the subject terminates;
        // that runs doFinally, which calls onRequest to stop activity monitoring.
        Observable stream = triggerSubject.doFinally(() -> onRequest(this)).share();
        stream.getClass();
        this.triggerStream = stream;
    }

    public static void onRequest(ActivityMonitorController controller) {
        controller.activityMonitor.stopMonitoring();
    }
}
