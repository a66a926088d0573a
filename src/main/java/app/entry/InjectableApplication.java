/*
 * Base application that builds the singleton dependency graph on first use and injects itself into
 * it once, at the start of onCreate. The component manager holds a supplier that builds
 * DaggerMainApplicationComponent around an ApplicationContextModule wrapping this application.
 * injectApplication casts that component to MainApplicationEntryPoint and passes this instance as
 * a MainApplication, so the concrete subclass must be one.
 */
package app.entry;

import com.quanorix.app.endpointsecurity.main.MainApplication;

import app.startup6.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableApplication extends BaseApplication implements GeneratedComponentManagerHolder {
    public boolean injected = false;

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerMainApplicationComponent.builder().applicationContextModule(new ApplicationContextModule(InjectableApplication.this)).build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    public void injectApplication() {
        // The flag turns repeat calls into no-ops, so fields are injected only once per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((MainApplicationEntryPoint) generatedComponent()).injectMainApplication((MainApplication) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onCreate() {
        // Injection comes before the superclass onCreate, so the fields are already set when that
        // code runs.
        injectApplication();
        super.onCreate();
    }
}
