/*
 * Marks an EditText as normal, warning or error by swapping its background and compound icon, and
 * shows the message in a PopupWindow below the field while the field has focus. State lives on the
 * view itself under two tags, the hint text and the cached popup, so any method can find it.
 * setError and setWarning wrap the field's focus listener with EditBoxHintFocusHandler so the
 * popup follows focus, and setNormal unwraps it, clears the text and dismisses the popup.
 * setFieldRequired, setEmailValidation and setUrlValidation attach listeners that re-run the
 * matching validate method.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.utilities.StringUtils;

public class EditBoxHintHelper {

    /**
     * The instanceof check keeps repeated setError or setWarning calls from stacking handlers; the
     * current listener is kept inside the wrapper and still called.
     */
    public static void initializeFocusHandling(final EditText editText) {
        if (!(editText.getOnFocusChangeListener() instanceof EditBoxHintFocusHandler)) {
            editText.setOnFocusChangeListener(new EditBoxHintFocusHandler(editText.getOnFocusChangeListener()));
        }
    }

    public static void setWarning(final EditText editText, String warningText) {
        GuiHelper.setBackgroundResource(editText, R.drawable.edit_text_warning_background);
        setHintIcon(editText, R.drawable.validation_warning);

        initializeFocusHandling(editText);

        editText.setTag(R.id.view_tag_hint_text, warningText);
        // The focus handler fires only on the next focus change, so a field that is already
        // focused gets its popup here.
        if (editText.isFocused()) {
            showHintPopUp(editText);
        }
    }

    public static void setWarning(final EditText editText, int messageResourceId) {
        String warningText = GuiResources.getString(messageResourceId);
        setWarning(editText, warningText);
    }

    /**
     * Same steps as setWarning; only the background and icon differ.
     */
    public static void setError(final EditText editText, String errorText) {
        GuiHelper.setBackgroundResource(editText, R.drawable.edit_text_error_background);
        setHintIcon(editText, R.drawable.validation_error);

        initializeFocusHandling(editText);

        editText.setTag(R.id.view_tag_hint_text, errorText);
        if (editText.isFocused()) {
            showHintPopUp(editText);
        }
    }

    public static void setError(final EditText editText, int messageResourceId) {
        String errorText = GuiResources.getString(messageResourceId);
        setError(editText, errorText);
    }

    /**
     * Re-runs showHintPopUp, which updates the text of a cached popup but does not move one that
     * is already showing.
     */
    public static void refreshHintPopUp(final View view) {
        showHintPopUp(view);
    }

    /**
     * Does nothing when the view has no hint text, for example after setError with a null message
     * or after setNormal.
     */
    public static void showHintPopUp(final View view) {
        String hintText = (String) view.getTag(R.id.view_tag_hint_text);
        if (!StringUtils.isNullOrEmpty(hintText)) {
            PopupWindow popupWindow = (PopupWindow) view.getTag(R.id.view_tag_popup);

            if (popupWindow == null) {
                LayoutInflater inflater =
                        (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.common_hint_popup, null);
                ((TextView) popupView.findViewById(R.id.hint_text)).setText(hintText);

                // The popup is not focusable, so the EditText keeps focus and typing continues
                // while the hint is visible.
                popupWindow =
                        new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT, false);

                // Lets the user keep operating the soft keyboard while the popup is shown.
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            } else {
                ((TextView) popupWindow.getContentView().findViewById(R.id.hint_text)).setText(hintText);
            }

            if (RTLHelper.isRtlLanguage()) {
                RTLHelper.revertView(popupWindow.getContentView());
                GuiHelper.setBackgroundResource(popupWindow.getContentView().findViewById(R.id.hint_text),
                        R.drawable.rtl_validation_background);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                popupWindow.setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            }

            // The popup is stored before the delayed show, so if hideHintPopUp clears the tag
            // within the 200 ms delay, the runnable finds null and shows nothing.
            view.setTag(R.id.view_tag_popup, popupWindow);

            // Show the popup after a short delay
            view.postDelayed(() -> {
                PopupWindow popupWindow1 = (PopupWindow) view.getTag(R.id.view_tag_popup);
                if (popupWindow1 != null && !popupWindow1.isShowing()) {
                    // Showing is skipped if the popup is already visible; the negative offset
                    // lifts the popup by the validation_popup_vertical_offset dimension so it
                    // overlaps the field's lower edge.
                    popupWindow1.showAsDropDown(view, 0, -GuiResources.getDimensionFromResource(
                            R.dimen.validation_popup_vertical_offset));
                }
            }, 200);
        }
    }

    /**
     * Clearing the tag means the next show inflates a fresh popup instead of reusing the dismissed
     * one.
     */
    public static void hideHintPopUp(final View view) {
        PopupWindow popupWindow = (PopupWindow) view.getTag(R.id.view_tag_popup);
        if (popupWindow != null) {
            popupWindow.dismiss();
            view.setTag(R.id.view_tag_popup, null);
        }
    }

    public static void setHintIcon(final EditText editText, int iconResId) {
        Drawable drawable = GuiResources.getDrawable(iconResId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set to
        // its minimum size. The icon goes on the right for left-to-right languages and on the left
        // for right-to-left ones.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (!RTLHelper.isRtlLanguage()) {
            editText.setCompoundDrawables(null, null, drawable, null);
        } else {
            editText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Undoes setError or setWarning: restores the plain background, removes the icon, puts back
     * the wrapped focus listener and hides any popup.
     */
    public static void setNormal(final EditText editText) {
        GuiHelper.setBackgroundResource(editText, R.drawable.edit_text_background);

        editText.setCompoundDrawables(null, null, null, null);

        if (editText.getOnFocusChangeListener() instanceof EditBoxHintFocusHandler) {
            editText.setOnFocusChangeListener(
                    ((EditBoxHintFocusHandler) editText.getOnFocusChangeListener()).m_originalListener);
        }

        editText.setTag(R.id.view_tag_hint_text, null);

        hideHintPopUp(editText);
    }

    public static void validateRequiredField(EditText editText) {
        if (StringUtils.isNullOrEmpty(editText.getText().toString())) {
            setError(editText, R.string.common_required_field);
        } else {
            setNormal(editText);
        }
    }

    public static void validateEmailField(EditText editText) {

        if (!StringUtils.isValidEmail(editText.getText().toString())) {
            setWarning(editText, R.string.common_email_invalid);
        } else {
            setNormal(editText);
        }
    }

    public static void validateUrlField(EditText editText) {
        if (!StringUtils.isValidUrl(editText.getText().toString())) {
            setWarning(editText, R.string.common_invalid_url);
        } else {
            setNormal(editText);
        }
    }

    /**
     * Replaces any existing focus listener. When setError later wraps it, blur validation still
     * runs through m_originalListener, after the popup is hidden.
     */
    public static void setFieldRequired(EditText editText) {
        final EditText finalEditText = editText;
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateRequiredField(finalEditText);
                }
            }
        });

        editText.addTextChangedListener(new ModifiableTextWatcher(editText) {

            @Override
            public void onTextChanged(EditText editText, String newText) {
                if (!newText.equals(editText.getText().toString())) {
                    validateRequiredField(finalEditText);
                }
            }
        });
    }

    public static void setEmailValidation(EditText editText) {
        final EditText finalEditText = editText;
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateEmailField(finalEditText);
                }
            }
        });

        editText.addTextChangedListener(new ModifiableTextWatcher(editText) {

            @Override
            public void onTextChanged(EditText editText, String newText) {
                if (!newText.equals(finalEditText.getText().toString())) {
                    validateEmailField(finalEditText);
                }
            }
        });
    }

    /**
     * Validates only as text changes; unlike the required and email helpers, it sets no focus
     * listener.
     */
    public static void setUrlValidation(EditText editText) {
        final EditText finalEditText = editText;

        editText.addTextChangedListener(new ModifiableTextWatcher(editText) {

            @Override
            public void onTextChanged(EditText editText, String newText) {
                if (!newText.equals(finalEditText.getText().toString())) {
                    validateUrlField(finalEditText);
                }
            }
        });
    }

    /**
     * Shows or hides the hint popup on focus changes, then forwards the event to the listener it
     * replaced, if any.
     */
    public static class EditBoxHintFocusHandler implements View.OnFocusChangeListener {
        public View.OnFocusChangeListener m_originalListener;

        public EditBoxHintFocusHandler(View.OnFocusChangeListener originalListener) {
            m_originalListener = originalListener;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                showHintPopUp(view);
            } else {
                hideHintPopUp(view);
            }

            if (m_originalListener != null) {
                m_originalListener.onFocusChange(view, hasFocus);
            }
        }
    }
}
