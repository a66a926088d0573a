/*
 * Base activity that lazily creates one ln0.a_2 component manager per instance and injects the
 * concrete AntiphishingBlockingActivity at most once, using the object that B() obtains from that
 * manager. The constructor hands p0 a callback that runs injectOnce; onCreate and onDestroy call
 * into the same cached manager. I() wraps the superclass's view-model factory with Hilt's
 * DefaultViewModelFactories.
 */
package antiphishing3;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.quanorix.antiphishing.next.presentation.blocking.AntiphishingBlockingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseActivity extends i.a_2 implements pn0.c_2 {
    /**
     * volatile so the unlocked null check in O() sees a manager fully published by another thread.
     */
    public volatile ln0.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        // Called from the constructor, so the callback reaches p0 before any lifecycle method of
        // this instance runs.
        registerInjector();
    }

    private void injectActivity() {
        O().c();
    }

    @Override
    public final Object B() {
        return O().B();
    }

    /**
     * The superclass's factory is passed as the delegate that Hilt's wrapper falls back on for
     * view models it does not create itself.
     */
    @Override
    public ViewModelProvider.Factory I() {
        return DefaultViewModelFactories.getActivityFactory(this, super.I());
    }

    public final void registerInjector() {
        p0(new e.b_2() {
            @Override
            public void a(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    public final ln0.a_2 O() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner one stops two threads that both saw null from each creating one.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ln0.a_2 createComponentManager() {
        return new ln0.a_2(this);
    }

    public void injectOnce() {
        // The flag is set before injecting, so any later call, including one made during
        // injection, does nothing.
        if (!this.injected) {
            this.injected = true;
            ((AntiphishingBlockingActivityInjector) B()).inject((AntiphishingBlockingActivity) pn0.g_2.a(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate completes, on the manager that O() creates or returns.
        injectActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls a() on the same cached manager after the superclass has finished onDestroy.
        O().a();
    }
}
