/*
 * Shows one recorded scan task. bindScan fills the status label and a ScanSummaryView from the
 * task's fields and hides rows for on-access and "another scan in progress" tasks. It then hands
 * the task's items to applyItems, which fills the list and gives the summary only the items that
 * carry a threat id. Rows are cast to ScanItem and get the list background, and the list is made
 * non-editable when the view is created.
 */
package app.ui4;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.antivirus2.LayoutIds;
import app.antivirus2.StringIds;
import app.antivirus2.ViewIds;
import app.resid.Drawables;
import app.scan7.ScanResult2;
import app.scan8.ScanItem;
import app.scan8.ScanTask;
import com.quanorix.utilities.StringUtils;

public class ScanResultFragment extends ScanListFragment {

	public TextView statusText;
	public ScanSummaryView summaryView;


	public ScanResultFragment() {
		setLayoutId(LayoutIds.scanResultLayout);
	}

	@Override
	public void bindItemView(ScanResult2 item, View itemView) {
		// Every row item must be a ScanItem, otherwise the cast throws.
		bindItem((ScanItem)item, itemView);
	}

	public void bindItem(ScanItem item, View itemView) {
		super.bindItemView(item, itemView);
		itemView.setBackgroundResource(Drawables.listItemBackground);
	}

	public final int getStatusTextRes(ScanTask task) {

		// FIRST_SCAN, SCHEDULED and FAILED_ANOTHER_SCAN_IN_PROGRESS share the scheduled label.
		// UNDEFINED returns 0, which bindScan turns into an empty status text. Unlisted types fall
		// back to the on-demand label.
		switch (task.getScanType()) {
			case ON_ACCESS:
				return StringIds.onAccessLabel;
			case ON_DEMAND:
				return StringIds.onDemandLabel;
			case ON_CHARGING:
				return StringIds.onChargingLabel;
			case FIRST_SCAN:
			case SCHEDULED:
				return StringIds.scheduledLabel;
			case FAILED_ANOTHER_SCAN_IN_PROGRESS:
				return StringIds.scheduledLabel;
			case REMOTE_SCAN:
				return StringIds.remoteScanLabel;
			case UNDEFINED:
				return 0;
			default:
				return StringIds.onDemandLabel;
		}
	}


	/**
	 * Keeps only items whose threat id is non-empty. For example, three items with ids "a", "" and
	 * null give a one-item list; every element must be a ScanItem.
	 */
	public final List withoutHidden(List mockData) {
		List list = new ArrayList();
		for (ScanItem item:(List<ScanItem>)mockData) {
			if(!StringUtils.isNullOrEmpty(item.getThreatId())){
				list.add(item);
			}
		}
		return list;
	}

	public final void applyItems(ScanTask.ScanType scanType, List mockData) {
		// An on-access task whose first item has no threat id goes through replaceItems, which
		// sets the replaced-list hint first. An empty list or any other type goes to plain
		// setItems.
		if (scanType==ScanTask.ScanType.ON_ACCESS && mockData.size() > 0 && StringUtils.isNullOrEmpty(((ScanItem)mockData.get(0)).getThreatId())) {
			replaceItems(mockData);
		} else {
			setItems(mockData);
		}
		// The summary counts only the filtered list, so rows without a threat id appear in the
		// list but not in the summary count.
		summaryView.showThreats(withoutHidden(mockData));
	}

	public void bindScan(ScanTask task) {
		int statusRes = getStatusTextRes(task);
		if (statusRes != 0) statusText.setText(statusRes); else statusText.setText("");
		summaryView.setDateText(task.getCreationTime());
		summaryView.setFileCount(task.getPriority());
		summaryView.setLastScanTime(task.getUpdateTime());
		summaryView.setCheckVisible(task.isEnabled());
		summaryView.setTypeText(task.getFlags());
		summaryView.setSizeVisible(false);
		// For these two types the name and last-scan rows are hidden, and the check row follows
		// isEnabled again.
		if(task.getScanType()== ScanTask.ScanType.FAILED_ANOTHER_SCAN_IN_PROGRESS || task.getScanType()==ScanTask.ScanType.ON_ACCESS){
			summaryView.setNameVisible(false);
			summaryView.setLastScanVisible(false);
			summaryView.setCheckVisible(task.isEnabled());
		}
		if(task.getScanType()==ScanTask.ScanType.ON_ACCESS){
			summaryView.setTypeVisible(false);
		}
		if(task.getScanType()==ScanTask.ScanType.FAILED_ANOTHER_SCAN_IN_PROGRESS){
			summaryView.showMessage(StringIds.anotherScanMessage);
		}
		applyItems(task.getScanType(), task.getItems());

	}


	@Override
	public void onViewCreated(View rootView) {
		super.onViewCreated(rootView);

		summaryView = new ScanSummaryView();
		View rootView3 = rootView.findViewById(ViewIds.resultSummaryId);
		summaryView.bindViews(rootView3);

		getListAdapter().setEditable(false);

		statusText = (TextView) rootView.findViewById(ViewIds.statusTextId);
	}
}
