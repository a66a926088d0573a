/*
 * Holds three text fields, of which only the second is watched and validated. The form counts as
 * valid when the second field is empty or holds a valid email address. The first and third fields
 * are plain getters and setters with no effect on validity.
 */
package app.forms;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.EditText;

import app.ui8.BaseViewFragment;
import app.ui8.EditTextValidator;
import app.ui8.SimpleTextWatcher;
import com.quanorix.utilities.StringUtils;

public class FormFragment extends BaseViewFragment {
    public EditText secondField;
    public EditText thirdField;
    public EditText firstField;

    public FormFragment() {
        setLayoutId(R.layout.form);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextEdited() {
                // Runs on every edit of the second field and reinstalls its validation listeners
                // before validity is rechecked.
                EditTextValidator.installValidationListeners(getSecondField(FormFragment.this));
                refreshState();
            }
        };
        this.firstField = (EditText) view.findViewById(R.id.firstField);
        // The second field is bound to the detailField view id.
        this.secondField = (EditText) view.findViewById(R.id.detailField);
        this.secondField.addTextChangedListener(textWatcher);
        this.thirdField = (EditText) view.findViewById(R.id.thirdField);
    }

    @Override
    public void refreshState() {
        setValid(StringUtils.isValidEmail(getSecondText()) || StringUtils.isNullOrEmpty(getSecondText()));
    }

    public String getFirstText() {
        return this.firstField.getText().toString();
    }

    public String getSecondText() {
        return this.secondField.getText().toString();
    }

    public String getThirdText() {
        return this.thirdField.getText().toString();
    }

    public void setFirstText(String text) {
        this.firstField.setText(text);
    }

    public void setSecondText(String text) {
        this.secondField.setText(text);
    }

    public void setThirdText(String text) {
        this.thirdField.setText(text);
    }

    public static EditText getSecondField(FormFragment fragment) {
        return fragment.secondField;
    }
}
