/*
 * Collects an owner name and enables the form action only while the trimmed text is non-empty. A
 * watcher made in the constructor is attached to the field in onViewCreated and calls
 * refreshActionState after each edit.
 */
package screens;

import com.quanorix.commongui.common.FragmentStateKey;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import app.ui8.FormFragment;
import app.ui8.SimpleTextWatcher;
import com.quanorix.utilities.StringUtils;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;


public class OwnerNameScreen extends FormFragment {
    public EditText ownerNameField;
    public TextWatcher ownerNameWatcher;

    public OwnerNameScreen() {
        this.ownerNameWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextEdited() {
                OwnerNameScreen.this.refreshActionState();
            }
        };
        this.setContentLayout(ScanLayouts.T0);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        this.ownerNameField = (EditText) view.findViewById(ScanViewIds.x0);
        this.ownerNameField.addTextChangedListener(this.ownerNameWatcher);
    }

    @Override
    public void restoreState(StateReader stateReader) {
        super.restoreState(stateReader);
        // setOwnerName calls setText, which fires the watcher, so restoring also refreshes the
        // action state. The field must exist, so onViewCreated has to run first.
        String ownerName = stateReader.readString(FragmentStateKey.OWNER_NAME);
        this.setOwnerName(ownerName);
    }

    @Override
    public void saveState(StateWriter outState) {
        super.saveState(outState);
        // The saved value is trimmed, so "  Ann " is stored and later restored as "Ann".
        String ownerName = this.getOwnerName();
        outState.writeString(FragmentStateKey.OWNER_NAME, ownerName);
    }

    @Override
    public void refreshActionState() {
        // Checks the trimmed text: a name made only of whitespace keeps the action disabled.
        boolean hasName = !StringUtils.isNullOrEmpty(this.getOwnerName());
        this.setActionEnabled(hasName);
    }

    /**
     * Every read trims, so both saving and the enabled check ignore leading and trailing spaces.
     */
    public String getOwnerName() {
        return this.ownerNameField.getText().toString().trim();
    }

    public void setOwnerName(String name) {
        this.ownerNameField.setText(name);
    }
}
