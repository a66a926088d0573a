package app.webcontrol;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.subjects.CompletableSubject;
import transfer.TransferClient;

/**
 * Upload lifecycle wrapper. It creates the transfer request and exposes its outcome as a Completable;
 * disposing that Completable stops the transfer.
 */
public class UploadSession {
    /**
     * Created in the field initializer, which runs before the constructor body, so listener
     * callbacks fired during connector.start already find it.
     */
    public final CompletableSubject subject = CompletableSubject.create();
    public final TransferClient connection;

    public interface Connector {
        TransferClient start(TransferClient.TransferListener listener);
    }

    public UploadSession(Connector connector) {
        this.connection = connector.start(new TransferClient.TransferListener() {
            @Override
            public void onError(TransferClient client, TransferClient.TransferState state) {
                // Only the error message is carried over. The original exception type and stack
                // trace are not kept.
                subject.onError(new Throwable(state.getError().getMessage()));
            }

            @Override
            public void onComplete(TransferClient client) {
                subject.onComplete();
            }
        });
    }


    public TransferClient getConnection() {
        return connection;
    }

    /**
     * @return A Completable that represents the upload lifecycle
     */
    public Completable asCompletable() {
        // Every subscription that is disposed before the subject terminates calls cancel, so
        // cancel can run more than once.
        return subject.doOnDispose(this::cancel);
    }

    public final void cancel() {
        connection.stop(null);
    }
}
