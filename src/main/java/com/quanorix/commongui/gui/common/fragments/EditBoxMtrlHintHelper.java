/*
 * A variant of the hint helper for the alternate text-field style: instead of a popup, messages go
 * into a separate TextView that the caller supplies, usually placed under the field. setError
 * shows that TextView with the message and swaps the field background; setNormal restores the
 * background and makes the TextView INVISIBLE, which keeps its space in the layout so the form
 * does not shift. setFieldRequired re-checks the field on focus loss and on text changes.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.utilities.StringUtils;

public class EditBoxMtrlHintHelper {

    public static void setError(EditText editText, TextView textView, String errorText) {
        GuiHelper.setBackgroundResource(editText, R.drawable.control_mtrl_textfield_error);
        textView.setVisibility(View.VISIBLE);
        textView.setText(errorText);
    }

    public static void setNormal(EditText editText, TextView textView) {
        GuiHelper.setBackgroundResource(editText, R.drawable.edit_text_mtrl_background);
        textView.setVisibility(View.INVISIBLE);
    }

    public static void validateRequiredField(EditText editText, TextView textView, int textInfoId) {
        if (StringUtils.isNullOrEmpty(editText.getText().toString())) {
            setError(editText, textView, GuiResources.getString(textInfoId));
        } else {
            setNormal(editText, textView);
        }
    }

    /**
     * Uses the common required-field message.
     */
    public static void setFieldRequired(EditText editText, TextView textView) {
        setFieldRequired(editText, textView, R.string.common_required_field);
    }

    public static void setFieldRequired(EditText editText, TextView textView, int textInfoId) {
        final EditText finalEditText = editText;
        final TextView finalTextView = textView;
        final int finalTextInfoId = textInfoId;
        // Replaces any focus listener already set on the field.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateRequiredField(finalEditText, finalTextView, finalTextInfoId);
                }
            }
        });

        editText.addTextChangedListener(new ModifiableTextWatcher(editText) {

            @Override
            public void onTextChanged(EditText editText, String newText) {
                if (!newText.equals(editText.getText().toString())) {
                    validateRequiredField(finalEditText, finalTextView, finalTextInfoId);
                }
            }
        });
    }
}
