/*
 * Lets the user enter an enrollment host and keeps submit enabled only while the text passes
 * StringUtils.isValidUrl, which a text watcher re-checks on every edit. The text is saved and
 * restored under one state key. Saving, restoring and checking all read or write hostInput, so
 * bindToView must run before any of them.
 */
package enrollment3;

import com.quanorix.commongui.common.FragmentStateKey;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.ui8.EditTextValidator;
import app.ui8.SimpleTextWatcher;
import com.quanorix.utilities.StringUtils;

public class EnrollHostFragment extends PageContentFragment {
    public EditText hostInput;

    public EnrollHostFragment() {
        setLayoutRes(R.layout.enroll_host);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextEdited() {
                EnrollHostFragment.this.onInputChanged();
            }
        };
        // The field is assigned before any watcher is attached, because onInputChanged reads
        // hostInput through getHostText.
        EditText editText = (EditText) view.findViewById(R.id.hostInput);
        this.hostInput = editText;
        // Two watchers share this field; this one re-runs onInputChanged on every edit.
        editText.addTextChangedListener(simpleTextWatcher);
        EditTextValidator.addTextWatcher(this.hostInput);
        ((TextView) view.findViewById(R.id.descriptionText)).setText(GuiResources.getText(ResourceIdBlockTwo.enrollDescription));
    }

    @Override
    public void onRestoreState(StateReader stateReader) {
        // Uses the same MDM_ENROLL_HOST key as onSaveState. hostInput must already be bound by
        // onViewCreated.
        setHostText(stateReader.readString(FragmentStateKey.MDM_ENROLL_HOST));
    }

    @Override
    public void onSaveState(StateWriter stateWriter) {
        stateWriter.put(FragmentStateKey.MDM_ENROLL_HOST, getHostText());
    }

    @Override
    public void onInputChanged() {
        // Submit stays enabled only while the host text passes isWebUrl.
        setSubmitEnabled(StringUtils.isValidUrl(getHostText()));
    }

    public String getHostText() {
        // An empty field gives an empty string, which is then passed to the URL check.
        return this.hostInput.getText().toString();
    }

    public void setHostText(String str) {
        // Setting text notifies the attached text watchers, including the one added in bindToView.
        this.hostInput.setText(str);
    }
}
