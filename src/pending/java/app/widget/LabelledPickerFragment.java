/*
 * A number picker dialog whose first slot shows a text label for a default value, followed by the
 * numbers minValue to maxValue. Values are shifted by one between the caller's range and the
 * picker's range: nextValue maps the current value in when the views are bound, and previousValue
 * maps the choice back when OK is pressed. bindViews reads the title stored by showPicker.
 */
package app.widget;

import android.view.View;

import app.base3.MenuActions;
import com.quanorix.commongui.gui.controls.fragments.NumberPicker;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Ids;
import app.resid.Layouts;

public class LabelledPickerFragment extends PickerBaseFragment {
	
	public interface PickListener {
		
		void onValuePicked(int value);
	}
	
	
	public int currentValue;
	public int minValue;
	public int maxValue;
	public int wrapValue;
	public int defaultLabelRes;
	
	public NumberPicker picker;
	
	public int titleRes;
	public PickListener listener;
	
	
	public LabelledPickerFragment(int currentValue, int minValue, int maxValue, int defaultValue, int defaultLabelRes) {
		setLayoutId(Layouts.picker_dialog);
		
		this.currentValue = currentValue;
		
		this.minValue = minValue;
		this.maxValue = maxValue;
		
		this.wrapValue = defaultValue;
		this.defaultLabelRes = defaultLabelRes;
	}
	
	
	@Override
	public void notifyClick(int controlId) {
		if (controlId == MenuActions.OK.getResolvedId()) {
			if (this.listener != null) {
				// The picker position is mapped back, so choosing the default label reports
				// wrapValue.
				this.listener.onValuePicked(previousValue(this.picker.getValue()));
			}
			confirmAndClose();
			
			
		} else if (controlId == MenuActions.CANCEL.getResolvedId()) {
			confirmAndClose();
			
		} else {
			super.notifyClick(controlId);
		}
	}
	
	
	// The first label shows the default value; the rest are the numbers from minValue to maxValue.
	public final String[] buildLabels() {
		// One slot per number plus one for the default: minValue 1 and maxValue 10 give 11 labels,
		// the default label followed by "1" to "10".
		String[] labels = new String[this.maxValue + 2 - this.minValue];
		labels[0] = GuiResources.getString(this.defaultLabelRes);
		for (int i = 1; i < labels.length; i++) {
			labels[i] = Integer.toString(this.minValue + i - 1);
		}
		return labels;
	}
	
	
	public final int nextValue(int value) {
		// With minValue 1 and wrapValue 0, the value 0 maps to picker position 1 (the default
		// label) and 5 maps to 6 (the label "5").
		if (value == this.wrapValue) {
			return this.minValue;
		} else {
			return value + 1;
		}
	}
	
	
	public final int previousValue(int value) {
		// Inverse of nextValue: position minValue means the default, and any other position is one
		// above the number it shows.
		if (value == this.minValue) {
			return this.wrapValue;
		} else {
			return value - 1;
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
		
		setTitleRes(this.titleRes);
		
		forwardResult(MenuActions.CANCEL, MenuActions.OK);
		
		this.picker = (NumberPicker) rootView.findViewById(Ids.number_picker);
		
		this.picker.setMinValue(this.minValue);
		// The extra top position makes room for the default slot, so the picker range has the same
		// length as the labels array.
		this.picker.setMaxValue(this.maxValue + 1);
		this.picker.setValue(nextValue(this.currentValue));
		
		this.picker.setFocusable(false);
		this.picker.setFocusableInTouchMode(false);
		
		this.picker.setDisplayedValues(buildLabels());
	}
}
