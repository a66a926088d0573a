/*
 * Adds a status text line to the row and derives the row's status level from it: text equal to the
 * expected value gives matchLevel, and any other text gives normalLevel. The expected value and
 * matchLevel come from ItemState. In the free version the line shows a fixed free-version message,
 * and the status setters leave it alone.
 */
package app.widget;

import android.view.View;
import android.widget.TextView;

import config.LicenseType;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Ids;
import app.resid.ResourceIds;
import state.ItemState;

public class TextRowFragment extends StatusRowFragment {
	
	public TextView statusText;
	public int expectedValueRes;
	public StatusLevel normalLevel = StatusLevel.NORMAL;
	public StatusLevel matchLevel = StatusLevel.DISABLED;
	
	@Override
	public void setWindowMode(LicenseType Wmode) {
		super.setWindowMode(Wmode);
		
		if (isFreeVersion() && statusText != null) {
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(ResourceIds.status_free_version);
		}
	}
	
	
	@Override
	public void bindViews(View rootView) {
		super.bindViews(rootView);
		
		statusText = (TextView) rootView.findViewById(Ids.status_text);
	}
	
	
	@Override
	public void applyState(ItemState state) {
		super.applyState(state);
		
		this.expectedValueRes = state.getExpectedValueRes();
		this.matchLevel = state.getMatchLevel();
	}
	
	
	public void setStatusTextRes(int statusTextRes) {
		
		// A zero resource, a missing status view or the free version leave both text and level
		// unchanged.
		if (statusText == null || statusTextRes == 0 || isFreeVersion()) {
			return;
		}
		
		statusText.setText(statusTextRes);
		statusText.setVisibility(View.VISIBLE);
		
		// For example, with expectedValueRes set to status_enabled and matchLevel DISABLED,
		// setting status_enabled gives DISABLED and any other text gives NORMAL.
		setStatusLevel(statusTextRes == this.expectedValueRes ? this.matchLevel : this.normalLevel);
	}
	
	
	public void setStatusText(String statusText) {
		
		if (this.statusText == null || isFreeVersion() || statusText == null) {
			return;
		}
		
		this.statusText.setVisibility(View.VISIBLE);
		this.statusText.setText(statusText);
		
		// With no expected value, the text is shown but the level stays as it is.
		if (this.expectedValueRes == 0) {
			return;
		}
		
		// Compares resolved strings, so text built elsewhere still matches if it reads the same as
		// the expected resource.
		setStatusLevel(statusText.equals(GuiResources.getString(this.expectedValueRes)) ? this.matchLevel : this.normalLevel);
	}
	
	
	public boolean isFreeVersion() {
		// Free version requires both an active UI and the FREE window mode.
		return isUiActive() && getWindowMode() == LicenseType.FREE;
	}
}
