/*
 * Implements ContentCaptureSink by forwarding each call to a platform ContentCaptureSession
 * through the static ContentCaptureSessionHelper. The session is stored as Object and cast on
 * every call. The host view is kept because newAutofillId and flush address virtual children under
 * the view's own autofill id, which is read from the view on each of those calls. A structure from
 * createVirtualStructure is filled through ViewStructureWrapper, and its getViewStructure result
 * is what notifyAppeared takes.
 */
package autofill;

import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import java.util.Objects;

import contentcapture.ContentCaptureSink;

/**
 * Wrapper for the {@link ContentCaptureSession}.
 */
public class ViewContentCaptureSession implements ContentCaptureSink {

    /**
     * The constructor accepts only a ContentCaptureSession, so each override's cast back to that
     * type holds.
     */
    public final Object session;
    public final View view;

    public ViewContentCaptureSession(ContentCaptureSession session, View view) {
        this.session = session;
        this.view = view;
    }

    public static ViewContentCaptureSession of(
            ContentCaptureSession session,
            View view
    ) {
        return new ViewContentCaptureSession(session, view);
    }

    /**
     * Asks the session for a structure describing virtual child childId under the given parent id,
     * then wraps it so fields can be set before it is reported.
     */
    @Override
    public ViewStructureWrapper createVirtualStructure(AutofillId id, long childId) {
        return ViewStructureWrapper.of(
                ContentCaptureSessionHelper.newVirtualViewStructure(
                        (ContentCaptureSession) session,
                        id,
                        childId
                )
        );
    }

    @Override
    public void notifyDisappeared(AutofillId id) {
        ContentCaptureSessionHelper.notifyViewDisappeared(
                (ContentCaptureSession) session,
                id
        );
    }

    @Override
    public void notifyAppeared(ViewStructure structure) {
        ContentCaptureSessionHelper.notifyViewAppeared(
                (ContentCaptureSession) session,
                structure
        );
    }

    /**
     * The child id is scoped under the host view's autofill id, fetched from the view each time
     * rather than cached.
     */
    @Override
    public AutofillId newAutofillId(long childId) {
        return ContentCaptureSessionHelper.newAutofillId(
                (ContentCaptureSession) session,
                Objects.requireNonNull(ContentCaptureCompat.wrapAutofillId(view)).getAutofillId(),
                childId
        );
    }

    @Override
    public void notifyTextChanged(AutofillId id, CharSequence text) {
        ContentCaptureSessionHelper.notifyViewTextChanged(
                (ContentCaptureSession) session,
                id,
                text
        );
    }

    /**
     * Sends notifyViewsDisappeared for the host view's id with a one-element array holding
     * Long.MIN_VALUE. It does not list any virtual child ids and clears no state here.
     */
    @Override
    public void flush() {
        ContentCaptureSessionHelper.notifyViewsDisappeared(
                (ContentCaptureSession) session,
                Objects.requireNonNull(ContentCaptureCompat.wrapAutofillId(view)).getAutofillId(),
                new long[]{Long.MIN_VALUE}
        );
    }

    /**
     * Holds every direct ContentCaptureSession call in one abstract, static-only class. Each
     * method passes its arguments through unchanged.
     */
    public abstract static class ContentCaptureSessionHelper {
        static public void notifyViewTextChanged(
                ContentCaptureSession session,
                AutofillId autofillId,
                CharSequence text
        ) {
            session.notifyViewTextChanged(
                    autofillId,
                    text
            );
        }

        static public void notifyViewDisappeared(
                ContentCaptureSession session,
                AutofillId autofillId
        ) {
            session.notifyViewDisappeared(
                    autofillId
            );
        }

        static public void notifyViewsDisappeared(
                ContentCaptureSession session,
                AutofillId autofillId,
                long[] childrenIds
        ) {
            session.notifyViewsDisappeared(
                    autofillId,
                    childrenIds
            );
        }

        static public ViewStructure newVirtualViewStructure(
                ContentCaptureSession session,
                AutofillId autofillId,
                long childId
        ) {
            return session.newVirtualViewStructure(
                    autofillId,
                    childId
            );
        }

        static public void notifyViewAppeared(
                ContentCaptureSession session,
                ViewStructure structure
        ) {
            session.notifyViewAppeared(
                    structure
            );
        }

        static public AutofillId newAutofillId(
                ContentCaptureSession session,
                AutofillId hostId,
                long virtualChildId
        ) {
            return session.newAutofillId(
                    hostId,
                    virtualChildId
            );
        }
    }
}
