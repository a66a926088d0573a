/*
 * Holds an activity's own setup until the app loader finishes, and forwards to another activity
 * when a loader result arrives. onCreate creates a ScreenViewModel and calls observeResult, which
 * attaches a one-shot liveData observer that runs onFirstCreate once the value is TRUE. It also
 * registers resultCallback, so onResult stores the AsyncResult, unregisters, and relaunches
 * through createIntent and launchIntentAndFinish. The stored result is resolved in onDestroy after
 * super.onDestroy. onNewIntent repeats the one-shot observation to call onNewIntentReceived.
 */
package app.screen;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.inject2.AppLoader;
import app.inject2.ServiceHub;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import i.a_2;

import com.quanorix.logger.loggerv2.Logger;

import com.quanorix.framework.observable.AsyncResult;

import types.AnyType;

public abstract class BaseViewModelActivity extends a_2 {

    public ScreenViewModel viewModel;
    /**
     * Kept as a field so the same instance can be unregistered in onResult and onDestroy.
     */
    public AppLoader.LoadCallback resultCallback;
    /**
     * Stored so the anonymous observer can find and remove itself through getObserver.
     */
    public Observer observer;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public AsyncResult pendingResult;

    public abstract Class getTargetActivityClass();

    public final void observeResult(final Bundle savedInstanceState) {
        observer = new Observer() {
            @Override
            public void onChanged(final Object isTrue) {
                handleResult((Boolean) isTrue);
            }

            public void handleResult(final Boolean isTrue) {
                // Removing before acting makes this one-shot: later liveData changes do not rerun
                // onFirstCreate, and a null or false first value consumes the observer without
                // running it.
                getViewModel(BaseViewModelActivity.this).getLiveData().removeObserver(getObserver(BaseViewModelActivity.this));
                if (isTrue != null && isTrue) {
                    try {
                        onFirstCreate(savedInstanceState);
                    } catch (final Throwable throwable) {
                        // Setup failures are logged and swallowed, so the activity stays open
                        // without its first-create work.
                        Logger.asError().set(getClass()).set(throwable).log("e13ee77b8fff6ac70e6ebcc4c24f122a01e5481380d6f80b5163c9b00d4013aa");
                    }
                }

            }
        };
        // Bound to this activity's lifecycle, so delivery waits until it is at least STARTED; a
        // value already TRUE from an earlier load is delivered then.
        viewModel.getLiveData().observe(this, observer);
        resultCallback = response -> onResult(response);
        viewModel.addListener(resultCallback);
    }


    /**
     * Returns the current value of the ViewModel's liveData.
     *
     * @return The current value of liveData if it is non-null; otherwise, false.
     */
    public boolean isResultTrue() {
        // A liveData that was never set reads null and maps to false.
        if (this.viewModel.getLiveData().getValue()!=null) {
            return (Boolean) this.viewModel.getLiveData().getValue();
        } else {
            return false;
        }
    }

    public void addDisposable(final Disposable disposable) {
        disposables.add(disposable);
    }

    public Intent createIntent() {
        final Intent intent = new Intent(getApplicationContext(), getTargetActivityClass());

        // Extras, flags and action are copied only when the current intent carries extras;
        // otherwise the new intent names just the target class.
        if(getIntent()!=null && getIntent().getExtras()!=null) {
            intent.putExtras(getIntent().getExtras());
            intent.setFlags(getIntent().getFlags());
            intent.setAction(getIntent().getAction());
        }
        return intent;
    }

    public final void onResult(final AsyncResult result) {
        this.pendingResult = result;
        // Unregistering first means a second loader result does not launch the target again.
        viewModel.removeListener(resultCallback);
        launchIntentAndFinish(createIntent());
    }

    public void deliverPendingResult() {
        if (pendingResult != null) {
            // Clearing after resolving makes a second call a no-op.
            pendingResult.resolve(AnyType.INSTANCE);
            pendingResult = null;
        }
    }


    public void onFirstCreate(final Bundle savedInstanceState) {

    }

    public void onNewIntentReceived(final Intent intent) {

    }

    public void launchIntentAndFinish(final Intent intent) {
        overridePendingTransition(0, 0);
        // This activity always finishes, but the target starts only when the lifecycle from W() is
        // at least STARTED, so a result arriving while stopped launches nothing.
        finish();
        if (W().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            overridePendingTransition(0, 0);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the loader has not finished, saved state is dropped, so super.onCreate and the
        // later onFirstCreate both get null.
        if (!ServiceHub.getInstance().getLoader().isLoaded()) {
            savedInstanceState = null;
        }
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ScreenViewModel.class);
        observeResult(savedInstanceState);
    }


    public static ScreenViewModel getViewModel(final BaseViewModelActivity baseViewModelActivity) {
        return baseViewModelActivity.viewModel;
    }

    public static Observer getObserver(final BaseViewModelActivity baseViewModelActivity) {
        return baseViewModelActivity.observer;
    }

    @Override
    public void onDestroy() {
        if (resultCallback != null) {
            viewModel.removeListener(resultCallback);
        }
        this.disposables.dispose();
        super.onDestroy();
        // Runs after super.onDestroy, so a waiting AsyncResult is resolved with AnyType.INSTANCE
        // as the last step.
        deliverPendingResult();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A fresh observer per new intent; unlike the first-create one, it ignores the value and
        // runs on its first delivery of any value.
        viewModel.getLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(final Object isTrue) {
                handleResult((Boolean) isTrue);
            }

            public void handleResult(final Boolean isTrue) {
                getViewModel(BaseViewModelActivity.this).getLiveData().removeObserver(this);

                try {
                    onNewIntentReceived(intent);
                } catch (Throwable throwable) {
                    Logger.asError().set(getClass()).set(throwable).log("b48f2b2c9d95b03e0f143f8cf9192c9a1bc6f2cf8f647f0a090960b66109ea8b");
                    // If the subclass fails on the new intent, the target activity is launched in
                    // its place.
                    launchIntentAndFinish(createIntent());
                    return;
                }
            }
        });
    }
}
