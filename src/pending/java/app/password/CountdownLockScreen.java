/*
 * Controller for a countdown entry that shows how long password protection has left and can end
 * the session. The constructor binds a CountdownLockView and shows the remaining time. It then
 * sets visibility from admin rights plus enabled protection, and registers for events. While the
 * view is visible, a one-minute RxJava interval refreshes the time; hiding, finishing the
 * countdown or destruction disposes it. ACCESS_RIGHTS_CHANGED re-evaluates visibility and so
 * starts or stops the timer.
 */
package app.password;

import android.view.View;

import app.base3.BaseController;
import app.config6.CommandKeys;
import app.core.AuthorizationSession;
import app.data.Permissions;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;
import app.events3.EventKeys;
import app.usb.PermissionLevel;
import app.viewmodel.ViewModelFactoryDelegate;

import com.quanorix.commongui.gui.common.fragments.BaseFragment;
import com.quanorix.framework.commands.Handler;

import java.util.concurrent.TimeUnit;

import passwordprotection.PasswordLockController;

public class CountdownLockScreen extends BaseController implements IEventHandler, ViewModelFactoryDelegate, CountdownLockView.CountdownListener, LockPresenter {

    public final CountdownLockView countdownView = new CountdownLockView();
    public io.reactivex.rxjava3.disposables.Disposable timerSubscription;

    public CountdownLockScreen(View rootView) {
        countdownView.bindView(rootView);
        countdownView.setListener(this);
        // Time is written even when the view ends up hidden; showTimeLeft skips negative values.
        countdownView.showTimeLeft(getDependency(PasswordLockController.class).getRemainingMillis());

        Permissions permissions = getDependency(AuthorizationSession.class).getCurrentAccessRights();
        // Null permissions count as no admin, which hides the view and leaves the timer unstarted.
        updateLockState(permissions != null
                && permissions.isFullyAllowed(PermissionLevel.ADMIN)
                && getDependency(PasswordLockController.class).isProtectionEnabled());

        CommandHelper.registerEventHandler(this);
    }

    /**
     * Visibility and the timer move together: shown means ticking, hidden means disposed.
     */
    private void updateLockState(boolean admin) {
        countdownView.setVisible(admin);
        if (admin) {
            countdownView.showTimeLeft(getDependency(PasswordLockController.class).getRemainingMillis());
            startTimer();
        } else {
            cancelTimer();
        }
    }

    @Override
    public void prepare() {
        if (countdownView != null) {
            countdownView.showButtons();
        }
    }

    @Override
    public boolean isActive() {
        return countdownView.isRunning();
    }

    @Override
    public void refreshStatus() {
        countdownView.updateTime(getDependency(PasswordLockController.class).getRemainingMillis());
    }

    @Override
    public void onCountdownFinished() {
        // Confirming sends leaveSession and then stops the refresh timer.
        CommandHelper.send(CommandKeys.leaveSession);
        cancelTimer();
    }

    @Override
    public BaseFragment getPresenter() {
        return countdownView;
    }

    @Handler(declaredIn = EventKeys.class, key = "ACCESS_RIGHTS_CHANGED")
    public void onAccessRightsChanged() {
        boolean isAdminActive = (Boolean) CommandHelper.send(CommandKeys.isAdminSessionActive).getResult();
        updateLockState(isAdminActive && getDependency(PasswordLockController.class).isProtectionEnabled());
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        // Disposes the interval so onTick stops running after destruction.
        cancelTimer();
    }

    public final void onTick(Long tick) {
        // The tick count is ignored; each tick rereads getRemainingMillis.
        countdownView.showTimeLeft(getDependency(PasswordLockController.class).getRemainingMillis());
    }

    public final void cancelTimer() {
        // The reference is kept after dispose; startTimer treats a disposed subscription like none
        // and replaces it.
        if (timerSubscription != null) {
            timerSubscription.dispose();
        }
    }

    /**
     * Zero initial delay makes the first tick fire at once, and observeOn delivers ticks on the
     * Android main thread, where onTick updates a TextView.
     */
    public final void startTimer() {
        // Prevents a second interval when updateLockState(true) runs while one is live, for
        // example on repeated ACCESS_RIGHTS_CHANGED events.
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            return;
        }

        // refreshes the remaining time every minute
        timerSubscription = io.reactivex.rxjava3.core.Observable.interval(0L, 1L, TimeUnit.MINUTES)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> onTick((Long) tick));
    }

    @Override
    public void stopIfRunning() {
        if (countdownView != null) {
            countdownView.stopIfRunning();
        }
    }
}
