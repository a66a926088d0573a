/*
 * Wraps a single text field and enables the page action only while the field holds non-empty text.
 * bindToView finds the field and re-evaluates the action on edits reported by the watcher. setText
 * writes the field and re-evaluates the action directly.
 */
package app.ui.fragments;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.EditText;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.ui8.EditTextValidator;
import app.ui8.SimpleTextWatcher;
import com.quanorix.utilities.StringUtils;

public class TextInputFragment extends PageContentFragment {
    /**
     * Null until bindToView runs, so getText, setText and updateActionState must be called after
     * it.
     */
    public EditText inputField;

    public TextInputFragment() {
        setLayoutRes(R.layout.text_input_layout);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        this.inputField = (EditText) view.findViewById(R.id.inputField);
        this.inputField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextEdited() {
                TextInputFragment.this.updateActionState();
            }
        });
        EditTextValidator.installBlurListener(this.inputField);
    }

    @Override
    public void updateActionState() {
        setActionEnabled(!StringUtils.isNullOrEmpty(this.inputField.getText().toString()));
    }

    public String getText() {
        return this.inputField.getText().toString();
    }

    public void setText(String str) {
        this.inputField.setText(str);
        updateActionState();
    }
}
