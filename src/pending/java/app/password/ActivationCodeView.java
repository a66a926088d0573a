/*
 * Form page for typing an unlock code beside a displayed device code. bindToView looks up the
 * three views and attaches two watchers: one inserts dashes between groups of four characters, and
 * the other reruns validateInput on each edit. It then validates once, so the submit state matches
 * the initial text. validateInput hides the error and enables submit once enough non-dash
 * characters exist. showStatus maps a failed StatusLevel to a message shown under the input.
 */
package app.password;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.devicecode2.StatusLevel;
import app.devicecode2.StringChecks;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.ui8.FormattingTextWatcher;
import app.ui8.SimpleTextWatcher;

import java.util.regex.Pattern;

import ui.insets.WindowInsetsHelper;

public final class ActivationCodeView extends PageContentFragment {
    public TextView deviceCodeText;
    public TextView unlockCodeErrorText;
    public EditText unlockCodeInput;

    public ActivationCodeView() {
        setLayoutRes(R.layout.activation_layout);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        // Views are looked up only here, and the other methods dereference these fields, so they
        // work only after bindToView has run.
        this.deviceCodeText = (TextView) view.findViewById(R.id.deviceCodeText);
        this.unlockCodeErrorText = (TextView) view.findViewById(R.id.unlockCodeErrorText);
        this.unlockCodeInput = (EditText) view.findViewById(R.id.unlockCodeInput);

        unlockCodeInput.addTextChangedListener(new CodeFormatWatcher(unlockCodeInput));

        unlockCodeInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextEdited() {
                ActivationCodeView.this.validateInput();
            }
        });

        // Runs validation once at bind time, so submit starts disabled for an empty or short field
        // instead of waiting for the first edit.
        validateInput();
    }

    @Override
    public void validateInput() {
        // Any error left from a previous submit is cleared on every edit, before the length check.
        WindowInsetsHelper.setVisible(unlockCodeErrorText, false);

        String text = unlockCodeInput.getText().toString();

        // Dashes are counted so they don't count toward the length: "ABCD-EFGH-IJKL-MNOP" has
        // length 19 and 3 dashes, and 19 >= 16 + 3 enables submit, while "ABCD-EFGH" (length 9, 1
        // dash) stays disabled.
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '-') {
                count++;
            }
        }

        // 16 code characters are required, dashes not counted
        boolean enabled = text.length() >= 16 + count;

        setSubmitEnabled(enabled);
    }

    public final String getUnlockCode() {
        // Returns the field text as typed, dashes included, passed through
        // StringChecks.checkNotNull.
        return StringChecks.checkNotNull(unlockCodeInput.getText().toString());
    }

    public final void setDeviceCode(String code) {
        deviceCodeText.setText(code);
    }

    public final void showError(int messageRes) {
        WindowInsetsHelper.setVisible(unlockCodeErrorText, true);
        unlockCodeErrorText.setText(messageRes);
    }

    /**
     * VALID shows nothing; each of the three failure cases calls showError, which also makes the
     * error text visible.
     */
    public final void showStatus(StatusLevel statusLevel) {
        switch (statusLevel) {
            case FAILED_INVALID:
                showError(ResourceIdBlockTwo.unlockCodeInvalid);
                break;
            case FAILED_EXPIRED:
                showError(ResourceIdBlockTwo.unlockCodeExpired);
                break;
            case FAILED_WRONG_DEVICE:
                showError(ResourceIdBlockTwo.unlockCodeWrongDevice);
                break;
            case VALID:
                break;
        }
    }


    /**
     * Appends a dash after each complete group of four characters while typing.
     */
    public static final class CodeFormatWatcher extends FormattingTextWatcher {
        /**
         * Matches one to three dash-separated groups of four letters or digits, such as "ABCD" or
         * "ABCD-EFGH-IJKL", so a dash follows the first, second and third group but never a
         * fourth.
         */
        public final Pattern codePattern;

        public CodeFormatWatcher(EditText editText) {
            super(editText);
            this.codePattern = Pattern.compile("[a-zA-Z0-9]{4}(?:\\-[a-zA-Z0-9]{4}){0,2}");
        }

        @Override
        public void onTextChanged(EditText editText, String str) {
            String editTextContent = editText.getText().toString();

            // The first two conditions mean the text is longer than str and begins with it; with
            // str "ABC" and text "ABCD" all three hold and "-" is appended, while text "ABCDE"
            // fails the pattern and gets nothing.
            boolean shouldAddDash = kotlin.text.StringsKt.startsWith(editTextContent, str, false) &&
                    editTextContent.length() != str.length() &&
                    codePattern.matcher(editTextContent).matches();

            if (shouldAddDash) {
                editText.append("-");
            }
        }
    }
}
