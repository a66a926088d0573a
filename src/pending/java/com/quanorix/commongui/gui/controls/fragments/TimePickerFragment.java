/*
 * A time-of-day dialog with hour and minute wheels plus an AM/PM wheel that is hidden on a 24-hour
 * clock. Times travel as minutes since midnight: setTime splits one into wheel positions,
 * getSelectedMinutes joins them back, and confirming hands that number to the listener. While
 * rangeValid is true, every wheel change compares the choice with the current time, showing a
 * warning and disabling confirm for times not after now. setTime passes its view to applyView
 * before writing the wheels, which are assigned only in onViewCreated.
 */
package com.quanorix.commongui.gui.controls.fragments;

import android.view.View;
import android.widget.TextView;

import app.license.DateUtils2;
import app.overlay.DateTimeUtils;
import app.widget.PickerBaseFragment;
import app.base3.MenuActions;
import app.base3.MenuItem;
import app.resid.Ids;
import app.resid.Layouts;
import res.ResourceIds;
import com.quanorix.utilities.StringUtils;

import java.util.Calendar;

public class TimePickerFragment
  extends PickerBaseFragment
{
  /**
   * Now is taken as minutes of day from Calendar.HOUR_OF_DAY (11) and MINUTE (12) in the current
   * zone; at 14:30 that is 870, so choosing 14:30 counts as past and 14:31 enables confirm.
   */
  public NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener()
  {
    @Override
    public void onValueChange(NumberPicker paramAnonymousNumberPicker, int paramAnonymousInt1, int paramAnonymousInt2)
    {
      if (!rangeValid) {
        return;
      }
      Calendar localCalendar = Calendar.getInstance(DateUtils2.currentTimeZone());
      localCalendar.setTimeInMillis(DateUtils2.currentTimeMillis());
      int j = localCalendar.get(11) * 60 + localCalendar.get(12);
      int i = getSelectedMinutes();
      if (i <= j)
      {
        timeLabel.setVisibility(View.VISIBLE);
        timeLabel.setText(ResourceIds.time_in_past);
        TimePickerFragment.this.setConfirmEnabled(false);
      }
      else
      {
        timeLabel.setVisibility(View.GONE);
        TimePickerFragment.this.setConfirmEnabled(true);
      }
    }
  };
  public MenuItem confirmAction;
  public NumberPicker hourPicker;
  /**
   * Read once when the fragment is constructed, so a clock-format change after that is not picked
   * up.
   */
  public boolean is24Hour = DateTimeUtils.is24HourClock();
  public OnTimeSetListener listener;
  public NumberPicker minutePicker;
  public NumberPicker periodPicker;
  /**
   * While false, the change listener returns at once and confirm stays as it is.
   */
  public boolean rangeValid = false;
  public TextView timeLabel;
  
  public TimePickerFragment()
  {
    confirmAction = MenuActions.OK;
    setLayoutRes(Layouts.time_picker);
  }
  
  public final String[] buildLabels(NumberPicker paramNumberPicker, String paramString)
  {
    // One label per value from min to max, offset by min: the 12-hour wheel (1 to 12) gets "1" to
    // "12", and the minute wheel with "%02d" gets "00" to "59".
    String[] arrayOfString = new String[paramNumberPicker.getMaxValue() - paramNumberPicker.getMinValue() + 1];
    int i = paramNumberPicker.getMinValue();
    for (int j = paramNumberPicker.getMinValue(); j <= paramNumberPicker.getMaxValue(); j++) {
      arrayOfString[(j - i)] = StringUtils.format(paramString, new Object[] { Integer.valueOf(j) });
    }
    return arrayOfString;
  }
  
  public final int getSelectedMinutes()
  {
    int j = hourPicker.getValue();
    int k = minutePicker.getValue();
    boolean bool;
    // Period position 0 is read as AM and 1 as PM.
    if (periodPicker.getValue() == 0) {
      bool = true;
    } else {
      bool = false;
    }
    return toMinutesOfDay(j, k, bool, is24Hour);
  }
  
  /**
   * Turns minutes of day into the hour wheel value; on a 12-hour clock hour 0 shows as 12 and 13
   * to 23 drop by 12, so 870 gives 14, shown as 2.
   */
  public final int toDisplayHour(int paramInt, boolean paramBoolean)
  {
    paramInt /= 60;
    if (!paramBoolean)
    {
      if (paramInt == 0) {
        return 12;
      }
      if (paramInt > 12) {
        return paramInt - 12;
      }
    }
    return paramInt;
  }
  
  /**
   * Inverse of toDisplayHour. On a 24-hour clock it returns hour * 60 + minute; on a 12-hour clock
   * PM adds 12 except at 12, so 2 PM with 30 minutes gives 870 and 12 AM with 5 minutes gives 5.
   */
  public final int toMinutesOfDay(int paramInt1, int paramInt2, boolean paramBoolean1, boolean paramBoolean2)
  {
    if (!paramBoolean2)
    {
      if (paramBoolean1)
      {
        // 12 AM is the first hour of the day.
        if (paramInt1 == 12) {
          return paramInt2;
        }
      }
      else if (paramInt1 != 12)
      {
        paramInt1 += 12;
      }
    }
    return paramInt2 + paramInt1 * 60;
  }
  
  @Override
  public void notifyClick(int paramInt)
  {
    // Confirm is matched against confirmAction, which may differ from OK; only clicks other than
    // confirm and cancel reach super.notifyClick.
    if (paramInt == confirmAction.getResolvedId())
    {
      paramInt = getSelectedMinutes();
      OnTimeSetListener localOnTimeSetListener = listener;
      if (localOnTimeSetListener != null) {
        localOnTimeSetListener.onTimeSet(paramInt);
      }
      confirmAndClose();
    }
    else if ((paramInt == MenuActions.CANCEL.getResolvedId()))
    {
      confirmAndClose();
    }
    else
    {
      super.notifyClick(paramInt);
    }
  }
  
  @Override
  public void onViewCreated(View paramView)
  {
    super.onViewCreated(paramView);
    setTitleRes(ResourceIds.time_picker_title);
    // This replaces any confirm action set before the view was created and hands CANCEL and OK to
    // the base class.
    setConfirmAction(MenuActions.OK);
    timeLabel = ((TextView)paramView.findViewById(Ids.time_warning));
    NumberPicker localNumberPicker1 = (NumberPicker)paramView.findViewById(Ids.hour_picker);
    hourPicker = localNumberPicker1;
    byte b1;
    // The hour wheel covers 0 to 23 on a 24-hour clock and 1 to 12 otherwise, matching what
    // toMinutesOfDay expects.
    if (is24Hour) {
      b1 = 0;
    } else {
      b1 = 1;
    }
    localNumberPicker1.setMinValue(b1);
    localNumberPicker1 = hourPicker;
    if (is24Hour) {
      b1 = 23;
    } else {
      b1 = 12;
    }
    localNumberPicker1.setMaxValue(b1);
    hourPicker.setFocusable(false);
    hourPicker.setFocusableInTouchMode(false);
    hourPicker.setDisplayedValues(buildLabels(hourPicker, "%d"));
    hourPicker.setOnValueChangedListener(changeListener);
    NumberPicker localNumberPicker2 = (NumberPicker)paramView.findViewById(Ids.minute_picker);
    minutePicker = localNumberPicker2;
    localNumberPicker2.setMinValue(0);
    minutePicker.setMaxValue(59);
    minutePicker.setFocusable(false);
    minutePicker.setFocusableInTouchMode(false);
    minutePicker.setOnLongPressUpdateInterval(100L);
    minutePicker.setDisplayedValues(buildLabels(minutePicker, "%02d"));
    minutePicker.setOnValueChangedListener(changeListener);
    localNumberPicker1 = (NumberPicker)paramView.findViewById(Ids.am_pm_picker);
    periodPicker = localNumberPicker1;
    localNumberPicker1.setMinValue(0);
    periodPicker.setMaxValue(1);
    periodPicker.setFocusable(false);
    periodPicker.setFocusableInTouchMode(false);
    periodPicker.setDisplayedValues(DateTimeUtils.getAmPmStrings());
    byte b2;
    // 8 and 0 are View.GONE and View.VISIBLE, so the AM/PM wheel is shown only on a 12-hour clock.
    if (is24Hour) {
      b2 = 8;
    } else {
      b2 = 0;
    }
    periodPicker.setVisibility(b2);
    periodPicker.setOnValueChangedListener(changeListener);
    paramView.setOnClickListener(this);
  }
  
  public void setConfirmAction(MenuItem paramMenuItem)
  {
    confirmAction = paramMenuItem;
    forwardResult(MenuActions.CANCEL, paramMenuItem);
  }
  
  public void setListener(OnTimeSetListener paramOnTimeSetListener)
  {
    listener = paramOnTimeSetListener;
  }
  
  public void setTime(int paramInt, View paramView)
  {
    applyView(paramView);
    minutePicker.setValue(paramInt % 60);
    hourPicker.setValue(toDisplayHour(paramInt, is24Hour));
    char c;
    // 720 minutes or more is PM, so 870 puts the period wheel at 1.
    if (paramInt / 60 >= 12) {
      c = '\001';
    } else {
      c = '\000';
    }
    periodPicker.setValue(c);
  }
  
  public static abstract interface OnTimeSetListener
  {
    public abstract void onTimeSet(int paramInt);
  }
}
