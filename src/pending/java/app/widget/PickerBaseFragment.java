/*
 * Shared base for the picker dialogs. Closing goes through the back-press handling, and applyView
 * runs the touch check on the layout before attaching it, ignoring the check's result.
 */
package app.widget;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.AbstractPageFragment;

public abstract class PickerBaseFragment extends AbstractPageFragment {
	
	public void confirmAndClose() {
		onBackPressed();
	}
	
	
	public boolean canProceed() {
		return isKeyConsumed();
	}
	
	
	public boolean validateView(View layoutView) {
		return isTouchConsumed(layoutView);
	}
	
	
	public void applyView(View layoutView) {
		
		validateView(layoutView);
		
		attachView(layoutView);
	}
}
