/*
 * Key entry form for activation, with one edit field and a paste button that is shown only while
 * the clipboard holds text. Three watchers sit on the field. The first re-validates, the second
 * adds a dash after each complete group of four letters or digits typed at the end, and the third
 * forces upper case. bindToView must run first, because every other method uses the views it looks
 * up.
 */
package com.quanorix.endpoint.gui.activation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quanorix.activationgui.gui.activation.fragments.ActivationTypePageFragmentBase;
import com.quanorix.commongui.androidapi.Clipboard;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.fragments.EditBoxHintHelper;
import com.quanorix.commongui.gui.common.fragments.ModifiableTextWatcher;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.endpoint.R;
import com.quanorix.utilities.StringUtils;

import java.util.regex.Pattern;

public class StandaloneActivationPageFragment extends ActivationTypePageFragmentBase {

    public EditText m_keyEdit;
    public ImageView m_pasteKeyButton;

    /**
     * Matches one to four dash-separated groups of exactly four alphanumerics, such as ABCD or
     * ABCD-EFGH. A partial group such as ABCD-EF or a trailing dash does not match.
     */
    public Pattern m_appendDashPattern = Pattern.compile("[a-zA-Z0-9]{4}(?:\\-[a-zA-Z0-9]{4}){0,3}");

    /**
     * Constructor.
     */
    public StandaloneActivationPageFragment() {
        setContentLayoutId(R.layout.activation_email_content);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        m_keyEdit = (EditText) view.findViewById(R.id.activation_email_edit);
        ModifiableTextWatcher m_textWatcher = new ModifiableTextWatcher(m_keyEdit) {
            @Override
            public void onTextChanged(EditText editText, String text) {
                validate();
            }
        };

        m_keyEdit.addTextChangedListener(m_textWatcher);
        m_keyEdit.addTextChangedListener(new TextAppendWatcher(m_keyEdit) {
            @Override
            public void onTextAppended(String text) {
                appendDashIfNeeded(text);
            }
        });

        // Keeps the key in upper case
        m_keyEdit.addTextChangedListener(new ModifiableTextWatcher(m_keyEdit) {
            @Override
            public void onTextChanged(EditText editText, String text) {
                String editedText = editText.getText().toString();
                String upperCaseText = editedText.toUpperCase();
                // Without the equality check the watcher would recurse, because setText re-enters
                // it; on the second pass the text is already upper case. The cursor is moved to
                // the end because setText does not keep it there.
                if (!editedText.equals(upperCaseText)) {
                    editText.setText(upperCaseText);
                    editText.setSelection(upperCaseText.length());
                }
            }
        });

        EditBoxHintHelper.setFieldRequired(m_keyEdit);

        m_pasteKeyButton = (ImageView) view.findViewById(R.id.paste_button);
        m_pasteKeyButton.setOnClickListener(this);

        // Sets the initial paste button state; the controller refreshes it again each time the
        // page returns to the foreground.
        setUpClipboard();

        validate();
    }

    /**
     * Returns a key entered by a user.
     */
    public String getKey() {
        return m_keyEdit.getText().toString();
    }

    @Override public void onFragmentClick(int id) {
        if (id == R.id.paste_button) {
            // Replaces the whole field with the clipboard text, and the watchers then run on the
            // new value.
            m_keyEdit.setText(Clipboard.getText());
        }
        else {
            super.onFragmentClick(id);
        }
    }

    @Override public void onRestoreState(StateReader<FragmentStateKey> stateReader) {
        // setKey fires the watchers, so the restored key is upper-cased and validated before the
        // base state is restored.
        setKey(stateReader.readString(FragmentStateKey.ACTIVATION_KEY));

        super.onRestoreState(stateReader);
    }

    @Override public void onSaveState(StateWriter<FragmentStateKey> stateWriter) {
        stateWriter.writeString(FragmentStateKey.ACTIVATION_KEY, getKey());

        super.onSaveState(stateWriter);
    }

    /**
     * Sets new Key.
     *
     * @param key new Key.
     */
    public void setKey(String key) {
        m_keyEdit.setText(key);
    }

    public void setUpClipboard() {
        m_pasteKeyButton.setVisibility(Clipboard.hasText() ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates UI according to the current state of the form.
     */
    @Override
    public void validate() {
        // Only emptiness is checked, not the group format, so a key such as AB already counts as
        // valid.
        boolean isValid = !StringUtils.isNullOrEmpty(m_keyEdit.getText().toString());

        onValidStateChanged(isValid);
    }

    public final void appendDashIfNeeded(String text) {
        // Receives the whole field text. For example, typing D after ABC gives ABCD, which
        // matches, so the field becomes ABCD-. Typing E then gives ABCD-E, which does not match,
        // and the added dash itself gives ABCD-, which also does not match, so there is no loop.
        if (m_appendDashPattern.matcher(text).matches()) {
            m_keyEdit.append("-");
        }
    }

    /**
     * Text change listener recognizing appended text.
     */
    public abstract class TextAppendWatcher extends ModifiableTextWatcher {
        /**
         * Constructor.
         *
         * @param editedView watched edit.
         */
        public TextAppendWatcher(EditText editedView) {
            super(editedView);
        }

        @Override public void onTextChanged(EditText editText, String text) {
            String editedText = editText.getText().toString();
            // Fires only when the content extends text with extra characters at the end. With text
            // ABC, the content ABCD passes, while ABD or ABC does not. The full content is passed
            // on, not just the added characters.
            if (editedText.startsWith(text) && editedText.length() != text.length()) {
                onTextAppended(editedText);
            }
        }

        /**
         * Callback when text changes and new characters are appended to the end.
         *
         * @param text modified text.
         */
        public abstract void onTextAppended(String text);
    }
}
