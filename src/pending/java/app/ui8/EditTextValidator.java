/*
 * Static helpers that check EditText contents and show the result on the field. A failed rule
 * gives the field a warning or error background, a trailing icon and a message stored in a view
 * tag. It also wraps the focus listener so a popup with that message appears while the field has
 * focus. Clearing undoes all of it. Two view tags carry the shared state between calls: the
 * message and the live PopupWindow. The install methods attach focus-loss and text-change triggers
 * that run one rule each.
 */
package app.ui8;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Dimens;
import app.resid.Drawables;
import app.resid.Ids;
import app.resid.Layouts;
import app.resid.ResourceIds;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.support2.ViewUtils;
import com.quanorix.utilities.StringUtils;

public abstract class EditTextValidator {
    /**
     * A failed email check is only a warning. A passing check clears any earlier warning or error,
     * so the rule can be rerun freely.
     */
    public static void validateFirstRule(final EditText field) {
        String content = field.getText().toString();
        if (!StringUtils.isValidEmail(content)) {
            setWarningRes(field, ResourceIds.invalid_email);
        } else {
            clearError(field);
        }
    }

    /**
     * Null or empty text fails with error styling, not warning styling, because this rule uses
     * showErrorRes.
     */
    public static void validateSecondRule(final EditText field) {
        String content = field.getText().toString();
        if (StringUtils.isNullOrEmpty(content)) {
            showErrorRes(field, ResourceIds.field_required);
        } else {
            clearError(field);
        }
    }

    /**
     * A failed URL check is a warning. Valid text clears the field's state.
     */
    public static void validateThirdRule(final EditText field) {
        String text = field.getText().toString();
        if (!StringUtils.isValidUrl(text)) {
            setWarningRes(field, ResourceIds.invalid_url);
        } else {
            clearError(field);
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first; without that the icon would have zero size. Despite the variable name,
     * left-to-right text puts the icon on the right and RTL puts it on the left, so it always sits
     * at the trailing edge.
     */
    public static void setErrorIcon(EditText field, int drawableRes) {
        Drawable leftDrawable = GuiResources.getDrawable(drawableRes);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        if (!RTLHelper.isRtlLanguage()) {
            field.setCompoundDrawables(null, null, leftDrawable, null);
        } else {
            field.setCompoundDrawables(leftDrawable, null, null, null);
        }

    }

    /**
     * Does nothing until setWarning or setError has stored a message in the tag. The popup is
     * reused from the tag or built once. It is non-focusable and non-touchable so typing stays in
     * the field. It is stored back in the tag so the delayed show and dismissPopup can find it.
     */
    public static void showPopup(View container) {
        String text = (String) container.getTag(Ids.tag_validation_message);

        if (StringUtils.isNullOrEmpty(text)) {
            // nothing to show
            return;
        }

        PopupWindow popup = (PopupWindow) container.getTag(Ids.tag_validation_popup);

        if (popup == null) {
            View popupView = LayoutInflater.from(container.getContext()).inflate(Layouts.popup_validation, null);
            TextView textView = (TextView) (popupView.findViewById(Ids.validation_popup_text));
            textView.setText(text);
            popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popup.setTouchable(false);
        } else {
            ((TextView) popup.getContentView().findViewById(Ids.validation_popup_text)).setText(text);
        }

        // The RTL mirroring and background run on every call, including for a reused popup.
        if (RTLHelper.isRtlLanguage()) {
            RTLHelper.revertView(popup.getContentView());
            ViewUtils.setBackgroundKeepPadding(popup.getContentView().findViewById(Ids.validation_popup_text), Drawables.validation_popup_background);
        }

        popup.setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);

        container.setTag(Ids.tag_validation_popup, popup);

        // delay popup to avoid sync with soft keyboard show animation
        container.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The popup is read from the tag again rather than captured. If dismissPopup
                // cleared the tag during the 200 ms delay, nothing is shown, and an already
                // showing popup is not shown twice.
                PopupWindow popup = (PopupWindow) container.getTag(Ids.tag_validation_popup);
                if (popup != null && !popup.isShowing()) {
                    // The negative y offset pulls the popup up by the dimension, so it overlaps
                    // the bottom of the field.
                    popup.showAsDropDown(container, 0, -GuiResources.getDimensionFromResource(Dimens.validation_popup_offset));
                }
            }
        }, 200);
    }

    public static void hidePopup(View container) {
        dismissPopup(container);
    }

    /**
     * Clearing the tag makes the next showPopup build a fresh popup. It also stops a pending
     * delayed show from reopening this one.
     */
    public static void dismissPopup(View container) {
        PopupWindow popup = (PopupWindow) container.getTag(Ids.tag_validation_popup);

        if (popup != null) {
            popup.dismiss();
            // remove reference
            container.setTag(Ids.tag_validation_popup, null);
        }
    }

    /**
     * The message tag must be set before showPopup, which reads it. An unfocused field gets its
     * popup later, from the focus listener attached here.
     */
    public static void setWarning(EditText field, String message) {
        ViewUtils.setBackgroundKeepPadding(field, Drawables.field_warning_background);
        setErrorIcon(field, Drawables.ic_field_warning);
        attachFocusListener(field);
        field.setTag(Ids.tag_validation_message, message);
        if (field.isFocused()) {
            showPopup(field);
        }
    }

    /**
     * Same steps as setWarning, with the error background and error icon.
     */
    public static void setError(EditText field, String message) {
        ViewUtils.setBackgroundKeepPadding(field, Drawables.field_error_background);
        setErrorIcon(field, Drawables.ic_field_error);
        attachFocusListener(field);
        field.setTag(Ids.tag_validation_message, message);
        if (field.isFocused()) {
            showPopup(field);
        }
    }

    public static void setWarningRes(EditText field, int stringKey) {
        setWarning(field, GuiResources.getString(stringKey));
    }

    public static void showErrorRes(EditText field, int errorStringKey) {
        setError(field, GuiResources.getString(errorStringKey));
    }

    /**
     * Puts back whatever listener was wrapped, possibly null, so the field's own focus handling
     * survives clearing. It only does this when the current listener is the wrapper. Dismissing
     * last also drops the popup from the tag.
     */
    public static void clearError(EditText field) {
        ViewUtils.setBackgroundKeepPadding(field, Drawables.field_normal_background);
        field.setCompoundDrawables(null, null, null, null);

        if (field.getOnFocusChangeListener() instanceof FocusChainListener) {
            field.setOnFocusChangeListener(FocusChainListener.unwrap(((FocusChainListener) field.getOnFocusChangeListener())));
        }
        field.setTag(Ids.tag_validation_message, null);

        dismissPopup(field);
    }

    /**
     * The instanceof check stops each repeated failed validation from wrapping the wrapper again.
     */
    public static void attachFocusListener(EditText field) {
        if (!(field.getOnFocusChangeListener() instanceof FocusChainListener)) {
            field.setOnFocusChangeListener(new FocusChainListener(field.getOnFocusChangeListener()));
        }
    }

    // shows the popup while focused and forwards focus changes to the wrapped listener
    public static class FocusChainListener implements View.OnFocusChangeListener {

        /**
         * The focus listener that was on the field before wrapping; may be null.
         */
        public View.OnFocusChangeListener wrappedListener;

        public FocusChainListener(View.OnFocusChangeListener listener) {
            wrappedListener = listener;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus shows the stored message, if any. Losing focus dismisses the popup and
            // clears its tag.
            if (hasFocus) {
                EditTextValidator.showFocusPopup(v);
            } else {
                EditTextValidator.hidePopup(v);
            }

            if (wrappedListener != null) {
                wrappedListener.onFocusChange(v, hasFocus);
            }
        }

        /**
         * Used by clearError to get back the listener that was active before wrapping.
         */
        public static View.OnFocusChangeListener unwrap(FocusChainListener listener) {
            return listener.wrappedListener;
        }
    }

    public static void showFocusPopup(View container) {
        showPopup(container);
    }

    public static void showTip(View container) {
        showPopup(container);
    }

    public static void validateFormatOnBlur(EditText field) {
        validateThirdRule(field);
    }

    public static void validateNotEmptyOnBlur(EditText field) {
        validateSecondRule(field);
    }

    public static void validateOnBlur(EditText field) {
        validateFirstRule(field);
    }

    /**
     * Replaces any focus listener on the field. A later failed validation wraps this one, so both
     * still run. The text watcher runs the email rule only when the reported text differs from the
     * field's current text.
     */
    public static void installBlurListener(final EditText field) {
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateOnBlur(field);
                }
            }
        });

        field.addTextChangedListener(new ImeAction(field) {
            @Override
            public void onTextUpdated(EditText editText, String newText) {
                String realText = field.getText().toString();
                if (!newText.equals(realText)) {
                    validateOnBlur(field);
                }
            }

        });
    }

    /**
     * Same wiring as installBlurListener for the required-field rule. The comparison reads the
     * text from the editText argument instead of the captured field.
     */
    public static void installNotEmptyBlurListener(final EditText field) {
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateNotEmptyOnBlur(field);
                }
            }
        });

        field.addTextChangedListener(new ImeAction(field) {
            @Override
            public void onTextUpdated(EditText editText, String newText) {
                String realText = editText.getText().toString();
                if (!newText.equals(realText)) {
                    validateNotEmptyOnBlur(field);
                }
            }

        });
    }

    /**
     * Adds only a text-change trigger for the URL rule. The field's focus listener is left
     * unchanged.
     */
    public static void addTextWatcher(final EditText field) {
        field.addTextChangedListener(new ImeAction(field) {
            @Override
            public void onTextUpdated(EditText editText, String newText) {
                String realText = field.getText().toString();
                if (!newText.equals(realText)) {
                    validateFormatOnBlur(field);
                }
            }

        });
    }

}
