package maintenance;

import androidx.work.Data;

import app.locator.Service2;

import com.quanorix.commoncore.core.module.modules.updater.UpdateWorker;
import com.quanorix.commoncore.core.module.modules.updater.UpdaterEvent;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.subjects.PublishSubject;

import app.async.a0_2;
import app.async.l_2;
import app.async.q0_2;
import app.async.y_2;

import java.util.concurrent.TimeUnit;

public final class UpdateScheduler implements Service2 {
    public final PublishSubject updates;
    public final q0_2 workManager;

    public UpdateScheduler(q0_2 workManager) {
        PublishSubject subject = PublishSubject.create();

        this.updates = subject;
        this.workManager = workManager;
    }

    public final void publish(UpdaterEvent event) {
        this.updates.onNext(event);
    }

    public final a0_2 buildWorkRequest(long delayMillis, boolean bootupUpdate, boolean requireNetwork) {
        // The input Data carries "bootup_update", and the constraint needs a connection only when
        // requireNetwork is true.
        a0_2.a_2 requestBuilder = (a0_2.a_2) ((a0_2.a_2) ((a0_2.a_2) new a0_2.a_2(UpdateWorker.class)
                .m(new Data.Builder().putBoolean("bootup_update", bootupUpdate).build())).l(delayMillis, TimeUnit.MILLISECONDS))
                .j(new ia.d_2.a_2().b(requireNetwork ? y_2.CONNECTED : y_2.NOT_REQUIRED).a());

        return (a0_2) requestBuilder.b();
    }

    public final Observable observeUpdates() {

        Observable observable = this.updates.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());

        return observable;
    }

    public final void updateNow(boolean bootupUpdate) {
        // Both unique names are touched here, and the new request replaces any pending
        // "modules_update_now".
        this.workManager.a("modules_update_next");
        // An immediate run always has zero delay, no network requirement and the REPLACE policy.
        this.workManager.e("modules_update_now", l_2.REPLACE, buildWorkRequest(0L, bootupUpdate, false));
    }

    public final void enqueueDelayed(long triggerAtMillis, l_2 workPolicy) {
        // Past trigger times clamp to zero delay: 5000 ms ago gives 0, and 60000 ms ahead gives
        // 60000.
        this.workManager.e("modules_update_next", workPolicy, buildWorkRequest(Math.max(0L, triggerAtMillis - System.currentTimeMillis()), false, true));
    }
}
