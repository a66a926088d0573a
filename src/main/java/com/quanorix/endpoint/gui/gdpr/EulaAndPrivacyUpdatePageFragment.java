/*
 * Content fragment for the EULA and privacy update page. It formats the page text from one
 * template filled with two link captions. It turns the link markup into clickable spans and
 * forwards each link click to whichever listener the controller has set.
 */
package com.quanorix.endpoint.gui.gdpr;

import com.quanorix.endpoint.R;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.rtf.OnLinkClickedListener;
import com.quanorix.commongui.androidapi.rtf.RichTextFormatter;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class EulaAndPrivacyUpdatePageFragment extends PageContentFragment {
	public OnLinkClickedListener m_onLinkClickedListener;

	public EulaAndPrivacyUpdatePageFragment() {
		setContentLayoutId(R.layout.gdpr_eula_and_privacy_update_page_content);
	}

	@Override
	public void bindToView(View rootView) {
		super.bindToView(rootView);

		TextView textview = rootView.findViewById(R.id.gdpr_eula_and_privacy_update_content);
		// The fragment itself handles plain clicks on the text view, separately from clicks on the
		// links.
		textview.setOnClickListener(this);

		String mainText = GuiResources.getString(
			R.string.gdpr_update_page_content,
			GuiResources.getString(R.string.gdpr_update_page_content_eula),
			GuiResources.getString(R.string.gdpr_update_page_content_privacy));

		// The lambda reads the listener field at click time, not at bind time. A listener set
		// after bindToView still receives clicks, and clicks made before any listener is set are
		// dropped.
		textview.setText(
			RichTextFormatter.formatLinks(
				mainText,
				aLink -> {
					if (null != m_onLinkClickedListener) {
						m_onLinkClickedListener.onLinkClicked(aLink);
					}
				}));
		// Without a link movement method the text view does not pass taps on to the link spans.
		textview.setMovementMethod(LinkMovementMethod.getInstance());

		RTLHelper.revertView(rootView);
	}

	public void setOnLinkClickedListener(OnLinkClickedListener onLinkClickedListener) {
		m_onLinkClickedListener = onLinkClickedListener;
	}

}
