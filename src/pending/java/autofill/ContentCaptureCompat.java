/*
 * Entry points for content capture on a View. One method wraps the view's platform session in a
 * ViewContentCaptureSession, one sets the view's content-capture importance on API level R and
 * above, and one wraps the view's autofill id. All direct View calls sit in the nested abstract
 * helpers.
 */
package autofill;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import contentcapture.ContentCaptureSink;

/**
 * Wrapper class for accessing {@link ContentCaptureSession} and {@link ContentCaptureSink}
 */
public abstract class ContentCaptureCompat {

    /**
     * Returns null when the view has no session, so callers must check before use. Otherwise the
     * sink keeps both session and view, since it later needs the view's own autofill id.
     */
    public static ContentCaptureSink createContentCaptureSession(View view) {
        var session = ViewContentCaptureHelper.getContentCaptureSession(view);
        if (session == null) {
            return null;
        }
        var contentCaptureSession = ViewContentCaptureSession.of(session, view);
        return contentCaptureSession;
    }

    /**
     * Below R the call is skipped, and the view's importance is left as it was.
     */
    public static void applyImportance(View view, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewImportanceHelper.setImportantForContentCapture(
                    view,
                    importance
            );
        }
    }

    public static AutofillIdWrapper wrapAutofillId(View view) {
        return AutofillIdWrapper.of(
                AutofillIdHelper.getAutofillId(
                        view
                )
        );
    }

    public abstract static class AutofillIdHelper {
        public static AutofillId getAutofillId(View view) {
            return view.getAutofillId();
        }
    }

    public abstract static class ViewContentCaptureHelper {
        public static ContentCaptureSession getContentCaptureSession(View view) {
            return view.getContentCaptureSession();
        }
    }

    public abstract static class ViewImportanceHelper {
        public static void setImportantForContentCapture(View view, int mode) {
            view.setImportantForContentCapture(mode);
        }
    }
}
