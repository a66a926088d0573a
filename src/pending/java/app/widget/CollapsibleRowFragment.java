/*
 * A text row with a details view that a click shows or hides, tracked by detailsShown. In the free
 * version, details visibility is not changed.
 */
package app.widget;

import android.view.View;
import android.widget.TextView;

import config.LicenseType;
import app.resid.Ids;

public class CollapsibleRowFragment extends TextRowFragment {
	
	public TextView summaryText;
	public View detailsView;
	public boolean detailsShown;
	
	@Override
	public void notifyClick(int controlId) {
		// Details flip before the inherited click handling runs.
		toggleDetails();
		
		super.notifyClick(controlId);
	}
	
	
	@Override
	public void setWindowMode(LicenseType Wmode) {
		
		if (isFreeVersion()) {
			setDetailsVisible(false);
		}
		
		super.setWindowMode(Wmode);
	}
	
	
	@Override
	public void bindToView(View rootView) {
		super.bindToView(rootView);
		
		summaryText = (TextView) rootView.findViewById(Ids.summary);
		detailsView = rootView.findViewById(Ids.details);
	}
	
	
	public void setDetailsVisible(boolean visible) {
		
		// The view and detailsShown both stay unchanged in the free version or when the layout has
		// no details view.
		if (isFreeVersion()) {
			return;
		}
		
		if (detailsView != null) {
			detailsView.setVisibility(visible ? View.VISIBLE : View.GONE);
			
			this.detailsShown = visible;
		}
	}
	
	
	public void toggleDetails() {
		detailsShown = !detailsShown;
		
		setDetailsVisible(detailsShown);
	}
}
