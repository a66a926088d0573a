/*
 * Shows a single line of text built from a string-format resource and one substitution. The view
 * is inflated from fragment_formatted_message and mirrored for right-to-left languages.
 */
package app.ui8;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Ids;
import app.resid.Layouts;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.AbstractPageFragment;

public class FormattedMessageFragment extends AbstractPageFragment {

	public TextView messageView;

	public FormattedMessageFragment() {
		setLayoutResource(Layouts.fragment_formatted_message);
	}

	/**
	 * Only valid after onViewCreated. The format needs one string placeholder, e.g. "Found %s"
	 * with "3 files" gives "Found 3 files".
	 */
	public void setFormattedMessage(int idOfStringFormat, String substitutionText) {

		// A format with no placeholder comes back unchanged, because String.format ignores extra
		// arguments. A null substitutionText is printed as "null".
		String label = String.format(GuiResources.getString(idOfStringFormat), substitutionText);
		messageView.setText(label);
	}

	@Override
	public void onViewCreated(View view) {
		super.onViewCreated(view);

		// messageView stays null until this runs.
		messageView = (TextView) view.findViewById(Ids.formatted_message_text);

		RTLHelper.revertView(view);
	}

}
