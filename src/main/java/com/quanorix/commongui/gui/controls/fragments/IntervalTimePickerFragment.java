/*
 * Shows a dialog with two hour pickers that choose an interval within one day: start hours 0 to 23
 * and end hours 1 to 24, where end hour 24 is shown as 23:59. Callers set the start hour, end
 * hour, header and listener before the view is bound, because bindToView reads those fields only
 * once to set up the pickers. After binding, the getters read the pickers directly. Each picker
 * change turns the Done button on only when start is before end, unless intervals over midnight
 * are allowed. Done writes the interval to the attached menu item's status text, notifies the
 * listener and closes the dialog.
 */
package com.quanorix.commongui.gui.controls.fragments;

import android.widget.NumberPicker;
import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.utilities.StringUtils;

/**
 * Interval time picker for from 00:00 till 24:00
 *
 */
public class IntervalTimePickerFragment extends OverlayDialogFragment implements NumberPicker.OnValueChangeListener {

    /**
     * Called when time is changed by done button
     */
    public interface OnTimeChangedListener {
        void onTimeChanged(IntervalTimePickerFragment intervalTimePickerFragment);
    }

    /**
     * Menu item whose status text gets the formatted interval when Done is pressed; it may stay
     * null.
     */
    public MenuItemStatusFragment m_attachedMenuItem;
    public NumberPicker m_endHourPicker;
    public NumberPicker m_startHourPicker;
    public int m_headerStringId;
    /**
     * Initial picker values, used only by bindToView; later reads go through getStartHour and
     * getEndHour.
     */
    public int m_startHour;
    public int m_endHour;
    public OnTimeChangedListener m_onTimeChangedListener;
    public ActionButton m_cancelButton;
    public ActionButton m_doneButton;
    /**
     * When true, onValueChange leaves the Done button as it is, so an end hour at or before the
     * start hour can be saved.
     */
    public boolean m_isIntervalOverMidnightEnabled = false;

    public IntervalTimePickerFragment() {
        setContentLayoutId(R.layout.dialog_time_interval_picker);
    }

    public void attachToMenuItem(MenuItemStatusFragment menuItem) {
        m_attachedMenuItem = menuItem;
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        // onFragmentClick tells these two buttons apart by their codes.
        showBottomButtons(getCancelButton(), getDoneButton());

        // The field defaults to 0, which means no header was set.
        if (m_headerStringId > 0) {
            setHeaderText(m_headerStringId);
        }

        ((TextView) view.findViewById(R.id.divider)).setText("-");

        m_startHourPicker = (NumberPicker) view.findViewById(R.id.start_hour);
        m_startHourPicker.setMinValue(0);
        m_startHourPicker.setMaxValue(23);
        m_startHourPicker.setFocusable(false);
        m_startHourPicker.setFocusableInTouchMode(false);
        m_startHourPicker.setOnValueChangedListener(this);
        // m_startHour must be between 0 and 23 so that it matches one of the 24 display strings
        // set next.
        m_startHourPicker.setValue(m_startHour);
        m_startHourPicker.setDisplayedValues(getStartIntervalStringValues());

        m_endHourPicker = (NumberPicker) view.findViewById(R.id.end_hour);
        // The end range is 1 to 24, so 24 stands for the end of the day and can never be equal to
        // start hour 0.
        m_endHourPicker.setMinValue(1);
        m_endHourPicker.setMaxValue(24);
        m_endHourPicker.setFocusable(false);
        m_endHourPicker.setFocusableInTouchMode(false);
        m_endHourPicker.setOnValueChangedListener(this);
        m_endHourPicker.setOnLongPressUpdateInterval(100L);
        m_endHourPicker.setValue(m_endHour);
        // Each display string is indexed by value minus the minimum, so value 24 is shown by entry
        // 23, "23:59".
        m_endHourPicker.setDisplayedValues(getEndIntervalStringValues());

        view.setOnClickListener(this);

    }

    public final ActionButton getCancelButton() {
        if (m_cancelButton == null) {
            m_cancelButton = CommonButtonBarButtons.BUTTON_CANCEL;
        }
        return m_cancelButton;
    }

    public final ActionButton getDoneButton() {
        if (m_doneButton == null) {
            m_doneButton = CommonButtonBarButtons.BUTTON_DONE;
        }
        return m_doneButton;
    }

    /**
     * @return current end hour of selected interval
     */
    public int getEndHour() {
        // Reads the picker, so this works only after bindToView has assigned it.
        return m_endHourPicker.getValue();
    }

    public final String[] getEndIntervalStringValues() {
        String[] result = new String[24];

        // Fills index hour - 1: hour 1 gives result[0] = "1:00", and hour 24 gives result[23] =
        // "23:59".
        for (int hour = 1; hour <= 24; hour++) {
            // the last hour is shown as 23:59
            boolean isLastHour = hour == 24;
            String formattedTime = StringUtils.format("%d:%02d", isLastHour ? 23 : hour, isLastHour ? 59 : 0);
            result[hour - 1] = formattedTime;
        }

        return result;
    }

    /**
     * @return current start hour of selected interval
     */
    public int getStartHour() {
        return m_startHourPicker.getValue();
    }

    public final String[] getStartIntervalStringValues() {
        String[] result = new String[24];

        for (int hour = 0; hour < 24; hour++) {
            // The hour has no zero padding, so hour 9 gives "9:00" and hour 15 gives "15:00".
            String formattedTime = StringUtils.format("%d:%02d", hour, 0);
            result[hour] = formattedTime;
        }

        return result;
    }

    @Override
    public void onFragmentClick(int code) {
        // Done saves and then dismisses; Cancel or Close only dismisses. Every code, these
        // included, is still passed to super.
        if (code == getDoneButton().getCode()) {
            saveTime();
            dismiss();
        }
        else if (code == getCancelButton().getCode() || code == CommonButtonBarButtons.BUTTON_CLOSE.getCode()) {
            dismiss();
        }

        super.onFragmentClick(code);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        if (m_isIntervalOverMidnightEnabled) {
            // do not check min max limit
        }

        else if (m_startHourPicker.getValue() < m_endHourPicker.getValue()) {
            getBottomButtonsBar().setRightButtonEnabled(true);
        }
        else {
            getBottomButtonsBar().setRightButtonEnabled(false);
        }
    }

    public final void saveTime() {
        if (m_attachedMenuItem != null) {
            // Formats the current picker values, not m_startHour and m_endHour.
            m_attachedMenuItem.setStatusText(DateTimeUtils.formatTimeIntervalHours(m_startHourPicker.getValue(),
                        m_endHourPicker.getValue()));
        }

        if (m_onTimeChangedListener != null) {
            // The listener gets the fragment itself and can read the chosen hours through
            // getStartHour and getEndHour.
            m_onTimeChangedListener.onTimeChanged(this);
        }
    }

    /**
     * Replaces the lazily created default, and the new button's code is then the one
     * onFragmentClick treats as Done.
     */
    public void setDoneButton(ActionButton doneButton) {
        m_doneButton = doneButton;
    }

    public void setEndHour(int endHour) {
        m_endHour = endHour;
    }

    public void setHeader(int headerStringId) {
        m_headerStringId = headerStringId;
    }

    public void setIsIntervalOverMidnightEnabled(boolean isIntervalOverMidnightEnabled) {
        m_isIntervalOverMidnightEnabled = isIntervalOverMidnightEnabled;
    }

    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        m_onTimeChangedListener = onTimeChangedListener;
    }

    public void setStartHour(int startHour) {
        m_startHour = startHour;
    }

}
