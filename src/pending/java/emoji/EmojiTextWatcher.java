/*
 * Runs EmojiCompat over text typed into an EditText. When the load state is 1, onTextChanged
 * processes the inserted range; for states 0 and 3 it registers one shared EditTextRefresher.
 * After initialization, that refresher posts itself to the view's handler and reprocesses the
 * whole text through reprocess.
 */
package emoji;

import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class EmojiTextWatcher
        implements TextWatcher {
    public final EditText editText;
    public boolean enabled;
    public final boolean fallbackAllowed;
    public EmojiCompat.InitCallback emojiCallback;
    /**
     * Both this field and replaceMode go unchanged into each EmojiCompat.process call for a typed
     * range.
     */
    public int maxEmojiCount = Integer.MAX_VALUE;
    public int replaceMode = 0;

    public EmojiTextWatcher(EditText editText, boolean fallbackAllowed) {
        this.editText = editText;
        this.fallbackAllowed = fallbackAllowed;
        this.enabled = true;
    }

    /**
     * Processes the whole editable rather than a range, and only for state 1 with a non-null,
     * attached view; a null view, such as one from a cleared weak reference, is ignored.
     */
    public static void reprocess(EditText editText, int emojiCompatState) {
        if (emojiCompatState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editable = editText.getEditableText();
            // store the cursor position and restore it after processing
            final int selectionStart = Selection.getSelectionStart(editable);
            final int selectionEnd = Selection.getSelectionEnd(editable);
            EmojiCompat.get().process(editable);
            SelectionHelper.updateSelection(editable, selectionStart, selectionEnd);
        }
    }

    public EmojiCompat.InitCallback getCallback() {
        // Created once and reused, so every registration passes the same callback object.
        if (emojiCallback == null) {
            emojiCallback = new EditTextRefresher(editText);
        }
        return emojiCallback;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setEnabled(boolean enabled) {
        // Setting the current value again does nothing; a real change first unregisters any
        // existing callback, and enabling then reprocesses the whole text at the current load
        // state.
        if (this.enabled != enabled) {
            if (emojiCallback != null) {
                EmojiCompat.get().unregisterInitCallback(emojiCallback);
            }

            this.enabled = enabled;
            if (enabled) {
                reprocess(editText, EmojiCompat.get().getLoadState());
            }
        }
    }

    public final boolean shouldSkip() {
        // With fallback allowed, only the enabled flag decides.
        return !enabled || (!fallbackAllowed && !EmojiCompat.isConfigured());
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (editText.isInEditMode() || shouldSkip()) {
            return;
        }

        // in case the replace is done as an result of a backspace, just ignore
        if (before > count) {
            // For example, one backspace gives before 1 and count 0, and replacing two characters
            // with one gives 2 and 1; both cases return here.
            return;
        }

        if (charSequence instanceof Spannable) {
            final int emojiCompatState = EmojiCompat.get().getLoadState();
            switch (emojiCompatState) {

                case 1:
                    EmojiCompat.get().process((Spannable) charSequence,
                            start,
                            start + count,
                            maxEmojiCount,
                            replaceMode);
                    break;

                case 0:
                case 3:
                    // EmojiCompat is not ready yet, so we add a callback to refresh the text
                    // when it becomes ready.
                    EmojiCompat.get().registerInitCallback(getCallback());
                    break;

                default:
                    break;
            }
        }
    }

    public static class EditTextRefresher extends EmojiCompat.InitCallback implements
            Runnable {

        /**
         * Held weakly, so the callback registered with EmojiCompat does not by itself keep the
         * EditText reachable.
         */
        public final Reference editTextRef;

        public EditTextRefresher(EditText editText) {
            this.editTextRef = new WeakReference(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            final EditText editText = (EditText) editTextRef.get();
            if (editText != null) {
                final Handler handler = editText.getHandler();
                if (handler != null) {
                    handler.post(this);
                }
            }
        }

        @Override
        public void run() {
            // Passes state 1 so that reprocess takes its processing branch; a view collected since
            // the post arrives as null, which reprocess ignores.
            EmojiTextWatcher.reprocess((EditText) editTextRef.get(), 1);
        }
    }
}
