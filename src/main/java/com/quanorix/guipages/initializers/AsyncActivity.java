/*
 * Base activity that defers its real setup until the application components are loaded, and
 * restarts itself when those components are about to be reloaded. onCreate obtains an
 * AsyncStartViewModel and calls initObservers. initObservers runs onCreateAsync once the view
 * model's live data emits, and it registers a one-shot before-reload callback. That callback
 * stores the loader's waiter and restarts the activity through reloadActivity; onDestroy then
 * completes the waiter via notifyUiDestroyed. onNewIntent follows the same pattern and runs
 * onNewIntentAsync once the live data emits.
 */
package com.quanorix.guipages.initializers;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.components.ApplicationComponentsLoader;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.observable.AsyncResult;
import com.quanorix.logger.Logger;

public abstract class AsyncActivity extends AppCompatActivity {
    /**
     * Created in onCreate; initObservers, isAsyncLoadFinished, onDestroy and onNewIntent
     * dereference it, so they rely on onCreate having run first.
     */
    public AsyncStartViewModel m_asyncStartViewModel;
    public ApplicationComponentsLoader.BeforeReloadCallback m_onComponentsDestroyCallback;
    /**
     * Waiter handed over by the loader before a reload; notifyUiDestroyed completes it once and
     * then clears it, so it fires at most once.
     */
    public AsyncResult<NoData> m_waitDestroyCallback;
    /**
     * Kept in a field so the anonymous observer can remove itself by this reference on its first
     * change.
     */
    public Observer<Boolean> m_onCreateAsyncObserver;
    public Observer<Boolean> m_onNewIntentAsyncObserver;

    public abstract Class<? extends AsyncActivity> getClassToReload();

    /**
     * Copies the current extras so the restarted activity gets the same input; with no intent or
     * no extras the result is a bare intent for the subclass's reload class.
     */
    public Intent getReloadIntent() {
        Intent intent = new Intent(getApplicationContext(), getClassToReload());

        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }

        return intent;
    }

    /**
     * Waits till the application components are loaded and then calls onCreateAsync().
     * Also reloads the activity when the components are about to be reloaded.
     */
    public final void initObservers(@Nullable final Bundle savedInstanceState) {
        m_asyncStartViewModel.getApplicationInitializedLiveData().observe(this, m_onCreateAsyncObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Removed before anything else, so onCreateAsync runs at most once per
                // initObservers call even if the value is set again later.
                m_asyncStartViewModel.getApplicationInitializedLiveData().removeObserver(m_onCreateAsyncObserver);

                if (aBoolean != null && aBoolean) {
                    // Exceptions from subclass setup are logged and swallowed, and the activity
                    // stays open.
                    try {
                        onCreateAsync(savedInstanceState);
                    } catch (Throwable e) {
                        Logger.error(getClass(), e);
                    }
                }
            }
        });

        // One-shot: the callback unregisters itself before reloading and keeps the waiter, so the
        // loader can be told once this instance is destroyed.
        m_asyncStartViewModel.registerApplicationDestroyCallback(m_onComponentsDestroyCallback = waitDestroyCallback -> {
            m_waitDestroyCallback = waitDestroyCallback;
            m_asyncStartViewModel.unregisterApplicationDestroyCallback(m_onComponentsDestroyCallback);
            reloadActivity(getReloadIntent());
        });
    }

    public boolean isAsyncLoadFinished() {
        // A value that was never set (null) counts as not loaded.
        return m_asyncStartViewModel.getApplicationInitializedLiveData().getValue() != null ? m_asyncStartViewModel.getApplicationInitializedLiveData().getValue() : false;
    }

    public void notifyUiDestroyed() {
        if (m_waitDestroyCallback != null) {
            m_waitDestroyCallback.onResult(NoData.DEFAULT);
            m_waitDestroyCallback = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state is dropped while components are not yet loaded, so neither the framework nor
        // onCreateAsync restores from it.
        Bundle savedInstance = ApplicationComponentsManager.getInstance().getComponentsLoader().areComponentsLoaded() ? savedInstanceState : null;

        super.onCreate(savedInstance);

        m_asyncStartViewModel = ViewModelProviders.of(this).get(AsyncStartViewModel.class);

        initObservers(savedInstance);
    }

    /**
     * Called once the application components are loaded.
     */
    @CallSuper
    public void onCreateAsync(@Nullable Bundle savedInstanceState) {
        // update resources locale for api level 25 and less
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            ViewModelProviders.of(this).get(LanguageViewModel.class).updateResourceLocale(getResources());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before teardown so a later reload does not call back into a destroyed
        // activity; the field is null only if initObservers never registered the callback.
        if (m_onComponentsDestroyCallback != null) {
            m_asyncStartViewModel.unregisterApplicationDestroyCallback(m_onComponentsDestroyCallback);
        }

        super.onDestroy();
        // Runs after super.onDestroy, so the loader's waiter is released only once this activity
        // is destroyed.
        notifyUiDestroyed();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        m_asyncStartViewModel.getApplicationInitializedLiveData().observe(this, m_onNewIntentAsyncObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Removes itself through this, so each onNewIntent call yields at most one
                // onNewIntentAsync; unlike initObservers, it runs whatever the emitted value is.
                m_asyncStartViewModel.getApplicationInitializedLiveData().removeObserver(this);

                try {
                    onNewIntentAsync(intent);
                } catch (Throwable e) {
                    Logger.error(getClass(), e);
                    // Recovers by restarting a fresh instance, built without the current extras,
                    // unlike getReloadIntent.
                    reloadActivity(new Intent(getApplicationContext(), getClassToReload()));
                }
            }
        });
    }

    /**
     * Called with the new intent once the application components have signalled their state.
     */
    @CallSuper
    public void onNewIntentAsync(final Intent intent) {
    }

    /**
     * finish always runs, but a new instance starts only if the lifecycle is at least STARTED;
     * otherwise the activity just closes. The flags are added to the caller's intent, and the
     * NO_ANIMATION flag together with both overridePendingTransition calls suppresses the
     * transition.
     */
    public void reloadActivity(Intent intent) {
        overridePendingTransition(0, 0);
        finish();
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            overridePendingTransition(0, 0);
            startActivity(intent);
        }
    }
}
