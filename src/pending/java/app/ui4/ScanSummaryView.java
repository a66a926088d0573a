/*
 * Holds the text views of a scan summary panel and fills them from a finished ScanReport
 * (bindScanSummary) or a running ScanSession (bindScanProgress). bindViews must run first, since
 * it stores every view looked up under the given root in the fields all other methods use. The two
 * binders swap visible rows: the path row shows during progress, and the date and time rows show
 * after completion. showThreats sets the count and result message from a list of scan results;
 * showMessage replaces that message with warning-coloured text.
 */
package app.ui4;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.quanorix.commongui.gui.common.fragments.ViewBinderFragment;

import app.antivirus.ui.MenuDescriptors;
import app.antivirus2.StringIds;
import app.antivirus2.ViewIds;
import app.base3.ViewUtils;
import app.overlay.DateTimeUtils;
import app.resid.Colors;
import app.scan7.ScanReport;
import app.scan7.ScanSession;
import app.scan7.ThreatName;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.utilities.StringUtils;

public class ScanSummaryView extends ViewBinderFragment {
	public View rootView5;
	public TextView pathView;
	public TextView checkView;
	public TextView nameView;
	public TextView nameLabelView;
	public TextView lastScanView;
	public TextView lastScanLabelView;
	public TextView countView;
	public TextView messageView;
	public TextView dateView;
	public TextView timeView;
	public TextView typeView;
	public TextView typeLabelView;
	public TextView sizeView;
	public TextView sizeLabelView;

	/**
	 * Each view is looked up once here; the setters below write to these fields without looking
	 * them up again.
	 */
	public void bindViews(View rootView2) {
		pathView = (TextView) rootView2.findViewById(ViewIds.pathId);
		checkView = (TextView) rootView2.findViewById(ViewIds.checkId);

		nameView = (TextView) rootView2.findViewById(ViewIds.nameId);
		nameLabelView = (TextView) rootView2.findViewById(ViewIds.nameLabelId);

		lastScanView = (TextView) rootView2.findViewById(ViewIds.lastScanId);
		lastScanLabelView = (TextView) rootView2.findViewById(ViewIds.lastScanLabelId);


		countView = (TextView) rootView2.findViewById(ViewIds.countId);
		messageView = (TextView) rootView2.findViewById(ViewIds.messageId);

		dateView = (TextView) rootView2.findViewById(ViewIds.dateId);
		timeView = (TextView) rootView2.findViewById(ViewIds.timeId);

		typeView = (TextView) rootView2.findViewById(ViewIds.typeId);
		typeLabelView = (TextView) rootView2.findViewById(ViewIds.typeLabelId);

		sizeView = (TextView) rootView2.findViewById(ViewIds.sizeId);
		sizeLabelView = (TextView) rootView2.findViewById(ViewIds.sizeLabelId);

		rootView5 = rootView2;
		RTLHelper.revertView(rootView2);
	}

	public void setLastScanVisible(boolean visible) {
		ViewUtils.setVisible(lastScanView, visible);
		ViewUtils.setVisible(lastScanLabelView, visible);
	}

	public void setPathVisible(boolean visible) {
		ViewUtils.setVisible(pathView, visible);
	}

	public void showThreats(List threats) {
		// For an empty list, the count is hidden and the neutral no-items message is shown,
		// skipping the severity checks.
		if (threats.isEmpty()) {
			countView.setVisibility(View.GONE);
			ViewUtils.setTextColorRes(messageView, Colors.neutralText);
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(StringIds.noScanItemsText);
			return;
		}

		// threatsFoundText is used only when some item is of type APP_UNWNT or APP_UNSAFE. Other
		// detections are still counted but get noThreatsText.
		boolean hasDetections = ThreatUiHelper.hasThreats(threats);
		// Both texts take the warning colour only when the highest severity is exactly
		// SCAN_WARNING; any other result uses the ok colour. getHighestLevel casts each element,
		// so the list must hold ScanResult2 items.
		boolean suspicious = ThreatUiHelper.getHighestLevel(threats) == ThreatName.ThreatSeverity.SCAN_WARNING;
		ViewUtils.setTextColorRes(messageView, suspicious ? Colors.warningText : Colors.okText);
		ViewUtils.setTextColorRes(countView, suspicious ? Colors.warningText : Colors.okText);
		countView.setVisibility(View.VISIBLE);
		// Counts every item in the list, whether dangerous or not; for example, two items show
		// "2".
		countView.setText(String.valueOf(threats.size()));
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(hasDetections ? StringIds.threatsFoundText : StringIds.noThreatsText);
	}

	/**
	 * Finished-scan layout: the path is hidden and date and time are shown. The name row shows
	 * report.getProgress() through setFileCount. The type row takes the MenuDescriptors label for
	 * the report depth, and the size row the ScanTypeLabels label for the report type. The threat
	 * summary uses getVisibleThreats, whereas ScanProgressFragment fills its list with
	 * getActiveThreats.
	 */
	public void bindScanSummary(ScanReport report) {
		setPathVisible(false);
		setDateVisible(true);
		setLastScanTime(report.getStartTime());
		setFileCount(report.getProgress());
		setDateText(report.getDate().getTime());
		setCheckVisible(report.getFinished());
		typeView.setText(MenuDescriptors.findById(report.getDepth()).getLabel());
		sizeView.setText(ScanTypeLabels.getLabel(report.getType()));
		List threats = report.getVisibleThreats();
		showThreats(threats);

	}

	/**
	 * Running-scan layout: the path row shows the session name and the date rows are hidden. The
	 * name row shows getLevel, and the last-scan row shows the timestamp. The threat count and
	 * message are not touched here.
	 */
	public void bindScanProgress(ScanSession session) {
		setPathVisible(true);
		setDateVisible(false);

		pathView.setText(session.getName());
		setFileCount(session.getLevel());

		setLastScanTime(session.getTimestamp());
	}

	public void setCheckVisible(boolean visible) {
		ViewUtils.setVisible(checkView, visible);
	}



	public void setLastScanTime(long time) {
		lastScanView.setText(DateTimeUtils.formatHoursMinutesSeconds(time));
	}


	/**
	 * Shows the resource text in warning colour and hides the count; it stays until the next
	 * showThreats call rewrites the message.
	 */
	public void showMessage(int resId) {
		messageView.setVisibility(View.VISIBLE);
		ViewUtils.setTextColorRes(messageView, Colors.warningText);
		messageView.setText(resId);
		countView.setVisibility(View.GONE);
	}


	/**
	 * Setting the date text also makes both the date and time views visible, although the time
	 * view gets no text here.
	 */
	public void setDateText(long creationTime) {
		setDateVisible(true);
		dateView.setText(DateTimeUtils.formatDateTime(creationTime));
	}

	public void setDateVisible(boolean visible) {
		ViewUtils.setVisible(dateView, visible);
		ViewUtils.setVisible(timeView, visible);
	}

	/**
	 * Formatted with "%d", so 1234 is shown as "1234".
	 */
	public void setFileCount(int fileCount) {
		nameView.setText(StringUtils.format("%d", fileCount));
	}


	public void setNameVisible(boolean visible) {
		ViewUtils.setVisible(nameView, visible);
		ViewUtils.setVisible(nameLabelView, visible);
	}

	/**
	 * The depth value is used as an id for MenuDescriptors.findById, and that entry's label is
	 * shown.
	 */
	public void setTypeText(int depth) {

		typeView.setText(MenuDescriptors.findById(depth).getLabel());
	}

	public void setTypeVisible(boolean visible) {
		ViewUtils.setVisible(typeView, visible);
		ViewUtils.setVisible(typeLabelView, visible);
	}

	public void setSizeVisible(boolean visible) {
		ViewUtils.setVisible(sizeView, visible);
		ViewUtils.setVisible(sizeLabelView, visible);
	}


}
