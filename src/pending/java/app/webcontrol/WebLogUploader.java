/*
 * Uploads decision results once observeDependency supplies an MdmEnrollmentController. It builds
 * the message, wraps it in an UploadSession, and gives the session's request to the controller.
 * The returned Completable ends or fails with that transfer. It subscribes on the io scheduler and
 * delivers on the main thread.
 */
package app.webcontrol;

import app.inject2.DependencyProvider;
import app.mdm.MdmEnrollmentController;
import decision.DecisionResult;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.quanorix.mdmcore.core.entities.xml.MdmMessage;

import java.util.Collections;
import java.util.List;

public class WebLogUploader implements LogUploader, DependencyProvider {

    public final WebControlLogBuilder builder;

    public WebLogUploader(WebControlLogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Completable upload(final List<DecisionResult> results) {
        return observeDependency(MdmEnrollmentController.class)
                .flatMapCompletable(controller -> runUpload(results, (MdmEnrollmentController) controller))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * @param results Web control decisions to include in this upload
     *
     * @return Returns a session wrapping the request built from the results
     */
    public final UploadSession createSession(final List<DecisionResult> results) {
        MdmMessage request = builder.buildRequest(results);
        // The message is built once, before the session exists. The connector lambda only pairs it
        // with the session's listener in an AvLogRequest.
        return new UploadSession(listener -> new AvLogRequest(listener, request));
    }

    public final CompletableSource runUpload(final List<DecisionResult> results, final MdmEnrollmentController controller) {
        UploadSession session = createSession(results);
        // The request is sent before the Completable is returned. The session's subject caches the
        // terminal event, so a transfer that finishes first is still reported to later
        // subscribers.
        controller.sendRequests(Collections.singletonList(session.getConnection()));
        return session.asCompletable();
    }
}
