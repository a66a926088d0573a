package app.antivirus.receivers;

import app.context2.AppContext;

import app.permissions3.FeatureStateCache;

import cp0.p_2;

public final class ActivityMonitorController {
    public final FeatureStateCache scheduler;
    public final AppContext stateProvider;
    public final cq0.d_2 triggerSubject;
    public final ActivityRecognitionMonitor activityMonitor;
    public p_2 triggerStream;

    public ActivityMonitorController(ActivityRecognitionMonitor monitor, FeatureStateCache scheduler, AppContext stateProvider) {
        this.activityMonitor = monitor;
        this.scheduler = scheduler;
        this.stateProvider = stateProvider;
        cq0.d_2 subject = cq0.d_2.U0();
        subject.getClass();
        this.triggerSubject = subject;
        // Building triggerStream attaches onRequest, which stops activity monitoring: updates are
        // removed first, then the monitor unsubscribes.
        p_2 stream = triggerSubject.A(() -> onRequest(this)).w0();
        stream.getClass();
        this.triggerStream = stream;
    }

    public static void onRequest(ActivityMonitorController controller) {
        controller.activityMonitor.stopMonitoring();
    }
}
