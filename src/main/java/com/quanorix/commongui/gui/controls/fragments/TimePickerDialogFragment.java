package com.quanorix.commongui.gui.controls.fragments;

import android.widget.NumberPicker;
import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.utilities.StringUtils;

import java.util.Calendar;

/**
 * Dialog for picking a time of day, which is reported as minutes since midnight. bindToView sets
 * up hour, minute and AM/PM pickers, with 12- or 24-hour ranges based on the system setting read
 * at construction. show(minutes, parent) converts the minutes into picker values, and
 * getCurrentTime converts them back. The right button then passes the result to
 * OnTimeChangedListener. When m_isTimeValidationEnabled is set, any picker change that yields a
 * time not after now shows a warning and disables the right button.
 */
public class TimePickerDialogFragment extends OverlayDialogFragment {

    public OnTimeChangedListener m_onTimeChangedListener;
    public NumberPicker m_hour;
    public NumberPicker m_minute;
    public NumberPicker m_ampm;
    public TextView m_timeValidationTextView;
    public NumberPicker.OnValueChangeListener m_onValueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
            if (m_isTimeValidationEnabled) {
                Calendar currentTimeCal = Calendar.getInstance(DateTimeHelper.getCurrentTimeZone());
                currentTimeCal.setTimeInMillis(DateTimeHelper.getCurrentTime());
                // Both sides are compared as minutes of the day, so a time equal to now counts as
                // past. For example, at 14:30 now is 870, and picking 14:30 gives 870 <= 870,
                // which shows the warning.
                int currentTime = currentTimeCal.get(Calendar.HOUR_OF_DAY) * 60 + currentTimeCal.get(Calendar.MINUTE);
                if (TimePickerDialogFragment.this.getCurrentTime() <= currentTime) {
                    m_timeValidationTextView.setVisibility(View.VISIBLE);
                    m_timeValidationTextView.setText(R.string.time_picker_time_in_past);
                    setRightButtonEnabled(false);
                } else {
                    m_timeValidationTextView.setVisibility(View.GONE);
                    setRightButtonEnabled(true);
                }
            }
        }
    };
    public boolean m_is24HourFormatEnabled = DateTimeUtils.is24HourFormat();
    public boolean m_isTimeValidationEnabled = false;
    /**
     * Its code identifies the confirming click in onFragmentClick.
     */
    public ActionButton m_rightActionButton = CommonButtonBarButtons.BUTTON_DONE;

    public TimePickerDialogFragment() {
        super();
        setContentLayoutId(R.layout.dialog_time_picker);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        setHeaderText(R.string.common_set_time);
        // Resets the right button to Done on every bind, replacing any button chosen earlier with
        // setButtons.
        setButtons(CommonButtonBarButtons.BUTTON_DONE);

        m_timeValidationTextView = (TextView) view.findViewById(R.id.time_info);

        m_hour = (NumberPicker) view.findViewById(R.id.hour);
        m_hour.setMinValue(m_is24HourFormatEnabled ? 0 : 1);
        m_hour.setMaxValue(m_is24HourFormatEnabled ? 23 : 12);
        m_hour.setFocusable(false);
        m_hour.setFocusableInTouchMode(false);
        // Display strings are built from the min and max values, so they must be set after the
        // range.
        m_hour.setDisplayedValues(getIntervalStringValues(m_hour, "%d"));
        m_hour.setOnValueChangedListener(m_onValueChangeListener);

        m_minute = (NumberPicker) view.findViewById(R.id.mins);
        m_minute.setMinValue(0);
        m_minute.setMaxValue(59);
        m_minute.setFocusable(false);
        m_minute.setFocusableInTouchMode(false);
        m_minute.setOnLongPressUpdateInterval(100);
        // "%02d" pads single digits, so minute 5 shows as "05".
        m_minute.setDisplayedValues(getIntervalStringValues(m_minute, "%02d"));
        m_minute.setOnValueChangedListener(m_onValueChangeListener);

        m_ampm = (NumberPicker) view.findViewById(R.id.am_pm);
        m_ampm.setMinValue(0);
        m_ampm.setMaxValue(1);
        m_ampm.setFocusable(false);
        m_ampm.setFocusableInTouchMode(false);
        m_ampm.setDisplayedValues(DateTimeUtils.getAMPMStrings());
        // In 24-hour mode the AM/PM picker is hidden, and getCurrentTime ignores its value.
        m_ampm.setVisibility(m_is24HourFormatEnabled ? View.GONE : View.VISIBLE);
        m_ampm.setOnValueChangedListener(m_onValueChangeListener);

        view.setOnClickListener(this);
    }

    /**
     * In 12-hour mode, 12 AM maps to hour 0 and PM hours other than 12 gain 12. For example, 12 AM
     * with 5 minutes gives 5, 12 PM with 5 gives 725, and 3 PM with 0 gives 900.
     */
    public final int convertToMinutes(int hour, int minute, boolean isAM, boolean is24Hours) {
        int hourToAdd = hour;
        if (!is24Hours) {
            if (isAM) {
                if (hour == 12) {
                    return minute;
                }
            } else {
                if (hour != 12) {
                    hourToAdd += 12;
                }
            }
        }
        return hourToAdd * 60 + minute;
    }

    /**
     * Inverse of convertToMinutes for the hour field. In 12-hour mode hour 0 becomes 12 and hours
     * above 12 lose 12, so 870 minutes gives 2 and 720 gives 12. Minutes must lie in 0..1439, or
     * the hour falls outside the picker range.
     */
    public final int calculateHourValue(int minutes, boolean is24Hours) {
        int hour = minutes / 60;
        if (!is24Hours) {
            if (hour == 0) {
                hour = 12;
            } else if (hour > 12) {
                hour -= 12;
            }
        }
        return hour;
    }

    public final String[] getIntervalStringValues(NumberPicker picker, String mask) {
        // One string per value in the inclusive range, indexed from the picker's minimum, for
        // example 12 entries for 1..12.
        String[] data = new String[picker.getMaxValue() - picker.getMinValue() + 1];
        int index = 0;
        for (int i = picker.getMinValue(); i <= picker.getMaxValue(); i++, index++) {
            data[index] = StringUtils.format(mask, i);
        }
        return data;
    }

    public final int getCurrentTime() {
        // AM/PM value 0 is treated as AM, matching show, which sets 1 for times from noon onwards.
        return convertToMinutes(m_hour.getValue(), m_minute.getValue(),
                m_ampm.getValue() == 0, m_is24HourFormatEnabled);
    }

    @Override
    public void onFragmentClick(int id) {
        // The right button reports the picked time before closing; Cancel and Close close without
        // calling the listener.
        if (id == m_rightActionButton.getCode()) {
            int currentTime = getCurrentTime();
            if (m_onTimeChangedListener != null) {
                m_onTimeChangedListener.onTimeChanged(currentTime);
            }
            dismiss();
        } else if (id == CommonButtonBarButtons.BUTTON_CANCEL.getCode() || id == CommonButtonBarButtons.BUTTON_CLOSE.getCode()) {
            dismiss();
        } else {
            super.onFragmentClick(id);
        }
    }

    public void setButtons(ActionButton rightActionButton) {
        m_rightActionButton = rightActionButton;
        showBottomButtons(CommonButtonBarButtons.BUTTON_CANCEL, rightActionButton);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        m_onTimeChangedListener = listener;
    }

    public void show(int minutes, View parent) {
        show(parent);

        // The pickers are filled after show(parent), so they must already be bound by then. For
        // example, 870 gives minute 30, hour 14 or 2, and AM/PM value 1.
        m_minute.setValue(minutes % 60);
        m_hour.setValue(calculateHourValue(minutes, m_is24HourFormatEnabled));
        m_ampm.setValue(minutes / 60 >= 12 ? 1 : 0);
    }

    public interface OnTimeChangedListener {
        /**
         * Called when the time has changed.
         *
         * @param timeInMinutes the time
         */
        void onTimeChanged(int timeInMinutes);
    }
}
