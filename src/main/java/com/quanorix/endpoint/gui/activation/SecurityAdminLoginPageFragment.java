/*
 * Login page for activation that collects a user name, which must be a well-formed email address,
 * and a password. Each text change in either field re-runs validate, which reports the result
 * through onValidStateChanged. bindToView must run before the getters, validate or a state
 * restore, because it is what looks up the two edit fields. Saved state stores both fields under
 * separate keys.
 */
package com.quanorix.endpoint.gui.activation;

import android.graphics.Typeface;
import android.text.TextWatcher;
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
import com.quanorix.endpoint.R;
import com.quanorix.utilities.StringUtils;

public class SecurityAdminLoginPageFragment extends ActivationTypePageFragmentBase {

    public EditText m_userNameEdit;
    public EditText m_passwordEdit;

    /**
     * Constructor.
     */
    public SecurityAdminLoginPageFragment() {
        setContentLayoutId(R.layout.activation_admin_login_content);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        // One watcher instance is shared by both fields, so editing either one re-checks both
        // values together.
        TextWatcher validationTextWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged() {
                validate();
            }
        };

        m_userNameEdit = (EditText) view.findViewById(R.id.activation_username_edit);
        m_userNameEdit.addTextChangedListener(validationTextWatcher);
        EditBoxHintHelper.setEmailValidation(m_userNameEdit);

        m_passwordEdit = (EditText) view.findViewById(R.id.activation_password_edit);
        m_passwordEdit.addTextChangedListener(validationTextWatcher);
        // Resets the font so the password field uses the default typeface rather than one set by
        // the layout or its input type.
        m_passwordEdit.setTypeface(Typeface.DEFAULT);
        EditBoxHintHelper.setFieldRequired(m_passwordEdit);

        TextView forgotEdit = (TextView) view.findViewById(R.id.activation_user_forgot_locked_text);
        GuiHelper.setAsRTFText(forgotEdit, R.string.eset_protect_activation_grant_member_forgot_text);
        // Taps on the help text are delivered to this fragment as its click listener.
        forgotEdit.setOnClickListener(this);
    }

    /**
     * Returns current password.
     *
     * @return the current password.
     */
    public String getPassword() {
        return m_passwordEdit.getText().toString();
    }

    /**
     * Returns current user name.
     *
     * @return the current user name.
     */
    public String getUserName() {
        return m_userNameEdit.getText().toString();
    }

    @Override
    public void onRestoreState(StateReader<FragmentStateKey> stateReader) {
        // The fields are filled before super runs, and setText fires the validation watcher, so
        // the restored values are already checked when the base class restores its own state.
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

    /**
     * Updates UI according to the current state of the form.
     */
    @Override
    public void validate() {
        // The emptiness check short-circuits first, so isValidEmail only sees a non-empty name,
        // and an empty password alone is enough to make the form invalid.
        boolean isValid = !StringUtils.isNullOrEmpty(getUserName()) && StringUtils.isValidEmail(getUserName()) && !StringUtils.isNullOrEmpty(getPassword());

        onValidStateChanged(isValid);
    }
}
