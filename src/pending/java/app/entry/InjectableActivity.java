/*
 * Base activity that creates its component manager on first use and injects itself once, when a
 * context becomes available. Injection goes through MainActivityEntryPoint, so the subclass must
 * be a MainActivity. onCreate passes creation extras to the SavedStateHandle holder, and onDestroy
 * clears the holder.
 */
package app.entry;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.quanorix.app.endpointsecurity.main.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a thread that passes the unlocked null check sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Registering in the constructor means injection runs when ComponentActivity dispatches
        // context availability during its onCreate.
        registerInjectListener();
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity.this.injectActivity();
            }
        });
    }

    private void initializeComponent() {
        // The holder of the activity's SavedStateHandle takes this activity's creation extras
        // once, unless it still holds valid ones from before a configuration change.
        SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
        if (holder.isInvalid()) {
            holder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking takes the lock only while the manager is unset, and the inner
        // check stops two threads from building two managers.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        // The flag turns repeat calls into no-ops, so fields are injected only once per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((MainActivityEntryPoint) generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform default factory so view models from the activity graph come from the
        // Hilt factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Running super.onCreate first means the context listener has already injected the
        // activity before initializeComponent runs.
        super.onCreate(bundle);
        initializeComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        componentManager().getSavedStateHandleHolder().clear();
    }
}
