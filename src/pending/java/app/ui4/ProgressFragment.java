/*
 * Notification data for the progress channel. showProgress picks a priority value from the warning
 * flag and sets the title to the progress title followed by the text.
 */
package app.ui4;

import com.quanorix.app.endpointsecurity.R;

import app.antivirus2.IconResources;
import app.antivirus2.StringIds;
import app.notify2.NotificationData;
import com.quanorix.commongui.androidapi.GuiResources;

public class ProgressFragment extends NotificationData {

	public ProgressFragment() {
		super(StringIds.progressTitle, StringIds.progressTitle, StringIds.progressDescription);

		setChannelType("progress");
	}

	public void showProgress(String text, boolean warning){
		setPriority( warning ? IconResources.iconWarning : R.color.statusOk);
		// For example, the text "40%" gives the progress title string, a space, then "40%"; the
		// body gets "40%" alone.
		setTitle(String.format("%s %s", GuiResources.getString(StringIds.progressTitle), text));
		setText(text);
	}
}
