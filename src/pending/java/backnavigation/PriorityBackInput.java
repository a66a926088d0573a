/*
 * Connects the platform OnBackInvokedDispatcher to NavigationEventInput. One callback object is
 * chosen at construction and is registered or unregistered at the stored priority as the input is
 * enabled or disabled. On the gesture path, the callback's start, progress, invoke and cancel
 * calls become onStarted, onProgress, complete and dismiss, with each BackEvent turned into a
 * NavigationEvent. callbackRegistered keeps registration in step, so updateCallback does not
 * register the same callback twice.
 */
package backnavigation;

import android.os.Build;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import runtime.ConstructorMarker;

public abstract class PriorityBackInput extends NavigationEventInput {
    /**
     * Tracks whether callback is currently registered with the platform dispatcher.
     */
    public boolean callbackRegistered;
    public final OnBackInvokedDispatcher dispatcher;
    public final int priority;
    public final OnBackInvokedCallback callback;

    public PriorityBackInput(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;
        // On API 33 only the final invocation is handled; otherwise the full gesture is forwarded
        this.callback = Build.VERSION.SDK_INT == 33 ? (() -> completeInput(this)) : createCallback();
    }

    public static void completeInput(PriorityBackInput input) {
        input.complete();
    }

    /**
     * Each call builds a new object; only the one kept in callback is ever registered.
     */
    public final OnBackInvokedCallback createCallback() {
        return new OnBackAnimationCallback() {
            @Override
            public void onBackCancelled() {
                PriorityBackInput.this.dismiss();
            }

            @Override
            public void onBackInvoked() {
                PriorityBackInput.this.complete();
            }

            @Override
            public void onBackProgressed(BackEvent backEvent) {
                PriorityBackInput.this.onProgress(BackEventConverter.toNavigationEvent(backEvent));
            }

            @Override
            public void onBackStarted(BackEvent backEvent) {
                PriorityBackInput.this.onStarted(BackEventConverter.toNavigationEvent(backEvent));
            }
        };
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        updateCallback(enabled);
    }

    /**
     * Cases: enabled and not registered registers; disabled and registered unregisters; any other
     * pair, e.g. enabling twice, does nothing.
     */
    public final void updateCallback(boolean enabled) {
        if (enabled && !this.callbackRegistered) {
            this.dispatcher.registerOnBackInvokedCallback(this.priority, this.callback);
            this.callbackRegistered = true;
        } else {
            if (enabled || !this.callbackRegistered) {
                return;
            }
            this.dispatcher.unregisterOnBackInvokedCallback(this.callback);
            this.callbackRegistered = false;
        }
    }

    /**
     * The marker argument is ignored; subclasses call this form.
     */
    public PriorityBackInput(OnBackInvokedDispatcher dispatcher, int priority, ConstructorMarker marker) {
        this(dispatcher, priority);
    }
}
