/*
 * Handles a password change form with current, new and confirm fields. onViewCreated attaches a
 * PasswordValidator to the view and one shared RefreshOnTextChange to all three fields, so any
 * edit reruns refreshActionState. That method enables the action only when the validator passes
 * and the current-password rule holds. State is saved and restored as raw, untrimmed text under
 * three FragmentStateKey entries. Field references are set in onViewCreated, so every other method
 * depends on it having run.
 */
package screens;

import com.quanorix.commongui.common.FragmentStateKey;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.resid.Drawables;
import app.resid.Ids;
import app.resources.ids.ResourceIdBlockTwo;
import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.support2.ViewUtils;
import app.ui8.FormFragment;
import app.ui8.PasswordValidator;
import app.ui8.RefreshOnTextChange;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;


public class PasswordChangeScreen extends FormFragment {
    /**
     * Created with the fragment and attached to the inflated view in onViewCreated; isValid reads
     * its result.
     */
    public PasswordValidator validator;
    public EditText currentPasswordField;
    public TextView currentPasswordError;
    public EditText newPasswordField;
    public TextView newPasswordHint;
    public EditText confirmPasswordField;
    public ViewGroup passwordContainer;
    public View passwordRuleView;
    public View passwordRuleContainer;

    public PasswordChangeScreen() {
        this.validator = new PasswordValidator();
        this.setContentLayout(ScanLayouts.S0);
    }

    @Override
    public void handleClick(View v) {
        // When the Ids.u2 view is clicked while the validator fails, focus goes to the new
        // password if it is empty, otherwise to the confirmation. The click is passed to the
        // superclass in every case.
        if (v.getId() == Ids.u2 && !this.isValid()) {
            // The length check uses the raw text, so a new password made only of spaces counts as
            // non-empty.
            if (this.getNewPassword().length() == 0) {
                this.newPasswordField.requestFocus();
            } else {
                this.confirmPasswordField.requestFocus();
            }
        }

        super.handleClick(v);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        this.validator.attach(view, true);
        RefreshOnTextChange refresher = new RefreshOnTextChange(this);
        this.passwordRuleView = view.findViewById(ScanViewIds.X3);
        this.passwordRuleContainer = view.findViewById(ScanViewIds.N2);
        this.passwordContainer = (ViewGroup) view.findViewById(ScanViewIds.k0);
        this.currentPasswordField = (EditText) view.findViewById(ScanViewIds.j0);
        this.currentPasswordField.addTextChangedListener(refresher);

        // Password inputs would otherwise fall back to a monospace face.
        Typeface typeface = Typeface.DEFAULT;
        this.currentPasswordField.setTypeface(typeface);
        this.currentPasswordError = (TextView) view.findViewById(ScanViewIds.l0);
        this.newPasswordHint = (TextView) view.findViewById(ScanViewIds.r);
        this.newPasswordField = (EditText) view.findViewById(ScanViewIds.c3);
        this.newPasswordField.addTextChangedListener(refresher);
        this.newPasswordField.setTypeface(typeface);
        this.confirmPasswordField = (EditText) view.findViewById(ScanViewIds.d3);
        this.confirmPasswordField.addTextChangedListener(refresher);
        this.confirmPasswordField.setTypeface(typeface);
        RTLHelper.revertView(view);

    }

    @Override
    public void restoreState(StateReader stateReader) {
        super.restoreState(stateReader);
        // Reads the same FragmentStateKey entries that saveState writes. The fields must already exist, so
        // this depends on onViewCreated having run.
        this.currentPasswordField.setText(stateReader.readString(FragmentStateKey.CURRENT_PASSWORD));
        this.newPasswordField.setText(stateReader.readString(FragmentStateKey.PASSWORD));
        this.confirmPasswordField.setText(stateReader.readString(FragmentStateKey.PASSWORD_CONFIRM));
    }

    @Override
    public void saveState(StateWriter outState) {
        super.saveState(outState);
        outState.writeString(FragmentStateKey.CURRENT_PASSWORD, this.currentPasswordField.getText().toString());
        outState.writeString(FragmentStateKey.PASSWORD, this.newPasswordField.getText().toString());
        outState.writeString(FragmentStateKey.PASSWORD_CONFIRM, this.confirmPasswordField.getText().toString());
    }

    @Override
    public void refreshActionState() {
        this.setActionEnabled(this.isValid() && this.hasCurrentPassword());
    }

    public String getCurrentPassword() {
        return this.currentPasswordField.getText().toString();
    }

    public String getNewPassword() {
        return this.newPasswordField.getText().toString();
    }

    // The current password is only required while its input is shown.
    public final boolean hasCurrentPassword() {
        boolean present;
        // Example: an empty field with a visible container gives false. An empty field with the
        // container GONE gives true, as does any non-empty text.
        if (this.currentPasswordField.getText().length() <= 0 && this.passwordContainer.getVisibility() != View.GONE) {
            present = false;
        } else {
            present = true;
        }

        return present;
    }

    public final boolean isValid() {
        return this.validator.isValid();
    }

    public void showCurrentPasswordError() {
        // The field gets the Drawables.r background while its padding is kept.
        ViewUtils.setBackgroundKeepPadding(this.currentPasswordField, Drawables.r);
        this.currentPasswordError.setVisibility(View.VISIBLE);
        // Clearing the text triggers the shared watcher, so the action is recomputed and stays
        // disabled while the container is visible.
        this.currentPasswordField.getText().clear();
        this.currentPasswordField.requestFocus();
    }

    public void showPasswordRules(boolean visibility) {
        // true shows the password container and the rule container and hides passwordRuleView;
        // false does the reverse. Hiding the container also makes hasCurrentPassword return true.
        this.passwordContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
        this.passwordRuleContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
        this.passwordRuleView.setVisibility(visibility ? View.GONE :  View.VISIBLE);
    }

    public void setNewPasswordHintVisible(boolean visible) {
        TextView hintView = this.newPasswordHint;
        // The hint view is never hidden; the flag only picks which of two strings it shows.
        if (visible) {
            hintView.setText(ResourceIdBlockTwo.resIdTwoUpperH5);
        } else {
            hintView.setText(ResourceIdBlockTwo.resIdTwoUpperI5);
        }

    }
}
