/*
 * Edits two text fields that are copied into a SimIdentity's name and IMSI and saved under the
 * PARAM_1 and PARAM_2 state keys. One shared watcher reruns refreshState on edits to either field.
 * The page is valid when both trimmed fields are non-empty or when isAccessible() is true.
 * showEntry fills the fields, applies the lock on the second field and, when the page is not
 * accessible, moves focus and the keyboard to the first field.
 */
package app.forms;

import com.quanorix.commongui.common.FragmentStateKey;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.EditText;

import base.ViewUtils;
import app.model2.SimIdentity;
import support.TextViewUtils;
import app.ui8.BaseViewFragment;
import app.ui8.EditTextValidator;
import app.ui8.SimpleTextWatcher;
import app.usb.PermissionLevel;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;


public class ParamEntryFragment extends BaseViewFragment
{
    /**
     * Aliases for the two state keys, kept so saveState and restoreState use the same keys.
     */
    public static final FragmentStateKey firstParam;
    public static final FragmentStateKey secondParam;
    public EditText firstField;
    public EditText secondField;
    public boolean secondFieldLocked;
    /**
     * Built in the constructor so that both fields in onViewCreated can share one instance.
     */
    public SimpleTextWatcher textWatcher;

    static {
        firstParam = FragmentStateKey.PARAM_1;
        secondParam = FragmentStateKey.PARAM_2;
    }

    public ParamEntryFragment() {
        this.textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextEdited() {
                refreshState();
            }
        };
        setLayoutId(R.layout.param_entry);
        // The page requires ADMIN permission level.
        setAccessLevel(PermissionLevel.ADMIN);
    }

    public final void focusFirstField() {
        this.firstField.requestFocus();
        this.firstField.selectAll();
        TextViewUtils.showKeyboard(this.firstField);
    }

    public void collectEntry(final SimIdentity simIdentity) {
        simIdentity.setName(firstField.getText().toString());
        simIdentity.setImsi(secondField.getText().toString());
    }

    public void setSecondFieldLocked(final boolean secondFieldLocked) {
        // Only stored here; it takes effect at the next showEntry call.
        this.secondFieldLocked = secondFieldLocked;
    }

    @Override
    public void onViewCreated(View layout) {
        super.onViewCreated(layout);
        this.firstField = (EditText) layout.findViewById(R.id.nameInput);
        this.secondField = (EditText) layout.findViewById(R.id.imsiInput);
        this.firstField.addTextChangedListener(this.textWatcher);
        this.secondField.addTextChangedListener(this.textWatcher);
        EditTextValidator.installBlurListener(this.firstField);
        EditTextValidator.installBlurListener(this.secondField);
    }

    @Override
    public void refreshState() {
        // Example: "Ann" and "  " is invalid unless isAccessible() is true, in which case any
        // content is valid.
        setValid((this.firstField.getText().toString().trim().length() > 0 && this.secondField.getText().toString().trim().length() > 0) || isAccessible());
    }

    @Override
    public void restoreState(StateReader stateReader) {
        // Setting the text runs the watcher, so validity is rechecked as each field is restored.
        this.firstField.setText(stateReader.readString(ParamEntryFragment.firstParam));
        this.secondField.setText(stateReader.readString(ParamEntryFragment.secondParam));
        super.restoreState(stateReader);
    }

    @Override
    public void saveState(StateWriter stateWriter) {
        super.saveState(stateWriter);
        stateWriter.writeString(ParamEntryFragment.firstParam, this.firstField.getText().toString());
        stateWriter.writeString(ParamEntryFragment.secondParam, this.secondField.getText().toString());
    }

    public void showEntry(final SimIdentity simIdentity) {
        // A null entry skips filling and the lock, but focus handling below still runs.
        if (simIdentity != null) {
            // In read-only mode the current text is kept while the lock on the second field is
            // still applied.
            if (!this.isReadOnly()) {
                this.firstField.setText((CharSequence) simIdentity.getName());
                this.secondField.setText((CharSequence) simIdentity.getImsi());
            }
            ViewUtils.setEnabledState((View) this.secondField, !this.secondFieldLocked);
            this.refreshState();
        }
        // Focus and the keyboard go to the first field only when the page is not accessible.
        if (!this.isAccessible()) {
            this.focusFirstField();
        }
    }
}
