/*
 * Holds the change-password form: three password fields, a message line, three mutually exclusive
 * status views and a submit button. A shared text watcher strips spaces from the new and confirm
 * fields and re-evaluates validity on every edit. The show* methods switch which status view is
 * visible and how the button reads. Views are bound in bindToView, so the other methods assume it
 * has already run.
 */
package app.password;

import com.quanorix.app.endpointsecurity.R;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Drawables;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.support2.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.ui8.InputValidator;
import app.ui8.SimpleTextWatcher;

public class PasswordEntryPage extends PageContentFragment {
    public InputValidator validator;
    public EditText currentPasswordField;
    public EditText newPasswordField;
    public EditText confirmPasswordField;
    public TextView messageView;
    public TextView successView;
    public TextView progressView;
    public TextView errorView;
    public Button submitButton;

    public PasswordEntryPage() {
        setContentLayoutId(R.layout.password_change_layout);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        // A new validator is attached on every bind, replacing any earlier one; its verdict and a
        // non-empty current password together make the form valid.
        this.validator = new InputValidator();
        this.validator.attach(view, true);
        // One watcher serves all three fields, but only the new and confirm fields have their
        // spaces removed; the current password keeps its spaces.
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextEdited() {
                ViewUtils.removeSpaces(PasswordEntryPage.this.newPasswordField);
                ViewUtils.removeSpaces(PasswordEntryPage.this.confirmPasswordField);
                PasswordEntryPage.this.refreshState();
            }
        };
        this.submitButton = view.findViewById(R.id.submitButton);
        // The submit button, progress view and error view register this page for clicks, and their
        // ids match the ones PasswordChangeFragment.onAction checks.
        this.submitButton.setOnClickListener(this);
        this.progressView = view.findViewById(R.id.progressView);
        this.progressView.setText(GuiResources.getText(ResourceIdBlockTwo.resIdTwoUpperG4));
        this.progressView.setOnClickListener(this);
        this.successView = view.findViewById(R.id.successView);
        this.errorView = view.findViewById(R.id.errorView);
        this.errorView.setText(GuiResources.getText(ResourceIdBlockTwo.resIdTwoUpperH4));
        this.errorView.setOnClickListener(this);
        this.currentPasswordField = view.findViewById(R.id.currentPasswordInput);
        this.currentPasswordField.addTextChangedListener(textWatcher);
        this.messageView = view.findViewById(R.id.messageView);
        this.newPasswordField = view.findViewById(R.id.newPasswordInput);
        this.newPasswordField.addTextChangedListener(textWatcher);
        this.newPasswordField.setTypeface(Typeface.DEFAULT);
        this.confirmPasswordField = view.findViewById(R.id.confirmPasswordInput);
        this.confirmPasswordField.addTextChangedListener(textWatcher);
        this.confirmPasswordField.setTypeface(Typeface.DEFAULT);
        // Sets the initial valid state before the user types anything.
        this.refreshState();
        RTLHelper.revertView(view);
    }

    @Override
    public void refreshState() {
        this.setValid(this.isFormValid());
    }

    /**
     * A non-empty current password is required on top of the validator's check.
     */
    public boolean isFormValid() {
        return this.validator.isValid() && this.currentPasswordField.getText().length() > 0;
    }

    public String getNewPassword() {
        return this.newPasswordField.getText().toString();
    }

    public String getCurrentPassword() {
        return this.currentPasswordField.getText().toString();
    }

    public void showErrorState() {
        this.showOnlyState(this.errorView);
        // The error state re-enables the button so the user can retry, while the loading and
        // success states keep it disabled.
        this.submitButton.setEnabled(true);
        this.submitButton.setText(GuiResources.getText(ResourceIdBlockTwo.resIdTwoUpperC4));
    }

    public void showLoadingState() {
        this.showOnlyState(this.progressView);
        this.submitButton.setEnabled(false);
        this.submitButton.setText(GuiResources.getString(ResourceIdBlockTwo.resIdTwoUpperE4));
    }

    public void showSuccessState() {
        this.showOnlyState(this.successView);
        this.submitButton.setEnabled(false);
        this.submitButton.setText(GuiResources.getString(ResourceIdBlockTwo.resIdTwoUpperD4));
    }

    public final void showOnlyState(TextView t) {
        // 0 and 8 are View.VISIBLE and View.GONE, so only the view passed in is shown; passing any
        // other view hides all three.
        this.progressView.setVisibility(t == this.progressView ? 0 : 8);
        this.successView.setVisibility(t == this.successView ? 0 : 8);
        this.errorView.setVisibility(t == this.errorView ? 0 : 8);
    }

    public void showInvalidPassword() {
        this.messageView.setVisibility(0);
        ViewUtils.setBackgroundKeepPadding(this.currentPasswordField, Drawables.inputErrorBackground);
        // The current field is cleared and focused, and refreshState then reports the form as
        // invalid because that field is empty.
        this.currentPasswordField.getText().clear();
        this.currentPasswordField.requestFocus();
        this.refreshState();
    }
}
