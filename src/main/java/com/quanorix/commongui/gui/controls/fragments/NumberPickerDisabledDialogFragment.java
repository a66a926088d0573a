package com.quanorix.commongui.gui.controls.fragments;

import android.widget.NumberPicker;
import com.quanorix.commoncore.R;
import android.view.View;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;

@SuppressWarnings("deprecation")
public class NumberPickerDisabledDialogFragment extends OverlayDialogFragment {

    public int m_minValue;

    public int m_maxValue;

    public int m_defaultValue;

    public int m_headerStringId;

    public int m_disabledValue;

    public int m_disabledValueStringId;

    public OnValueSelectedListener m_onValueSelectedListener;

    public NumberPicker m_valuePicker;

    /**
     * @param disabledValue - value which is used if user selects text on display, which represents value disabled
     * @param disabledValueStringId - string label for display, when disabled value is selected
     */
    public NumberPickerDisabledDialogFragment(int defaultValue, int minValue, int maxValue, int disabledValue, int disabledValueStringId) {
        setContentLayoutId(R.layout.dialog_number_picker);

        m_defaultValue = defaultValue;
        m_minValue = minValue;
        m_maxValue = maxValue;
        m_disabledValue = disabledValue;
        m_disabledValueStringId = disabledValueStringId;
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);
        setHeaderText(m_headerStringId);
        showBottomButtons(CommonButtonBarButtons.BUTTON_CANCEL, CommonButtonBarButtons.BUTTON_DONE);

        m_valuePicker = (NumberPicker) rootView.findViewById(R.id.numberPicker);
        m_valuePicker.setMinValue(m_minValue);
        // One extra position is added for the disabled entry. For example, min 1 and max 10 give
        // picker positions 1..11.
        m_valuePicker.setMaxValue(m_maxValue + 1);
        m_valuePicker.setValue(getNumberPickerValueFromRealValue(m_defaultValue));
        // deny focus on picker
        m_valuePicker.setFocusable(false);
        m_valuePicker.setFocusableInTouchMode(false);
        // Must supply one label per picker position, m_maxValue - m_minValue + 2 in total.
        m_valuePicker.setDisplayedValues(getNumberPickerDisplayValues());
    }

    /**
     * Get array of values to display. First string is value used for disabled value.
     *
     * @return values to display in Number picker with one more value compared to maxValue - minValue.
     */
    public final String[] getNumberPickerDisplayValues() {
        // For min 1 and max 10 this is 11 labels: the disabled label at index 0, then "1" through
        // "10".
        String[] values = new String[m_maxValue - m_minValue + 2];
        values[0] = GuiResources.getString(m_disabledValueStringId);

        for (int i = 1; i < values.length; i++) {
            values[i] = Integer.toString(m_minValue + (i - 1));
        }

        return values;
    }

    /**
     * Number picker min value is used for representations of disabled value, so we add + 1 where numbers start
     */
    public final int getNumberPickerValueFromRealValue(int value) {
        if (value == m_disabledValue) {
            return m_minValue;
        } else {
            return value + 1;
        }
    }

    /**
     * Inverse of getNumberPickerValueFromRealValue: position m_minValue yields m_disabledValue,
     * and position 6 yields 5.
     */
    public final int getRealValueFromNumberPickerValue(int value) {
        if (value == m_minValue) {
            return m_disabledValue;
        } else {
            return value - 1;
        }
    }

    @Override
    public void onFragmentClick(int id) {
        if (id == CommonButtonBarButtons.BUTTON_DONE.getCode()) {
            if (m_onValueSelectedListener != null) {
                // The listener always receives the real value, never the picker position.
                m_onValueSelectedListener.onValueSelected(getRealValueFromNumberPickerValue(m_valuePicker.getValue()));
            }
            dismiss();
        } else if (id == CommonButtonBarButtons.BUTTON_CANCEL.getCode()) {
            dismiss();
        } else {
            super.onFragmentClick(id);
        }
    }

    public void setOnValueChangedListener(OnValueSelectedListener onValueSelectedListener) {
        m_onValueSelectedListener = onValueSelectedListener;
    }

    public void show(View parent, int headerStringId) {
        m_headerStringId = headerStringId;
        super.show(parent);
    }

    public interface OnValueSelectedListener {

        void onValueSelected(int value);
    }
}
