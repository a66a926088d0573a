/*
 * A number picker dialog over a plain range from minValue to maxValue. It has no default slot, so
 * the value on the picker is the value that gets reported. OK passes that value to the listener,
 * if one is set, and closes the dialog; Cancel closes without telling the listener; other controls
 * go to the inherited handling.
 */
package app.widget;

import android.view.View;

import app.base3.MenuActions;
import com.quanorix.commongui.gui.controls.fragments.NumberPicker;
import app.resid.Ids;
import app.resid.Layouts;

public class SimplePickerFragment extends PickerBaseFragment {
	
	public interface PickListener {
		
		void onValuePicked(int value);
	}
	
	
	public int currentValue;
	public int minValue;
	public int maxValue;
	
	public NumberPicker picker;
	
	public int titleRes;
	public PickListener listener;
	
	
	public SimplePickerFragment(int startingValue, int min, int max) {
		setLayoutId(Layouts.picker_dialog);
		
		this.currentValue = startingValue;
		this.minValue = min;
		this.maxValue = max;
	}
	
	
	@Override
	public void notifyClick(int controlId) {
		if (controlId == MenuActions.OK.getResolvedId()) {
			if (this.listener != null) {
				this.listener.onValuePicked(this.picker.getValue());
			}
			confirmAndClose();
			
			
		} else if (controlId == MenuActions.CANCEL.getResolvedId()) {
			confirmAndClose();
			
		} else {
			super.notifyClick(controlId);
		}
	}
	
	
	public void setPickListener(PickListener listener) {
		this.listener = listener;
	}
	
	
	public void showPicker(View dimmedBackground, int titleTextRes) {
		this.titleRes = titleTextRes;
		
		super.applyView(dimmedBackground);
	}
	
	
	@Override
	public void bindViews(View rootView) {
		super.bindViews(rootView);
		
		forwardResult(MenuActions.CANCEL, MenuActions.OK);
		
		// The title comes from the value stored by showPicker.
		setTitleRes(titleRes);
		
		this.picker = (NumberPicker) rootView.findViewById(Ids.number_picker);
		
		this.picker.setMinValue(this.minValue);
		this.picker.setMaxValue(this.maxValue);
		// The starting value is placed on the picker directly, with no shift.
		this.picker.setValue(this.currentValue);
		
		this.picker.setFocusable(false);
		this.picker.setFocusableInTouchMode(false);
	}
}
