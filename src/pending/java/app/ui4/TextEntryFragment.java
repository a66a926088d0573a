/*
 * Edits a server address. bindToView attaches a watcher that re-runs onInputChanged on each edit,
 * and the page is marked valid only when StringUtils.isValidUrl accepts the text. saveText and
 * restoreText copy text between the field and a ServerAddress.
 */
package app.ui4;

import android.view.View;
import android.widget.EditText;

import app.antivirus2.LayoutIds;
import app.antivirus2.ViewIds;
import app.guard.ServerAddress;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.ui8.EditTextValidator;
import app.ui8.SimpleTextWatcher;
import com.quanorix.utilities.StringUtils;

public class TextEntryFragment extends PageContentFragment {

	public EditText inputField;

	public SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
		@Override
		public void onTextEdited() {
			onInputChanged();
		}
	};

	public TextEntryFragment() {
		setContentLayoutId(LayoutIds.textEntryLayout);
	}

	@Override
	public void bindToView(View rootView) {
		super.bindToView(rootView);
		inputField = (EditText) rootView.findViewById(ViewIds.inputFieldId);
		inputField.addTextChangedListener(textWatcher);
		EditTextValidator.addTextWatcher(inputField);
	}

	@Override
	public void onInputChanged() {
		String text = inputField.getText().toString();
		setValid(StringUtils.isValidUrl(text));

	}

	public void saveText(ServerAddress serverAddress) {
		serverAddress.setAddress(inputField.getText().toString());
	}

	public void restoreText(ServerAddress serverAddress) {
		// A null address leaves the field empty. onInputChanged then runs explicitly, so validity
		// matches the restored text.
		inputField.setText(serverAddress != null ? serverAddress.getAddress() : "");
		onInputChanged();
	}
}
