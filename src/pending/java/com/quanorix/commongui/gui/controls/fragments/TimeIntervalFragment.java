/*
 * A dialog for picking an hour range, with a start wheel over 0 to 23 and an end wheel over 1 to
 * 24. onViewCreated binds both wheels from the layout and seeds them from initialHour and
 * initialMinute, so those setters only take effect when called before the view is created. Every
 * wheel change re-checks that the end lies after the start, unless skipValidation is set, and
 * enables or disables the positive toolbar action to match. Confirming writes the formatted range
 * to the optional callback row, notifies the optional listener and closes; cancelling only closes.
 */
package com.quanorix.commongui.gui.controls.fragments;

import android.view.View;
import android.widget.TextView;

import app.overlay.DateTimeUtils;
import app.widget.PickerBaseFragment;
import app.widget.TextRowFragment;
import app.base3.MenuActions;
import app.base3.MenuItem;
import app.resid.Ids;
import app.resid.Layouts;
import com.quanorix.utilities.StringUtils;

public class TimeIntervalFragment
  extends PickerBaseFragment
  implements NumberPicker.OnValueChangeListener
{
  public TextRowFragment callback;
  public NumberPicker durationPicker;
  public NumberPicker hourPicker;
  public int initialHour;
  public int initialMinute;
  public OnIntervalSelectedListener listener;
  public MenuItem negativeAction;
  public MenuItem positiveAction;
  public boolean skipValidation = false;
  public int titleResId;
  
  public TimeIntervalFragment()
  {
    setLayoutRes(Layouts.time_interval_picker);
  }
  
  /**
   * Reads both wheels directly, so it must run only after onViewCreated has bound them. The
   * callback row gets the text from DateTimeUtils.formatHourRange of start and end values, and the
   * listener receives this fragment so it can read getHourValue and getDurationValue itself.
   */
  public final void applySelection()
  {
    TextRowFragment localTextRowFragment = callback;
    if (localTextRowFragment != null) {
      localTextRowFragment.setStatusText(DateTimeUtils.formatHourRange(hourPicker.getValue(), durationPicker.getValue()));
    }
    OnIntervalSelectedListener localOnIntervalSelectedListener = listener;
    if (localOnIntervalSelectedListener != null) {
      localOnIntervalSelectedListener.onIntervalSelected(this);
    }
  }
  
  /**
   * Index i - 1 lines up with the end wheel's minimum of 1, so wheel value 5 shows "5:00" and
   * value 24 shows "23:59".
   */
  public final String[] buildDurationLabels()
  {
    String[] arrayOfString = new String[24];
    for (int i = 1; i <= 24; i++)
    {
      // The last entry stands for the end of the day and is shown as 23:59.
      int j;
      if (i == 24) {
        j = 1;
      } else {
        j = 0;
      }
      Integer localInteger1;
      if (j != 0) {
        localInteger1 = Integer.valueOf(23);
      } else {
        localInteger1 = Integer.valueOf(i);
      }
      int k;
      if (j != 0) {
        k = 59;
      } else {
        k = 0;
      }
      Integer localInteger2 = Integer.valueOf(k);
      arrayOfString[(i - 1)] = StringUtils.format("%d:%02d", new Object[] { localInteger1, localInteger2 });
    }
    return arrayOfString;
  }
  
  /**
   * One label per start-wheel value 0 to 23, "0:00" through "23:00", always on the full hour.
   */
  public final String[] buildHourLabels()
  {
    String[] arrayOfString = new String[24];
    for (int i = 0; i < 24; i++)
    {
      Integer localInteger = Integer.valueOf(i);
      arrayOfString[i] = StringUtils.format("%d:%02d", new Object[] { localInteger, Integer.valueOf(0) });
    }
    return arrayOfString;
  }
  
  public final MenuItem getNegativeAction()
  {
    // Defaults lazily to CANCEL, so a caller that never sets a negative action still gets one.
    if (negativeAction == null) {
      negativeAction = MenuActions.CANCEL;
    }
    return negativeAction;
  }
  
  public final MenuItem getPositiveAction()
  {
    if (positiveAction == null) {
      positiveAction = MenuActions.OK;
    }
    return positiveAction;
  }
  
  public int getDurationValue()
  {
    return durationPicker.getValue();
  }
  
  public int getHourValue()
  {
    return hourPicker.getValue();
  }
  
  @Override
  public void notifyClick(int paramInt)
  {
    // Both branches fall through to super.notifyClick, so the base class also sees every click,
    // including confirm and cancel.
    if (paramInt == getPositiveAction().getResolvedId())
    {
      applySelection();
      confirmAndClose();
    }
    else if (paramInt == getNegativeAction().getResolvedId())
    {
      confirmAndClose();
    }
    super.notifyClick(paramInt);
  }
  
  @Override
  public void onValueChange(NumberPicker paramNumberPicker, int paramInt1, int paramInt2)
  {
    // The changed wheel and its values are ignored; both wheels are re-read, so start 9 with end 9
    // disables confirm and start 9 with end 10 enables it.
    if (!skipValidation)
    {
      // The interval is only accepted when its end lies after its start.
      if (hourPicker.getValue() < durationPicker.getValue())
      {
        getToolbar().setPositiveEnabled(true);
        return;
      }
      getToolbar().setPositiveEnabled(false);
    }
  }
  
  @Override
  public void onViewCreated(View paramView)
  {
    super.onViewCreated(paramView);
    // Goes through the getters so the defaults are filled in before the actions are handed to the
    // base class.
    forwardResult(getNegativeAction(), getPositiveAction());
    int i = titleResId;
    // A title id of 0 or less keeps whatever title the base class shows.
    if (i > 0) {
      setTitleRes(i);
    }
    ((TextView)paramView.findViewById(Ids.range_separator)).setText("-");
    NumberPicker localNumberPicker1 = (NumberPicker)paramView.findViewById(Ids.range_start_picker);
    hourPicker = localNumberPicker1;
    localNumberPicker1.setMinValue(0);
    hourPicker.setMaxValue(23);
    hourPicker.setFocusable(false);
    hourPicker.setFocusableInTouchMode(false);
    hourPicker.setOnValueChangedListener(this);
    hourPicker.setValue(initialHour);
    // Each label array has 24 entries, matching the 24 values of each wheel; changing a wheel's
    // range needs the matching label builder changed too.
    hourPicker.setDisplayedValues(buildHourLabels());
    NumberPicker localNumberPicker2 = (NumberPicker)paramView.findViewById(Ids.range_end_picker);
    durationPicker = localNumberPicker2;
    localNumberPicker2.setMinValue(1);
    durationPicker.setMaxValue(24);
    durationPicker.setFocusable(false);
    durationPicker.setFocusableInTouchMode(false);
    durationPicker.setOnValueChangedListener(this);
    // Holding the end wheel steps it every 100 ms.
    durationPicker.setOnLongPressUpdateInterval(100L);
    // The end wheel is seeded from initialMinute and only accepts 1 to 24.
    durationPicker.setValue(initialMinute);
    durationPicker.setDisplayedValues(buildDurationLabels());
    paramView.setOnClickListener(this);
  }
  
  public void setCallback(TextRowFragment paramTextRowFragment)
  {
    callback = paramTextRowFragment;
  }
  
  public void setInitialHour(int paramInt)
  {
    initialHour = paramInt;
  }
  
  public void setInitialMinute(int paramInt)
  {
    initialMinute = paramInt;
  }
  
  public void setListener(OnIntervalSelectedListener paramOnIntervalSelectedListener)
  {
    listener = paramOnIntervalSelectedListener;
  }
  
  public void setPositiveAction(MenuItem paramMenuItem)
  {
    positiveAction = paramMenuItem;
  }
  
  /**
   * When true, value changes leave the positive action's enabled state untouched.
   */
  public void setSkipValidation(boolean paramBoolean)
  {
    skipValidation = paramBoolean;
  }
  
  public void setTitleResId(int paramInt)
  {
    titleResId = paramInt;
  }
  
  public static abstract interface OnIntervalSelectedListener
  {
    public abstract void onIntervalSelected(TimeIntervalFragment paramTimeIntervalFragment);
  }
}
