/*
 * Shows seven toggle buttons for the days of the week, ordered so the locale's first weekday sits
 * in the first layout slot, and converts their states to and from a seven-bit day mask. Day
 * numbers 0 to 6 count from Sunday and match DAYS_NAMES_RES_IDS and the mask bits; getWeekDayIdx
 * turns them into layout slots. Clicks keep at least one day selected and report other changes to
 * OnDaysChangedListener.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.ToggleButton;

import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.IBindableFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;

import java.util.Calendar;

public class DaysPickerFragment extends SimpleClickFragment implements IBindableFragment
{
    public interface OnDaysChangedListener
    {
        void onDaysChanged(DaysPickerFragment daysPickerFragment);
    }

    /**
     * Indexed by layout slot, not by day: seven slots, one per id in DAYS_LAYOUT_RES_IDS.
     */
    public ToggleButton[] m_days = new ToggleButton[Calendar.DAY_OF_WEEK];
    public OnDaysChangedListener m_daysChangedListener;
    /**
     * Day number (0 Sunday, 1 Monday, 6 Saturday) that is shown in layout slot 0.
     */
    public final int m_firstDayOfWeek;

    public static final int[] DAYS_LAYOUT_RES_IDS = {
            R.id.day_0,
            R.id.day_1,
            R.id.day_2,
            R.id.day_3,
            R.id.day_4,
            R.id.day_5,
            R.id.day_6
    };

    public static final int[] DAYS_NAMES_RES_IDS = {
            R.string.common_short_sunday,
            R.string.common_short_monday,
            R.string.common_short_tuesday,
            R.string.common_short_wednesday,
            R.string.common_short_thurstday,
            R.string.common_short_friday,
            R.string.common_short_saturday,
    };

    public DaysPickerFragment()
    {
        int firstDayOfTheWeek = CoreResourceUtils.getFirstDayOfTheWeek();

        // first day of the week comes as a day mask bit (see setDaysMask)
        switch(firstDayOfTheWeek)
        {
        case 0x01:
            m_firstDayOfWeek = 0;
            break;
        case 0x40:
            m_firstDayOfWeek = 6;
            break;
        case 0x02:
        // Any other mask value, Monday included, falls back to Monday.
        default:
            m_firstDayOfWeek = 1;
            break;
        }
    }

    @Override
    public void bindToView(View parentView)
    {
        for(int idx = 0; idx < m_days.length; idx++)
        {
            // The day's name comes from the Sunday-based table, but its button is looked up at the
            // rotated slot.
            int realIdx = getWeekDayIdx(idx);
            String dayName = GuiResources.getString(DAYS_NAMES_RES_IDS[idx]);
            m_days[realIdx] = (ToggleButton)parentView.findViewById(DAYS_LAYOUT_RES_IDS[realIdx]);

            m_days[realIdx].setTextOn(dayName);
            m_days[realIdx].setTextOff(dayName);
        }

        for(ToggleButton day : m_days)
        {
            day.setOnClickListener(this);
        }
    }

    public int getDaysMask()
    {
        // Example: only Monday and Wednesday checked gives 0x02 | 0x08 = 0x0A.
        return ((m_days[getWeekDayIdx(0)].isChecked()) ? 0x01 : 0x00) // Sunday
                | ((m_days[getWeekDayIdx(1)].isChecked()) ? 0x02 : 0x00) // Monday
                | ((m_days[getWeekDayIdx(2)].isChecked()) ? 0x04 : 0x00) // Tuesday
                | ((m_days[getWeekDayIdx(3)].isChecked()) ? 0x08 : 0x00) // Wednesday
                | ((m_days[getWeekDayIdx(4)].isChecked()) ? 0x10 : 0x00) // thursday
                | ((m_days[getWeekDayIdx(5)].isChecked()) ? 0x20 : 0x00) // Friday
                | ((m_days[getWeekDayIdx(6)].isChecked()) ? 0x40 : 0x00); // Saturady
    }

    public final int getWeekDayIdx(int day)
    {
        // Rotates the day so the first weekday lands on slot 0. Example with Monday first (1):
        // Sunday 0 gives 0 + 6 = 6, and Monday 1 gives 7, wrapped to 0. Valid for day 0 to 6.
        int res = (day + (m_days.length - m_firstDayOfWeek));
        if(res >= m_days.length)
        {
            res -= m_days.length;
        }

        return res;
    }

    public final boolean isNoButtonSelected()
    {
        int countSelected = 0;
        for(ToggleButton day : m_days)
        {
            if(day.isChecked())
            {
                countSelected++;
            }
        }
        return countSelected == 0;
    }

    @Override
    public void onClickPerformed(View view)
    {
        // toggle button is clicked
        ToggleButton clickedButton = (ToggleButton)view;

        // If this click left no day checked, the clicked button is checked again, so at least one
        // day always stays selected and the listener is not told; otherwise the listener is
        // notified before the base click handling.
        if(isNoButtonSelected())
        {
            clickedButton.setChecked(true);
        }
        else if(m_daysChangedListener != null)
        {
            m_daysChangedListener.onDaysChanged(this);
        }

        super.onClickPerformed(view);
    }

    /**
     * This method sets days to mask
     *
     * @param days Days mask.<br/>
     *             0x01 == Sunday<br/>
     *             0x02 == Monday<br/>
     *             0x04 == Tuesday<br/>
     *             0x08 == Wednesday<br/>
     *             0x10 == Thursday<br/>
     *             0x20 == Friday<br/>
     *             0x40 == Saturday<br/>
     */
    public void setDaysMask(int days)
    {
        // Bits above 0x40 are ignored, a mask of 0 leaves every day unchecked, and the listener is
        // not called from here.
        m_days[getWeekDayIdx(0)].setChecked((days & 0x01) != 0); // Sunday
        m_days[getWeekDayIdx(1)].setChecked((days & 0x02) != 0); // Monday
        m_days[getWeekDayIdx(2)].setChecked((days & 0x04) != 0); // Tuesday
        m_days[getWeekDayIdx(3)].setChecked((days & 0x08) != 0); // Wednesday
        m_days[getWeekDayIdx(4)].setChecked((days & 0x10) != 0); // thursday
        m_days[getWeekDayIdx(5)].setChecked((days & 0x20) != 0); // Friday
        m_days[getWeekDayIdx(6)].setChecked((days & 0x40) != 0); // Saturady
    }

    public void setOnDaysChangedListener(OnDaysChangedListener daysChangedListener)
    {
        m_daysChangedListener = daysChangedListener;
    }
}
