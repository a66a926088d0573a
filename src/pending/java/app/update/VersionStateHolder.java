/*
 * Keeps the latest version-check state in BehaviorSubjects, so late subscribers still receive the
 * current value.
 */
package app.update;

import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.IEventHandler;

import app.events3.EventKeys;

import app.guard.UpdateState;

import app.inject2.DependencyProvider;

public final class VersionStateHolder {
    public final StateHandler stateHandler;
    public io.reactivex.rxjava3.subjects.BehaviorSubject stateSubject;

    public VersionStateHolder() {
        // This outer subject starts empty and is separate from the handler's own subject.
        io.reactivex.rxjava3.subjects.BehaviorSubject subject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
        stateSubject = subject;
        this.stateHandler = new StateHandler();
    }

    /**
     * Registered as an event handler, it pushes each VERSION_CHECK_STATE_CHANGED state into its
     * subject. The subject starts at UP_TO_DATE, so subscribers get a value before any event
     * arrives.
     */
    public static final class StateHandler implements DependencyProvider, IEventHandler {
        public io.reactivex.rxjava3.subjects.BehaviorSubject subject;

        @Handler(
                declaredIn = EventKeys.class,
                key = "VERSION_CHECK_STATE_CHANGED"
        )
        private final void onVersionStateChanged(UpdateState status) {
            this.subject.onNext(status);
        }

        public StateHandler() {
            io.reactivex.rxjava3.subjects.BehaviorSubject initial = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(UpdateState.UP_TO_DATE);
            this.subject = initial;
        }
    }
}
