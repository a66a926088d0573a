/*
 * Wraps an input-method content object behind a small delegate interface, so callers reach its
 * content URI, description, link URI and permission request through one class. wrap casts the
 * incoming Object into an InputContentInfoWrapper, and every InputContent method forwards to that
 * delegate. getUnwrapped returns the original platform object.
 */
package input.content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContent{

    public final InputContentDelegate delegate;

    /**
     * Wraps an {@link android.view.inputmethod.InputContentInfo} handed over as a plain Object.
     * Returns null for null.
     */
    public static InputContent wrap(Object obj) {

        if(obj == null){
            return null;
        }

        // A non-null argument that is not an InputContentInfo fails here with a ClassCastException
        // thrown by the wrapper's constructor.
        InputContentDelegate delegate = new InputContentInfoWrapper(obj);
        return new InputContent(delegate);

    }

    /**
     * Accepts any delegate, so the wrapper can be swapped for another implementation without going
     * through wrap.
     */
    public InputContent(InputContentDelegate delegate) {
        this.delegate = delegate;
    }

    public Uri getContentUri() {
        return delegate.getContentUri();
    }

    public ClipDescription getDescription() {
        return delegate.getDescription();
    }

    public Uri getLinkUri() {
        return delegate.getLinkUri();
    }

    public void requestPermission() {
        delegate.requestPermission();
    }

    public Object getUnwrapped() {
        return delegate.getUnwrapped();
    }

    public interface InputContentDelegate {

        public ClipDescription getDescription();

        public Object getUnwrapped();

        public Uri getContentUri();

        public void requestPermission();

        public Uri getLinkUri();
    }

    public static final class InputContentInfoWrapper implements InputContentDelegate {

        public final InputContentInfo inputContentInfo;

        public InputContentInfoWrapper(Object inputContent){
            // The cast runs once at construction, so an object of the wrong type fails here rather
            // than on a later getter call.
            this.inputContentInfo = (InputContentInfo) inputContent;
        }

        @Override
        public ClipDescription getDescription() {
            return inputContentInfo.getDescription();
        }

        @Override
        public Object getUnwrapped() {
            // Returns the wrapped platform object itself, not a new copy.
            return inputContentInfo;
        }

        @Override
        public Uri getContentUri() {
            return inputContentInfo.getContentUri();
        }

        @Override
        public void requestPermission() {
            inputContentInfo.requestPermission();
        }

        @Override
        public Uri getLinkUri() {
            return inputContentInfo.getLinkUri();
        }

    }

}
