/*
 * Collects a user name and password for account activation. One shared watcher re-evaluates Next
 * on every edit in either field. Both values are written to and read back from the saved fragment
 * state. Clicks on the forgot-password link go to the registered click listener, which
 * ForgotPasswordFragment handles by the link's id.
 */
package app.activation5;

import com.quanorix.commongui.common.FragmentStateKey;

import com.quanorix.app.endpointsecurity.R;

import android.graphics.Typeface;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import app.resources.ids.ResourceIdBlockTwo;
import app.support2.ViewUtils;
import com.quanorix.utilities.StringUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.ui8.EditTextValidator;
import app.ui8.SimpleTextWatcher;

public class CredentialsFragment extends PageContentFragment {
    public EditText passwordInput;
    public EditText usernameInput;

    public CredentialsFragment() {
        setContentLayoutId(R.layout.credentials_layout);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        // Shared by both inputs, so an edit in either field reruns the same check in
        // updateNextState.
        final TextWatcher textWatcher = new SimpleTextWatcher() {

            @Override
            public void onTextEdited() {
                updateNextState();
            }
        };

        usernameInput = (EditText) view.findViewById(R.id.usernameInput);
        usernameInput.addTextChangedListener(textWatcher);
        // The user name gets the full validation listeners; the password below gets only the blur
        // listener.
        EditTextValidator.installValidationListeners(usernameInput);

        passwordInput = (EditText) view.findViewById(R.id.passwordInput);
        passwordInput.addTextChangedListener(textWatcher);
        passwordInput.setTypeface(Typeface.DEFAULT);
        EditTextValidator.installBlurListener(passwordInput);

        TextView forgotPassword = (TextView) view.findViewById(R.id.forgotPasswordLink);
        ViewUtils.setTextFromResource(forgotPassword, ResourceIdBlockTwo.forgotPasswordText);
        forgotPassword.setOnClickListener(this);
    }

    @Override
    public void onRestoreState(StateReader state) {
        // Needs bindToView to have run, since both fields are set directly; the password is
        // restored the same way as the user name.
        usernameInput.setText(state.get(FragmentStateKey.ACTIVATION_USERNAME));
        passwordInput.setText(state.get(FragmentStateKey.ACTIVATION_PASSWORD));
        super.onRestoreState(state);
    }

    @Override
    public void onSaveState(StateWriter state) {
        state.put(FragmentStateKey.ACTIVATION_USERNAME, getUsername());
        state.put(FragmentStateKey.ACTIVATION_PASSWORD, getPassword());
        super.onSaveState(state);
    }

    @Override
    public void updateNextState() {
        // Next needs a non-empty user name that also passes the email check, plus a non-empty
        // password. For example, an empty password disables Next whatever the user name is.
        final boolean inputOk = !StringUtils.isNullOrEmpty(getUsername())
                && StringUtils.isValidEmail(getUsername())
                && !StringUtils.isNullOrEmpty(getPassword());

        setNextEnabled(inputOk);
    }

    public String getPassword() {
        return passwordInput.getText().toString();
    }

    public String getUsername() {
        return usernameInput.getText().toString();
    }
}
