/*
 * Shows a date picker dialog with Cancel and Done buttons, keeps the picked date in a Calendar
 * supplied by the caller and reports year, month and day to OnDateSelectedListener on Done. show
 * records the header text; bindToView then sets up the picker, limits its range through initRange
 * and starts it on the current date, and each date change is written straight into that Calendar.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.DatePicker;

import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.logger.Logger;

import java.util.Calendar;

public class DatePickerDialogFragment extends OverlayDialogFragment implements DatePicker.OnDateChangedListener
{
    public DatePicker m_datePicker;
    /**
     * Must be set through setCurrentDate before bindToView; the caller's own Calendar object is
     * updated in place as the user changes the date.
     */
    public Calendar m_currentDate;
    public long m_minDateInMilliseconds = 0;
    /**
     * Captured when the fragment is created, so by default no date after creation time can be
     * picked.
     */
    public long m_maxDateInMilliseconds = DateTimeHelper.getCurrentTime();
    public OnDateSelectedListener m_onDateSelectedListener;
    public int m_headerStringResourceId;

    public DatePickerDialogFragment()
    {
        setContentLayoutId(R.layout.dialog_date_picker);
    }

    @Override
    public void bindToView(View parentView)
    {
        super.bindToView(parentView);

        setHeaderText(m_headerStringResourceId);
        showBottomButtons(CommonButtonBarButtons.BUTTON_CANCEL, CommonButtonBarButtons.BUTTON_DONE);
        m_datePicker = (DatePicker)parentView.findViewById(R.id.date_picker);

        initRange();

        m_datePicker.init(m_currentDate.get(Calendar.YEAR), m_currentDate.get(Calendar.MONTH),
                m_currentDate.get(Calendar.DAY_OF_MONTH), this);
    }

    public final void initRange()
    {
        try
        {
            final int min = 1900;
            final int month = 1;
            final int day = 1;
            // Zero means no lower bound was given, so a fixed floor in the year 1900 is used.
            if(m_minDateInMilliseconds == 0)
            {
                Calendar minDate = Calendar.getInstance();
                minDate.set(min, month, day);
                m_minDateInMilliseconds = minDate.getTimeInMillis();
            }

            // When the picker's present maximum or the configured maximum lies below the minimum,
            // the maximum is lifted to Long.MAX_VALUE first, so the minimum is never applied above
            // the maximum.
            if(m_datePicker.getMaxDate() < m_minDateInMilliseconds
                    || m_maxDateInMilliseconds < m_minDateInMilliseconds)
            {
                m_maxDateInMilliseconds = Long.MAX_VALUE;
                m_datePicker.setMaxDate(Long.MAX_VALUE);
            }

            m_datePicker.setMinDate(m_minDateInMilliseconds);
            m_datePicker.setMaxDate(m_maxDateInMilliseconds);
        }
        catch(Throwable ex)
        {
            // A failure is only logged; the picker keeps whatever range it had and binding goes
            // on.
            Logger.error(DatePickerDialogFragment.class, "initRange() ex", ex);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        m_currentDate.set(year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onFragmentClick(int id)
    {
        // Done reports the date and closes; Cancel closes without a callback; only other ids reach
        // the base class. The month follows Calendar numbering, which starts at zero.
        if(id == CommonButtonBarButtons.BUTTON_DONE.getCode())
        {
            if(m_onDateSelectedListener != null)
            {
                m_onDateSelectedListener.onDateSelected(
                        m_currentDate.get(Calendar.YEAR),
                        m_currentDate.get(Calendar.MONTH),
                        m_currentDate.get(Calendar.DAY_OF_MONTH));
            }

            dismiss();

        }
        else if(id == CommonButtonBarButtons.BUTTON_CANCEL.getCode())
        {
            dismiss();
        }
        else
        {
            super.onFragmentClick(id);
        }
    }

    public void setCurrentDate(Calendar date)
    {
        m_currentDate = date;
    }

    public void setMaxDateInMilliseconds(long maxDateInMilliseconds)
    {
        m_maxDateInMilliseconds = maxDateInMilliseconds;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener)
    {
        m_onDateSelectedListener = onDateSelectedListener;
    }

    public void show(View parentView, int headerStringResourceId)
    {
        m_headerStringResourceId = headerStringResourceId;
        super.show(parentView);
    }

    public interface OnDateSelectedListener
    {
        void onDateSelected(int year, int monthOfYear, int dayOfMonth);
    }
}
