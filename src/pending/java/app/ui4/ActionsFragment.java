/*
 * Fills a page built from the actions layout. Once the view exists, four fixed labels get their
 * text from SizeFormatter.formatCount applied to string ids, and the root is passed to
 * RTLHelper.revertView. The setters then each write one field (summary, detail, footer, title,
 * formatted file size, icon glyph) into the root view saved in onViewCreated, so they must be
 * called after it.
 */
package app.ui4;

import android.view.View;

import app.antivirus2.LayoutIds;
import app.antivirus2.StringIds;
import app.antivirus2.ViewIds;
import app.base3.ViewUtils;
import app.config6.FileSize;
import app.support2.SizeFormatter;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class ActionsFragment extends PageContentFragment {

	public View rootView;

	public ActionsFragment() {
		setLayoutId(LayoutIds.actionsLayout);
	}

	@Override
	public void onViewCreated(View rootView2) {
		super.onViewCreated(rootView2);
		// Kept for the setters below, which all look up their target views under this root.
		rootView = rootView2;
		ViewUtils.setText2(rootView, ViewIds.summaryLabelId, SizeFormatter.formatCount(StringIds.summaryLabel));
		ViewUtils.setText2(rootView, ViewIds.detailLabelId, SizeFormatter.formatCount(StringIds.detailLabel));
		ViewUtils.setText2(rootView, ViewIds.footerLabelId, SizeFormatter.formatCount(StringIds.footerLabel));
		ViewUtils.setText2(rootView, ViewIds.reportLabelId, SizeFormatter.formatCount(StringIds.reportLabel));
		RTLHelper.revertView(rootView);
	}

	public void setSummaryText(String summaryText) {
		ViewUtils.setText2(rootView, ViewIds.summaryTextId, summaryText);
	}

	public void setDetailText(String detailText) {
		ViewUtils.setText2(rootView, ViewIds.detailTextId, detailText);
	}

	public void setFooterText(String footerText) {
		ViewUtils.setText2(rootView, ViewIds.footerTextId, footerText);
	}

	public void setStatus(FileSize size) {

		// The FileSize object is turned into display text by SizeFormatter.formatSize before it is
		// written.
		ViewUtils.setText2(rootView, ViewIds.fileSizeId, SizeFormatter.formatSize(size));
	}

	public void setIconRes(int resId) {
		// The icon is set through ViewUtils.setTextResource, so the glyph view receives a resource
		// id as text.
		ViewUtils.setTextResource(rootView, ViewIds.iconGlyphId, resId);

	}

	public void setTitle(String title) {
		ViewUtils.setText2(rootView, ViewIds.titleId, title);
	}
}
