/*
 * Dialog content that shows a threat description and the affected URL. The constructor picks the
 * warning layout. bindToView finds the two TextViews and applies RTLHelper.revertView to the whole
 * inflated view. showWarning then fills both views from a category and a URL.
 */
package com.quanorix.antiphishinggui;

import android.view.View;
import android.widget.TextView;

import com.quanorix.antiphishing.R;
import com.quanorix.antiphishingcore.common.entities.AntiphishingResultCategory;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class AntiphishingDialogFragment extends AbstractDialogFragment {

	public TextView m_info;

	public TextView m_url;

	public AntiphishingDialogFragment() {
		super();

		setContentLayoutId(R.layout.antiphishing_warning_dialog);
	}

	@Override
	public void bindToView(View inflatedView) {
		super.bindToView(inflatedView);

		m_info = (TextView) inflatedView.findViewById(R.id.info);
		m_url = (TextView) inflatedView.findViewById(R.id.url);

		RTLHelper.revertView(inflatedView);
	}

	public void showWarning(AntiphishingResultCategory category, String url) {
		if (url == null) {
			// Nothing to show without an URL.
			return;
		}
		String info;
		// PHISHING, MALWARE and SCAM each map to their own string resource. Any other category
		// leaves the description empty while the URL is still shown.
		switch (category) {
		case PHISHING:
			info = GuiResources.getString(R.string.antiphishing_phishing_info);
			break;
		case MALWARE:
			info = GuiResources.getString(R.string.antiphishing_malware_info);
			break;
		case SCAM:
			info = GuiResources.getString(R.string.antiphishing_scam_info);
			break;
		default:
			info = "";
			break;
		}
		m_info.setText(info);

		m_url.setText(url);
	}
}
