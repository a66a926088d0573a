/*
 * Validates a password and its confirmation typed into two edit boxes, and marks each box as
 * normal, warning or error with a hint text. bindToView finds both boxes and listens to their
 * focus changes, and optionally to every text change. Both paths end in updateHintStatusMessage,
 * which checks the password against m_passwordPolicy, rates its strength when it complies, and
 * flags the confirmation box when the two texts differ. isPasswordValid gives the same verdict as
 * a boolean. bindToView must run before any other method, since they all read the two edit boxes.
 */
package com.quanorix.commongui.gui.common.fragments;

import com.quanorix.commoncore.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.quanorix.commoncore.common.PasswordPolicy;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.utilities.StringUtils;

/**
 * Class for showing helping text for password editboxes.
 */
public class PasswordHintsHelper implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Shared default policy given to every new helper until m_passwordPolicy is replaced.
     */
    public static final PasswordPolicy DEFAULT_POLICY = new PasswordPolicy(4, 0, 0);

    /**
     * While set, the boxes are treated as holding a placeholder: the next focus change wipes both
     * boxes, and hint updates only reset them to normal.
     */
    public boolean m_isShowingDummyPassword;

    public EditText m_passwordEdit;
    public EditText m_passwordEditConfirm;

    public PasswordPolicy m_passwordPolicy = DEFAULT_POLICY;

    /**
     * Sets references for password fields.
     *
     * @param rootView     view containing the password fields
     * @param isLiveUpdate true if status message will be update on each character typed
     */
    public void bindToView(View rootView, boolean isLiveUpdate) {
        // The root must contain EditTexts with the ids password and password_confirm, because both
        // casts and the listener calls depend on them.
        m_passwordEdit = (EditText) rootView.findViewById( R.id.password);
        m_passwordEdit.setOnFocusChangeListener(this);
        m_passwordEditConfirm = (EditText) rootView.findViewById( R.id.password_confirm);
        m_passwordEditConfirm.setOnFocusChangeListener(this);

        // Without live update, hints refresh only when the password box loses focus, through
        // onFocusChange.
        if (isLiveUpdate) {
            m_passwordEdit.addTextChangedListener(this);
            m_passwordEditConfirm.addTextChangedListener(this);
        }
    }

    /**
     * Set password and password confirm views to empty and normal state.
     */
    public void clearPassword() {
        m_passwordEdit.setText("");
        m_passwordEditConfirm.setText("");

        setPasswordFieldToNormal();
        setConfirmFieldToNormal();
    }

    public final String getMinLenghtHintText() {
        String formatString = GuiResources.getString(R.string.validation_min_password_length);
        return StringUtils.format(formatString, m_passwordPolicy.getMinPasswordLength());
    }

    public final String getTrimmedConfirmationPassword() {
        return m_passwordEditConfirm.getText().toString().trim();
    }

    public final String getTrimmedPassword() {
        return m_passwordEdit.getText().toString().trim();
    }

    /**
     * Checks whether given password is valid, that includes passwords matching and
     * password policy compliance.
     *
     * @return true if password is okay, false if not
     */
    public boolean isPasswordValid() {
        String password = getTrimmedPassword();
        // With no policy, any non-empty trimmed password counts as compliant. A compliant password
        // is still rejected unless both boxes hold the same text.
        boolean isOk = m_passwordPolicy != null ? PasswordPolicy.PasswordPolicyStatus.PASSWORD_OK == m_passwordPolicy.isInComplianceWithPolicy(password) : password.length() > 0;
        if( isOk) {
            return passwordMatches();
        } else {
            return false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The first focus change while the placeholder is shown clears both boxes and drops the
        // flag, so no hint is computed for that change.
        if (m_isShowingDummyPassword) {
            m_isShowingDummyPassword = false;
            clearPassword();
        } else if (v.getId() == R.id.password && !hasFocus) {
            updateHintStatusMessage();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateHintStatusMessage();
    }

    public final boolean passwordMatches() {
        // Compares the raw box contents without the trimming used elsewhere, so "abc" and "abc "
        // do not match.
        return m_passwordEdit.getText().toString().equals(m_passwordEditConfirm.getText().toString());
    }

    public void setConfirmFieldError(int warningMessage) {
        EditBoxHintHelper.setError(m_passwordEditConfirm, warningMessage);
    }

    public void setConfirmFieldToNormal() {
        EditBoxHintHelper.setNormal(m_passwordEditConfirm);
    }

    public void setPasswordFieldError(String hintMessage) {
        EditBoxHintHelper.setError(m_passwordEdit, hintMessage);
    }

    public void setPasswordFieldToNormal() {
        EditBoxHintHelper.setNormal(m_passwordEdit);
    }

    public void setPasswordFieldWarning(int hintMessage) {
        EditBoxHintHelper.setWarning(m_passwordEdit, hintMessage);
    }

    /**
     * Updates status message according to {@link PasswordPolicy}
     */
    public void updateHintStatusMessage() {
        if (m_isShowingDummyPassword) {
            setPasswordFieldToNormal();
            setConfirmFieldToNormal();
        } else {
            updateStatusMessageAccordingPasswordPolicy();
            // The mismatch error appears only once either box has non-whitespace text; two empty
            // boxes leave the confirmation box normal.
            if (getTrimmedConfirmationPassword().length() > 0 || getTrimmedPassword().length() > 0) {
                if (passwordMatches()) {
                    setConfirmFieldToNormal();
                } else {
                    setConfirmFieldError(R.string.validation_no_match);
                }
            } else {
                setConfirmFieldToNormal();
            }
        }
    }

    public final void updateStatusMessage(String password) {

        PasswordStrength passwordStrength = PasswordStrength.evaluatePasswordStrength(password);
        switch (passwordStrength) {
            case WEAK:
                setPasswordFieldWarning(R.string.validation_weak);
                break;
            case MEDIUM:
                setPasswordFieldWarning(R.string.validation_medium);
                break;
            default:
                setPasswordFieldToNormal();
                break;
        }
    }

    public final void updateStatusMessageAccordingPasswordPolicy() {
        String password = getTrimmedPassword();
        // Policy errors take priority over the strength rating: only a compliant password reaches
        // updateStatusMessage, and an empty one gets the same minimum-length hint as a short one.
        switch (m_passwordPolicy.isInComplianceWithPolicy(password)) {
            case PASSWORD_OK: {
                updateStatusMessage(password);
                break;
            }
            case PASSWORD_EMPTY:
            case PASSWORD_ERROR_MIN_LENGTH: {
                setPasswordFieldError(getMinLenghtHintText());
                break;
            }
            case PASSWORD_ERROR_MIN_NUMBERS: {
                setPasswordFieldError(StringUtils.format(
                        GuiResources.getString(R.string.validation_min_numbers), m_passwordPolicy.getMinNumbers()));
                break;
            }
            case PASSWORD_ERROR_MIN_SPECIAL_CHARACTERS: {
                setPasswordFieldError(StringUtils.format(
                        GuiResources.getString(R.string.validation_min_special_characters), m_passwordPolicy.getMinSpecialCharacters()));
                break;
            }
        }
    }

    public enum PasswordStrength {
        WEAK,       /* From 1 to 6 characters. */
        MEDIUM,     /* More than 6 characters. */
        STRONG;     /* More than 6 characters containing upper, lower and digit. */
        /**
         * STRONG needs more than six characters plus upper case, lower case and a digit. For
         * example, "Abcdef12" is STRONG, "abcdefgh" (no upper case, no digit) is MEDIUM and "Abc1"
         * (four characters) is WEAK.
         */
        public static PasswordStrength evaluatePasswordStrength(String password) {
            PasswordStrength strong = PasswordStrength.STRONG;

            int lenght = password.length();
            // Each letter case is detected by whether converting the whole string to the other
            // case changes it.
            boolean containsUpperCase = !password.equals(password.toLowerCase());
            boolean containsLowerCase = !password.equals(password.toUpperCase());
            boolean containsDigit = password.matches(".*\\d.*");
            if (lenght <= 6 || !containsUpperCase || !containsLowerCase || !containsDigit) {
                // An empty password keeps the STRONG value set above, which updateStatusMessage
                // maps to the normal state.
                strong = lenght > 6 ? PasswordStrength.MEDIUM : lenght > 0 ? PasswordStrength.WEAK : strong;
            }
            return strong;
        }
    }
}
