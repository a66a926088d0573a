/*
 * Exposes a config action named export_debug_logs whose execution runs the handler's
 * createAndUpload Completable and ignores the argument.
 */
package app.action2;

import app.config.actions.ConfigActionSource;

import com.quanorix.customercare.core.domain.handler.CustomerCareUploader;

public final class ExportDebugLogsAction implements ConfigActionSource {
    public final CustomerCareUploader handler;
    public ExportDebugLogsAction(CustomerCareUploader handler) {
        this.handler = handler;
    }

    @Override
    public String name() {
        return "export_debug_logs";
    }
    /**
     * The argument is not used.
     */
    @Override
    public io.reactivex.rxjava3.core.Completable execute(String argument) {
        // The upload is subscribed on the RxJava io scheduler, and completion or error is
        // delivered on the Android main thread.
        return handler.createAndUpload().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }
}
