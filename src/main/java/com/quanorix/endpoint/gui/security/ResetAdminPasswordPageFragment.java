/*
 * Shows the page where the admin password is reset: a new password typed twice, a verification
 * code, and the progress of sending that code. bindToView looks up every view and gives one shared
 * text watcher to the password, confirmation and code fields, so each edit re-runs validate.
 * validate reports areInputsValid to onValidStateChanged. The three setCode…State methods pick
 * which of three description texts is shown and set the send button's enabled state and caption.
 * wrongVerificationCodeEntered flags the code field, empties it and revalidates. All view fields
 * stay null until bindToView runs, so every other method needs it to have run first.
 */
package com.quanorix.endpoint.gui.security;

import com.quanorix.endpoint.R;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PasswordHintsHelper;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;

/**
 * Password and verification code page fragment.
 */
public class ResetAdminPasswordPageFragment extends PageContentFragment {

    public EditText m_passwordEdit;
    public EditText m_passwordEditConfirm;
    public Button m_sendVerificationCodeBtn;
    public TextView m_verificationCodeDescriptionBefore;
    public TextView m_verificationCodeDescriptionAfter;
    public TextView m_verificationCodeDescriptionError;
    public EditText m_verificationCodeInput;
    public TextView m_verificationCodeInputHint;
    /**
     * Holds the password rules check; areInputsValid asks it whether the password is valid.
     */
    public PasswordHintsHelper m_passwordHintsHelper;

    public ResetAdminPasswordPageFragment() {
        // Only the layout id is set here; views are looked up later in bindToView.
        setContentLayoutId(R.layout.reset_admin_password_2);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);

        // A new helper is made on each bind and bound to the same root view, replacing any earlier
        // one.
        m_passwordHintsHelper = new PasswordHintsHelper();
        m_passwordHintsHelper.bindToView(rootView, true);

        // One watcher serves all three fields, so any edit, including to the code field, passes
        // both password fields through skipSpaceChars before validating.
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged() {
                GuiHelper.skipSpaceChars(m_passwordEdit);
                GuiHelper.skipSpaceChars(m_passwordEditConfirm);
                // The qualified this is needed inside the anonymous class so that the fragment's
                // validate override runs.
                ResetAdminPasswordPageFragment.this.validate();
            }
        };

        m_sendVerificationCodeBtn = (Button) rootView.findViewById(R.id.razuru_send_verification_code);
        // Passes the fragment itself as the click listener, the same as for the two description
        // texts below.
        m_sendVerificationCodeBtn.setOnClickListener(this);

        m_verificationCodeDescriptionBefore = (TextView) rootView.findViewById(R.id.verification_code_description_1);
        // Only the "before" and "error" texts get their text here; the "after" text keeps what the
        // layout gives it.
        m_verificationCodeDescriptionBefore.setText(GuiResources.getText(R.string.reset_admin_password_verification_code_sending_description2));
        m_verificationCodeDescriptionBefore.setOnClickListener(this);

        m_verificationCodeDescriptionAfter = (TextView) rootView.findViewById(R.id.verification_code_description_2);

        m_verificationCodeDescriptionError = (TextView) rootView.findViewById(R.id.verification_code_description_3);
        m_verificationCodeDescriptionError.setText(GuiResources.getText(R.string.reset_admin_password_verification_code_sending_description_error));
        m_verificationCodeDescriptionError.setOnClickListener(this);

        m_verificationCodeInput = (EditText) rootView.findViewById(R.id.razuru_verification_code);
        m_verificationCodeInput.addTextChangedListener(textWatcher);

        m_verificationCodeInputHint = (TextView) rootView.findViewById(R.id.razuru_verification_code_wrong_hint);

        m_passwordEdit = (EditText) rootView.findViewById(R.id.password);
        m_passwordEdit.addTextChangedListener(textWatcher);
        m_passwordEdit.setTypeface(Typeface.DEFAULT);
        m_passwordEditConfirm = (EditText) rootView.findViewById(R.id.password_confirm);
        m_passwordEditConfirm.addTextChangedListener(textWatcher);
        m_passwordEditConfirm.setTypeface(Typeface.DEFAULT);

        // Reports the starting state once before any typing; with an empty code field this reports
        // invalid.
        validate();

        // turn on reversed layout if needed
        RTLHelper.revertView(rootView);
    }

    /**
     * Inputs are considered being valid when the password meets the specified rules and the verification code is not empty.
     *
     * @return boolean value indicating one of above statuses.
     */
    public boolean areInputsValid() {
        // Example: a password the helper accepts with code "" gives false, and the same password
        // with code "7" gives true; the confirmation field is not read in this method.
        return (m_passwordHintsHelper.isPasswordValid()) && (m_verificationCodeInput.getText().length() > 0);
    }

    public String getPassword() {
        return m_passwordEdit.getText().toString();
    }

    public String getVerificationCode() {
        return m_verificationCodeInput.getText().toString();
    }

    /**
     * Re-enables the send button with the send caption so the user can ask for a code again after
     * a failure.
     */
    public void setCodeErrorWhileSendingState() {
        setTextVisible(m_verificationCodeDescriptionError);
        m_sendVerificationCodeBtn.setEnabled(true);
        m_sendVerificationCodeBtn.setText(GuiResources.getText(R.string.reset_admin_password_send_verification_code));
    }

    public void setCodeSendingState() {
        setTextVisible(m_verificationCodeDescriptionBefore);
        // Disabled while the code is on its way, so no second request can be started from this
        // button.
        m_sendVerificationCodeBtn.setEnabled(false);
        m_sendVerificationCodeBtn.setText(GuiResources.getString(R.string.reset_admin_password_sending_verification_code));
    }

    public void setCodeSentState() {
        setTextVisible(m_verificationCodeDescriptionAfter);
        // Stays disabled after the code is sent; only the error state turns it back on.
        m_sendVerificationCodeBtn.setEnabled(false);
        m_sendVerificationCodeBtn.setText(GuiResources.getString(R.string.reset_admin_password_verification_code_sent_button));
    }

    public final void setTextVisible(TextView textView) {
        // Exactly one of the three texts is left visible; a view that is none of them, null
        // included, hides all three.
        m_verificationCodeDescriptionBefore.setVisibility(textView == m_verificationCodeDescriptionBefore ? View.VISIBLE : View.GONE);
        m_verificationCodeDescriptionAfter.setVisibility(textView == m_verificationCodeDescriptionAfter ? View.VISIBLE : View.GONE);
        m_verificationCodeDescriptionError.setVisibility(textView == m_verificationCodeDescriptionError ? View.VISIBLE : View.GONE);
    }

    @Override
    public void validate() {
        onValidStateChanged(areInputsValid());
    }

    public void wrongVerificationCodeEntered() {
        m_verificationCodeInputHint.setVisibility(View.VISIBLE);
        GuiHelper.setBackgroundResource(m_verificationCodeInput, R.drawable.edittext_border_error);

        // Clearing the text fires the shared watcher, which already revalidates as invalid because
        // the code is empty.
        m_verificationCodeInput.getText().clear();
        m_verificationCodeInput.requestFocus();

        // Runs validate again explicitly after the focus change, so the page is marked invalid
        // even if the watcher did not fire.
        validate();
    }
}
