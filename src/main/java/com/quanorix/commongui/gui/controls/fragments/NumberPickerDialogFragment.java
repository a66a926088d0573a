/*
 * Dialog with a NumberPicker for whole numbers between a minimum and a maximum. The constructor
 * stores the range and the starting value, show stores the header text id, and bindToView applies
 * header, Cancel/Done buttons and the picker range. Done passes the picked value to the listener
 * and closes the dialog; Cancel only closes it.
 */
package com.quanorix.commongui.gui.controls.fragments;

import android.widget.NumberPicker;
import com.quanorix.commoncore.R;
import android.view.View;

import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;

/**
 * General dialog for picking number in some wanted range
 */

@SuppressWarnings("deprecation")
public class NumberPickerDialogFragment extends OverlayDialogFragment {

    public int m_minValue;

    public int m_maxValue;

    public int m_defaultValue;

    public OnValueSelectedListener m_onValueSelectedListener;

    public NumberPicker m_valuePicker;

    public int m_headerStringResourceId;

    public NumberPickerDialogFragment(int defaultValue, int minValue, int maxValue) {
        setContentLayoutId(R.layout.dialog_number_picker);

        m_defaultValue = defaultValue;
        m_minValue = minValue;
        m_maxValue = maxValue;
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);

        showBottomButtons(CommonButtonBarButtons.BUTTON_CANCEL, CommonButtonBarButtons.BUTTON_DONE);
        // Uses the id stored by show(View, int); opened through the inherited show(View), the
        // field is still 0.
        setHeaderText(m_headerStringResourceId);

        m_valuePicker = (NumberPicker) rootView.findViewById(R.id.numberPicker);
        // The range is set before setValue so the default is applied inside the final bounds.
        m_valuePicker.setMinValue(m_minValue);
        m_valuePicker.setMaxValue(m_maxValue);
        m_valuePicker.setValue(m_defaultValue);
        // deny focus on picker
        m_valuePicker.setFocusable(false);
        m_valuePicker.setFocusableInTouchMode(false);
    }

    @Override
    public void onFragmentClick(int id) {
        if (id == CommonButtonBarButtons.BUTTON_DONE.getCode()) {
            if (m_onValueSelectedListener != null) {
                // The listener is optional; the dialog closes on Done with or without it.
                m_onValueSelectedListener.onValueSelected(m_valuePicker.getValue());
            }
            dismiss();
        } else if (id == CommonButtonBarButtons.BUTTON_CANCEL.getCode()) {
            dismiss();
        } else {
            // Any other button id is handled by the base dialog.
            super.onFragmentClick(id);
        }
    }

    /**
     * Despite its name, the listener fires only when Done is pressed, not on each scroll of the
     * picker.
     */
    public void setOnValueChangedListener(OnValueSelectedListener onValueSelectedListener) {
        m_onValueSelectedListener = onValueSelectedListener;
    }

    public void show(View parent, int headerStringResourceId) {
        m_headerStringResourceId = headerStringResourceId;
        super.show(parent);
    }


    public interface OnValueSelectedListener {

        void onValueSelected(int value);
    }

}
