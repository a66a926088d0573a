/*
 * Status notification data. The three label strings are resolved once per instance. showStatus
 * derives the priority, subtext, text and title from the infected and warning flags and stores the
 * request code.
 */
package app.ui4;

import com.quanorix.app.endpointsecurity.R;

import app.antivirus2.IconResources;
import app.antivirus2.StringIds;
import app.notify2.NotificationData;
import com.quanorix.commongui.androidapi.GuiResources;

public class StatusFragment extends NotificationData {

	public final String cleanText = GuiResources.getString(StringIds.statusActiveText);
	public final String infectedText = GuiResources.getString(StringIds.infectedStatusText);
	public final String warningText = GuiResources.getString(StringIds.warningStatusText);

	public StatusFragment() {
		setPriority(IconResources.iconWarning );
		setRequestId(0);
	}

	public void showStatus(String statusText, int requestCode, boolean infected, boolean warning){
		if(statusText==null){
			statusText = "";
		}
		// Infected takes precedence over warning; with both flags false the priority value is
		// R.color.statusOk.
		setPriority(infected ? IconResources.iconSettings : warning ? IconResources.iconWarning : R.color.statusOk);
		setSubtext(infected ? infectedText : cleanText);
		// When infected, the caller's text is replaced by the warning status string.
		setText(infected ? warningText : statusText);
		// The title copies the subtext, so setSubtext must run before this line.
		setTitle(getSubtext());
		setRequestId(requestCode);
	}
}
