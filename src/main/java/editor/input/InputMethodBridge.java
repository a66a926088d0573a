/*
 * Implements ImeBridge for one View. Keyboard show and hide go through
 * SoftwareKeyboardControllerCompat, while every other call forwards to the InputMethodManager with
 * this view as target. That manager is fetched lazily from the view's context on first use, so
 * constructing the bridge does no system-service lookup.
 */
package editor.input;

import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.SoftwareKeyboardControllerCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InputMethodBridge implements ImeBridge {
	public final View view;
	public final Lazy inputMethodManager;
	public final SoftwareKeyboardControllerCompat keyboardController;

	public InputMethodBridge(final View view) {
	   this.view = view;
	   // NONE mode adds no locking, so concurrent first calls to getInputMethodManager may each
	   // run the provider.
	   this.inputMethodManager = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InputMethodManagerProvider());
	   this.keyboardController = new SoftwareKeyboardControllerCompat(view);
	}

	public static final View getView(final InputMethodBridge ime) {
		return ime.view;
	}

	@Override
	public void showKeyboard() {
		this.keyboardController.show();
	}

	@Override
	public boolean isInputActive() {
		return this.getInputMethodManager().isActive(this.view);
	}

	@Override
	public void updateSelection2(int from, int to, int a1,int a2) {
		this.getInputMethodManager().updateSelection(this.view, from, to, a1, a2);
	}

	@Override
	public void restartInput2() {
		this.getInputMethodManager().restartInput(this.view);
	}

	@Override
	public void hideKeyboard() {
		this.keyboardController.hide();
	}

	public final InputMethodManager getInputMethodManager() {
		// Triggers the lookup in InputMethodManagerProvider on the first call and returns the
		// stored manager afterwards.
		return (InputMethodManager)inputMethodManager.getValue();
	}

	@Override
	public void updateCursorAnchorInfo(final CursorAnchorInfo info) {
		this.getInputMethodManager().updateCursorAnchorInfo(view, info);
	}

	@Override
	public void updateExtractedText(int a, ExtractedText text) {
		this.getInputMethodManager().updateExtractedText(view, a, text);
	}

	private final class InputMethodManagerProvider extends Lambda implements Function0 {
		InputMethodManagerProvider() {
			super(0);
		}


		@Override
		public InputMethodManager invoke() {
			// Reads the view through the static accessor and asks its context for the input method
			// system service.
			return (InputMethodManager)getView(InputMethodBridge.this).getContext().getSystemService("input_method");
		}
	}
}
