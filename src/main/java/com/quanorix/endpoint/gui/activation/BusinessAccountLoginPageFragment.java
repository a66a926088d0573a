/*
 * Shows the user name and password fields of the admin login page and reports whether they form a
 * usable credential pair. bindToView looks up both edit boxes and attaches one shared text watcher
 * to them, so every edit re-runs validate(), which passes its result to onValidStateChanged in the
 * base class. The field values are written to the fragment state and read back on restore, so they
 * survive a save and restore cycle. bindToView must run before any getter, validate or
 * onRestoreState call, because both edit fields are null until then.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.endpoint.R;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.activationgui.gui.activation.fragments.ActivationTypePageFragmentBase;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.fragments.EditBoxHintHelper;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.utilities.StringUtils;

public class BusinessAccountLoginPageFragment extends ActivationTypePageFragmentBase {
    public EditText m_userNameEdit;
    public EditText m_passwordEdit;

    public BusinessAccountLoginPageFragment() {
        this.setContentLayoutId(R.layout.activation_account_login_page);
    }

    @Override
    public void bindToView(View content) {
        super.bindToView(content);

        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged() {
                BusinessAccountLoginPageFragment.this.validate();
            }
        };

        m_userNameEdit = (EditText) content.findViewById(R.id.edtUserName);
        m_userNameEdit.addTextChangedListener(textWatcher);
        // The user name box is marked for e-mail validation, which matches the isValidEmail check
        // in validate().
        EditBoxHintHelper.setEmailValidation(m_userNameEdit);

        m_passwordEdit = (EditText) content.findViewById(R.id.edtPassword);
        m_passwordEdit.addTextChangedListener(textWatcher);
        // On Android, password input types can switch an EditText to a monospace face; resetting
        // to Typeface.DEFAULT keeps the password box in the normal face.
        m_passwordEdit.setTypeface(Typeface.DEFAULT);
        EditBoxHintHelper.setFieldRequired(m_passwordEdit);

        TextView lostPasswordTextView = (TextView) content.findViewById(R.id.txtLostYourPassword);
        GuiHelper.setAsRTFText(lostPasswordTextView, R.string.lost_your_password);
        // The fragment itself is the click listener here, and the controller's onFragmentClick
        // handles R.id.txtLostYourPassword.
        lostPasswordTextView.setOnClickListener(this);
    }

    public String getUserName() {
        return m_userNameEdit.getText().toString();
    }

    public String getPassword() {
        return m_passwordEdit.getText().toString();
    }

    @Override
    public void onRestoreState(StateReader<FragmentStateKey> stateReader) {
        // Each setText fires the shared text watcher, so validate() runs again with the restored
        // values before the base class restores its own state.
        m_userNameEdit.setText(stateReader.readString(FragmentStateKey.ACTIVATION_USERNAME));
        m_passwordEdit.setText(stateReader.readString(FragmentStateKey.ACTIVATION_PASSWORD));
        super.onRestoreState(stateReader);
    }

    @Override
    public void onSaveState(StateWriter<FragmentStateKey> stateWriter) {
        stateWriter.writeString(FragmentStateKey.ACTIVATION_USERNAME, getUserName());
        stateWriter.writeString(FragmentStateKey.ACTIVATION_PASSWORD, getPassword());
        super.onSaveState(stateWriter);
    }

    @Override
    public void validate() {
        // Valid only when the user name is non-empty and has e-mail form and the password is
        // non-empty; a user name such as "admin" therefore reports invalid whatever the password
        // is.
        onValidStateChanged(!StringUtils.isNullOrEmpty(getUserName()) && StringUtils.isValidEmail(getUserName())
                && !StringUtils.isNullOrEmpty(getPassword()));
    }
}
