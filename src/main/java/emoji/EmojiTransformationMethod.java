package emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Wraps a {@code delegate} TransformationMethod and replaces emojis in the text it returns.
 */

public class EmojiTransformationMethod
        implements TransformationMethod {
    public final TransformationMethod delegate;

    /**
     * Create a new EmojiTransformationMethod wrapping the given {@code delegate}.
     *
     * @param delegate The delegate to wrap around
     */
    public EmojiTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the original delegate {@code TransformationMethod} coming from the constructor.
     *
     * @return delegate {@code TransformationMethod}
     */
    public TransformationMethod getDelegate() {
        return delegate;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In edit mode the raw source is returned, and the delegate is not called.
        if (view.isInEditMode()) {
            return source;
        }

        // The delegate runs first, so emoji processing sees its output. Without a delegate the
        // source passes straight through.
        CharSequence result = source;
        if (delegate != null) {
            result = delegate.getTransformation(result, view);
        }
        // Processing happens only when g() equals LOAD_STATE_SUCCEEDED. A null result from the
        // delegate is returned as is.
        if (result != null
                && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(result);
        }

        return result;
    }

    @Override
    public void onFocusChanged(View view,
            CharSequence sourceText,
            boolean focused,
            int direction,
            Rect previouslyFocusedRect) {

        if (delegate != null) {
            delegate.onFocusChanged(
                    view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
