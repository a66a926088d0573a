/*
 * Edits an activation key in one text field. Watchers keep the text upper case, append a dash
 * after each complete four-character group and enable Next only while the field is non-empty. A
 * paste button, shown only when the clipboard holds text, replaces the field's content with the
 * clipboard text. bindToView must run before most other methods here, since they use keyInput or
 * pasteButton.
 */
package app.activation5;

import com.quanorix.commongui.common.FragmentStateKey;

import com.quanorix.app.endpointsecurity.R;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import app.overlay.ClipboardUtils;
import com.quanorix.utilities.StringUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.ui8.EditTextValidator;
import app.ui8.TextWatcherBase;

import java.util.regex.Pattern;

public class ActivationKeyFragment extends PageContentFragment {

	public EditText keyInput;

	public ImageView pasteButton;
	/**
	 * Matches one to four groups of four letters or digits joined by dashes, tested against the
	 * whole text; for example ABCD and ABCD-EF12 match, but ABCD- does not.
	 */
	public Pattern keyPattern = Pattern.compile("[a-zA-Z0-9]{4}(?:\\-[a-zA-Z0-9]{4}){0,3}");

	public ActivationKeyFragment() {
		setContentLayoutId(R.layout.activation_key_layout);
	}

	@Override
	public void onButtonClick(int buttonId) {

		if (buttonId == R.id.pasteButton) {
			keyInput.setText(ClipboardUtils.getClipboardText());
		} else {
			super.onButtonClick(buttonId);
		}

	}

	@Override
	public void bindToView(View view) {
		super.bindToView(view);
		keyInput = (EditText) view.findViewById(R.id.activationKeyInput);

		TextWatcher textWatcher = new TextWatcherBase(keyInput) {

			@Override
			public void onTextChanged(EditText editText, String text) {
				updateNextState();
			}

		};


		keyInput.addTextChangedListener(textWatcher);
		keyInput.addTextChangedListener(new DashSeparatorWatcher(keyInput));
		keyInput.addTextChangedListener(new TextWatcherBase(keyInput) {

			@Override
			public void onTextChanged(EditText editText, String text) {

				// setText fires the watchers again, but on that pass the text is already upper
				// case, so the branch is skipped and the recursion stops. setSelection puts the
				// cursor back at the end.
				String source = editText.getText().toString();
				String upper = source.toUpperCase();

				if (!source.equals(upper)) {
					editText.setText(upper);
					editText.setSelection(upper.length());
				}
			}

		});

		EditTextValidator.installBlurListener(keyInput);

		pasteButton = (ImageView) view.findViewById(R.id.pasteButton);
		pasteButton.setOnClickListener(this);

		updatePasteVisibility();
		updateNextState();
	}

	@Override
	public void onRestoreState(StateReader state) {
		// Setting the text runs the attached watchers, so the Next state and the formatting follow
		// the restored key.
		setKeyText(state.get(FragmentStateKey.ACTIVATION_KEY));
		super.onRestoreState(state);
	}

	@Override
	public void onSaveState(StateWriter state) {
		state.put(FragmentStateKey.ACTIVATION_KEY, getKeyText());
		super.onSaveState(state);
	}

	@Override
	public void updateNextState() {
		setNextEnabled(!StringUtils.isNullOrEmpty(keyInput.getText().toString()));
	}

	/**
	 * Appending the dash changes the text again, but the result ends in a dash and no longer
	 * matches, so no second dash follows.
	 */
	public final void appendDash(String text) {
		if (keyPattern.matcher(text).matches()) {
			keyInput.append("-");
		}
	}

	public String getKeyText() {
		return keyInput.getText().toString();
	}

	public void setKeyText(String keyText) {
		keyInput.setText(keyText);
	}

	public abstract class PrefixWatcher extends TextWatcherBase {

		public PrefixWatcher(EditText text) {
			super(text);
		}

		public abstract void onPrefixMatched(String newValue);

		/**
		 * Calls onPrefixMatched with the field's current text only when it begins with the given
		 * string and is longer than it. Equal text, or text not starting with it, is ignored; for
		 * example current ABCD against ABC passes ABCD on.
		 */
		@Override
		public void onTextChanged(EditText editText, String text) {
			String current = editText.getText().toString();
			if (current.startsWith(text)) {
				if (current.length() != text.length()) {
					onPrefixMatched(current);
				}
			}
		}
	}

	public class DashSeparatorWatcher extends PrefixWatcher {

		public DashSeparatorWatcher(EditText text) {
			super(text);
		}

		@Override
		public void onPrefixMatched(String text) {
			appendDash(text);
		}
	}

	public void updatePasteVisibility() {
		pasteButton.setVisibility(ClipboardUtils.hasClipboardText() ? View.VISIBLE : View.GONE);
	}



}
