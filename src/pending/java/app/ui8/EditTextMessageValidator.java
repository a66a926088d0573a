/*
 * Marks an EditText whose text is empty by switching its background to the error drawable and
 * showing a message in a separate TextView. Non-empty text restores the normal background and
 * hides the tip. attachMessageValidation wires two triggers, a check on focus loss and a check
 * from a text watcher. Both go through updateMessage to validateAndShowMessage, which picks
 * showMessage or hideMessage. The message key is turned into a string only when a message is
 * shown.
 */
package app.ui8;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Drawables;
import app.resid.ResourceIds;
import app.support2.ViewUtils;
import com.quanorix.utilities.StringUtils;

/**
 * Shows validation text in a separate TextView instead of a popup.
 */
public abstract class EditTextMessageValidator {

    /**
     * Replaces the field's focus listener. Each call adds another text watcher.
     */
    public static void attachMessageValidation(final EditText field, final TextView tipView, final int emptyMessageKey) {
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only losing focus runs the check, so entering an empty field shows no message
                // until the user leaves it.
                if (!hasFocus) {
                    updateMessage(field, tipView, emptyMessageKey);
                }
            }
        });

        field.addTextChangedListener(new ImeAction(field) {
            @Override
            public void onTextUpdated(EditText editText, String newText) {
                String realText = editText.getText().toString();
                // The check runs only when the reported text differs from the field's current
                // text. When the two are equal, nothing is updated.
                if (!newText.equals(realText)) {
                    updateMessage(field, tipView, emptyMessageKey);
                }
            }
        });
    }

    /**
     * Uses the default required-field message.
     */
    public static void installMessageValidation(final EditText field, final TextView tipView) {
        // Any field wired this way gets the generic field_required text as its message.
        attachMessageValidation(field, tipView, ResourceIds.field_required);
    }

    public static void validateAndShowMessage(EditText field, TextView tipView, int messageKey) {
        String content = field.getText().toString();
        if (StringUtils.isNullOrEmpty(content)) {
            // An empty field resolves the key to a string here. A filled field never looks it up.
            showMessage(field, tipView, GuiResources.getString(messageKey));
        } else {
            hideMessage(field, tipView);
        }
    }

    public static void updateMessage(EditText field, TextView tipView, int messageKey) {
        validateAndShowMessage(field, tipView, messageKey);
    }

    public static void showMessage(EditText field, TextView tipView, String errorMessage) {
        // The error background is set before the tip is shown, so the field and the message change
        // together.
        ViewUtils.setBackgroundKeepPadding(field, Drawables.message_field_error_background);
        // The tip is made visible again whether hideMessage left it INVISIBLE or it started out
        // GONE.
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(errorMessage);
    }

    public static void hideMessage(EditText field, TextView tipView) {
        ViewUtils.setBackgroundKeepPadding(field, Drawables.message_field_normal_background);
        // INVISIBLE instead of GONE keeps the tip's space, so the form does not shift when the
        // message toggles.
        tipView.setVisibility(View.INVISIBLE);
    }
}
