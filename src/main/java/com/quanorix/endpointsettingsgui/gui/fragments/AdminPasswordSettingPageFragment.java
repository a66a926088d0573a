package com.quanorix.endpointsettingsgui.gui.fragments;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PasswordHintsHelper;
import com.quanorix.commongui.gui.common.fragments.ValidatingTextWatcher;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.endpointsettingsgui.R;

/**
 * Fragment for Admin password creation or changing the current password.
 */
public class AdminPasswordSettingPageFragment extends PageContentFragment
{
    /** Captions for password requirements. */
    public PasswordHintsHelper m_hintManager = new PasswordHintsHelper();

    /** Label of current password input control. */
    public TextView m_currentPasswordHint;

    /** Container of current password inputs. */
    public ViewGroup m_currentPasswordGroup;

    /** Input for current password. */
    public EditText m_currentPasswordEdit;

    /** Input for new password. */
    public EditText m_passwordEdit;

    /** Input for confirming of a new password. */
    public EditText m_passwordEditConfirm;

    /** Separator between "Changing current password" and "New password" sections. */
    public View m_newPasswordHeader;

    /** Hint displayed on Admin Password wizard start page. */
    public View m_startupWizardHint;


    /**
     * Constructs password fragment.
     */
    public AdminPasswordSettingPageFragment()
    {
        setContentLayoutId(R.layout.fragment_settings_admin_password);
    }

    @Override
    public void bindToView(View container)
    {
        super.bindToView(container);

        // Bound before the text watchers are added, because validate reads isNewPasswordValid from
        // this helper on every text change.
        m_hintManager.bindToView(container, true);

        // One watcher is shared by all three inputs, so typing in any of them re-validates the
        // whole page.
        final ValidatingTextWatcher validatingTextWatcher = new ValidatingTextWatcher(this);

        // Save the following views
        m_startupWizardHint = container.findViewById(R.id.input_data_message);
        m_newPasswordHeader = container.findViewById(R.id.input_password_header);
        m_currentPasswordGroup = (ViewGroup) container.findViewById(R.id.wl_current_password);
        m_currentPasswordEdit = (EditText) container.findViewById(R.id.wl_password_current);
        m_currentPasswordEdit.addTextChangedListener(validatingTextWatcher);
        // Password input types switch EditText to a monospace font. Resetting to Typeface.DEFAULT
        // keeps the password fields in the same font as the other text.
        m_currentPasswordEdit.setTypeface(Typeface.DEFAULT);
        m_currentPasswordHint = (TextView) container.findViewById(R.id.wl_password_current_error);
        m_passwordEdit = (EditText) container.findViewById(R.id.password);
        m_passwordEdit.addTextChangedListener(validatingTextWatcher);
        m_passwordEdit.setTypeface(Typeface.DEFAULT);
        m_passwordEditConfirm = (EditText) container.findViewById(R.id.password_confirm);
        m_passwordEditConfirm.addTextChangedListener(validatingTextWatcher);
        m_passwordEditConfirm.setTypeface(Typeface.DEFAULT);


        RTLHelper.revertView(container);
    }

    /**
     * Returns password last entered by the user in "Current password" input.
     *
     * @return Content of the current password input.
     */
    public String getCurrentPassword()
    {
        return m_currentPasswordEdit.getText().toString();
    }

    /**
     * Returns a content that was last entered by the user in "New password" input.
     *
     * @return Content of the new password input.
     */
    public String getNewPassword()
    {
        return m_passwordEdit.getText().toString();
    }

    /**
     * Checks <b>Current password</b> control. It is valid if either the control is hidden or when content of the control
     * is not empty (note: it is not possible to check the real password). This check is used only when user attempts
     * to <b>change</b> the current password.
     *
     * @return <code>true</code> if current password is valid, <code>false</code> otherwise.
     */
    public final boolean isCurrentPasswordValid()
    {
        // Empty content passes only when the group is GONE. An INVISIBLE group does not count as
        // hidden, so an empty field still fails then.
        return m_currentPasswordEdit.length() > 0 || m_currentPasswordGroup.getVisibility() == View.GONE;
    }

    /**
     * Checks a validity of new password entered by the user.
     *
     * @return <code>true</code> if the password is valid, <code>false</code> otherwise.
     */
    public final boolean isNewPasswordValid()
    {
        return m_hintManager.isPasswordValid();
    }

    @Override
    public void onClickPerformed(View view)
    {
        // Only new password can be validated
        if (view.getId() == R.id.button_ok_next && !isNewPasswordValid())
        {
            // If password input is empty, focus the input, otherwise focus the confirmation input
            if (getNewPassword().length() == 0)
            {
                m_passwordEdit.requestFocus();
            }
            else
            {
                m_passwordEditConfirm.requestFocus();
            }
        }

        super.onClickPerformed(view);
    }

    /**
     * Reacts to situation when user entered incorrect current password. Will mark the edit box as invalid, and set focus
     * on it to make the user correct the password.
     */
    public void onIncorrectPasswordEntered()
    {
        // The red frame and the error hint are not reset anywhere in this class once the user
        // types again.
        GuiHelper.setBackgroundResource(m_currentPasswordEdit, R.drawable.textbox_red_frame);
        m_currentPasswordHint.setVisibility(View.VISIBLE);

        // Clearing the text makes isCurrentPasswordValid return false while the group is visible,
        // until a new value is typed.
        m_currentPasswordEdit.getText().clear();
        m_currentPasswordEdit.requestFocus();
    }

    @Override
    public void onRestoreState(StateReader<FragmentStateKey> stateReader)
    {
        super.onRestoreState(stateReader);

        // Each setText fires the shared watcher, so the page is re-validated as the fields are
        // restored.
        m_currentPasswordEdit.setText(stateReader.readString(FragmentStateKey.CURRENT_PASSWORD));
        m_passwordEdit.setText(stateReader.readString(FragmentStateKey.PASSWORD));
        m_passwordEditConfirm.setText(stateReader.readString(FragmentStateKey.PASSWORD_CONFIRM));
    }

    @Override
    public void onSaveState(StateWriter<FragmentStateKey> stateWriter)
    {
        super.onSaveState(stateWriter);

        // All three inputs are saved as entered, including the current password, so a recreated
        // page shows the same text.
        stateWriter.writeString(FragmentStateKey.CURRENT_PASSWORD, m_currentPasswordEdit.getText().toString());
        stateWriter.writeString(FragmentStateKey.PASSWORD, m_passwordEdit.getText().toString());
        stateWriter.writeString(FragmentStateKey.PASSWORD_CONFIRM, m_passwordEditConfirm.getText().toString());
    }

    /**
     * Sets visibility of "Current password" group. If this method is called with parameter <code>false</code>, the text
     * fields for entering the current password will not be displayed and new password will be entered directly (this is used
     * by wizard when new password is created for the first time). If called with parameter set to <code>true</code>, entering
     * current password will be required.
     *
     * @param visible Visibility of current password inputs.
     */
    public void setCurrentPasswordGroupVisible(boolean visible)
    {
        // The "new password" header follows the current-password group. The wizard hint is shown
        // exactly when the group is hidden.
        m_currentPasswordGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        m_newPasswordHeader.setVisibility(visible ? View.VISIBLE : View.GONE);
        m_startupWizardHint.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void validate()
    {
        // The page is valid only when the new password passes the hint checks and the
        // current-password check also passes.
        onValidStateChanged(isNewPasswordValid() && isCurrentPasswordValid());
    }
}
