/*
 * Edits one alert entry made of a name, a list of numbers and two check boxes, and reports whether
 * the form is valid. Every name edit or number-list change runs refreshState, which requires a
 * non-blank name and at least one non-empty number. showEntry copies an AlertConfig into the
 * widgets and collectEntry copies them back. saveState and restoreState go through a temporary
 * AlertConfig using the same three state keys, so the two stay symmetric.
 */
package app.forms;

import com.quanorix.commongui.common.FragmentStateKey;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.list.EditableEntryList;
import app.model2.AlertConfig;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.ui8.BaseViewFragment;
import app.ui8.EditTextValidator;
import app.ui8.SimpleTextWatcher;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import java.util.Iterator;


/**
 * Listens to its own number list so that adding, removing or editing a number rechecks validity.
 */
public class BlockEntryFragment extends BaseViewFragment implements EditableEntryList.OnEntryChangedListener {

    public TextView titleView;
    /**
     * Mapped to the config's notificationsEnabled flag in showEntry and collectEntry, not to any
     * antispam field.
     */
    public CheckBox antispamCheck;
    public EditableEntryList numberList;
    public EditText nameField;
    /**
     * Mapped to the config's showOnLockScreen flag.
     */
    public CheckBox blockCheck;

    public BlockEntryFragment() {
        setLayoutId(R.layout.block_entry);
    }

    @Override
    public void onViewCreated(View view) {
        this.nameField = (EditText) view.findViewById(R.id.personName);
        this.nameField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextEdited() {
                refreshState();
            }
        });
        EditTextValidator.installBlurListener(this.nameField);
        this.antispamCheck = (CheckBox) view.findViewById(R.id.antispamCheck);
        this.blockCheck = (CheckBox) view.findViewById(R.id.blockCheck);
        this.titleView = (TextView) view.findViewById(R.id.entryTitle);
        this.numberList = new EditableEntryList();
        this.numberList.attachView(view.findViewById(R.id.personNumbers));
        this.numberList.setListener(this);
        view.findViewById(R.id.addNumberButton).setOnClickListener(this);
        RTLHelper.revertView(view.findViewById(R.id.entryContainer));
        // The base class is called only after every field above has been assigned.
        super.onViewCreated(view);
    }

    public void setTitle(int titleRes) {
        this.titleView.setText(titleRes);
    }

    public void showEntry(AlertConfig config) {
        this.nameField.setText(config.getName());
        this.numberList.setItems(config.getNumbers());
        this.antispamCheck.setChecked(config.isNotificationsEnabled());
        this.blockCheck.setChecked(config.isShowOnLockScreen());
        // Called explicitly because setting check boxes does not pass through the name watcher.
        refreshState();
    }

    @Override
    public void restoreState(StateReader reader) {
        // A fresh AlertConfig carries only the three restored values, and showEntry then applies
        // its default showOnLockScreen to the block check box.
        AlertConfig alertConfig = new AlertConfig();
        alertConfig.setName(reader.readString(FragmentStateKey.PERSON_NAME));
        alertConfig.setNumbers(reader.readList(FragmentStateKey.PERSON_NUMBERS));
        alertConfig.setNotificationsEnabled(reader.readBoolean(FragmentStateKey.ANTISPAM_TYPE));
        showEntry(alertConfig);
        super.restoreState(reader);
    }

    public void hideAntispamCheck() {
        // The box is checked before it is hidden, so collectEntry still reports notifications as
        // enabled once the user can no longer change it.
        this.antispamCheck.setChecked(true);
        this.antispamCheck.setVisibility(View.GONE);
    }

    @Override
    public void refreshState() {
        boolean valid = false;
        // The name is trimmed and numbers are not, so a name of only spaces fails while a number
        // of one space passes; for example name "Bob" with numbers ["", "123"] is valid.
        if (this.nameField.getText().toString().trim().length() > 0) {
            Iterator iterator = numberList.getSelection().iterator();
            while (iterator.hasNext()) {
                if (((String) iterator.next()).length() > 0) {
                    valid = true;
                    break;
                }
            }
        }
        setValid(valid);
    }

    @Override
    public void onEntryChanged(EditableEntryList entryList) {
        refreshState();
    }

    public void collectEntry(AlertConfig config) {
        config.setName(this.nameField.getText().toString());
        // The view-to-entity pass runs before getSelection is read, so the numbers saved reflect
        // the row views.
        this.numberList.dispatchToAll(SelectionContract.BindDirection.ViewToEntity);
        config.setShowOnLockScreen(this.blockCheck.isChecked());
        config.setNotificationsEnabled(this.antispamCheck.isChecked());
        config.setNumbers(this.numberList.getSelection());
    }

    @Override
    public void saveState(StateWriter writer) {
        super.saveState(writer);
        AlertConfig config = new AlertConfig();
        // collectEntry is reused to gather the current widget values, so saving reads exactly what
        // the user sees.
        collectEntry(config);
        writer.writeString(FragmentStateKey.PERSON_NAME, config.getName());
        writer.writeList(FragmentStateKey.PERSON_NUMBERS, config.getNumbers());
        writer.writeBoolean(FragmentStateKey.ANTISPAM_TYPE, config.isNotificationsEnabled());
    }
}
