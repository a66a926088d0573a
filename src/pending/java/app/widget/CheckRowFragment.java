/*
 * Applies the inherited row handling, then copies the status level onto the check box: NORMAL
 * checks it, DISABLED and ATTENTION_REQUIRED clear it, and any other level leaves it unchanged.
 */
package app.widget;

import android.view.View;
import android.widget.CheckBox;

import app.resid.Ids;

public class CheckRowFragment extends TextRowFragment {
	
	public CheckBox checkBox;
	
	@Override
	public void bindToView(View rootView) {
		super.bindToView(rootView);
		
		checkBox = (CheckBox) rootView.findViewById(Ids.check_box);
	}
	
	
	@Override
	public void setStatusLevel(StatusLevel level) {
		super.setStatusLevel(level);
		
		switch (level) {
		case NORMAL:
			checkBox.setChecked(true);
			break;
		case DISABLED:
		case ATTENTION_REQUIRED:
			checkBox.setChecked(false);
			break;
		default:
			break;
		}
	}
}
