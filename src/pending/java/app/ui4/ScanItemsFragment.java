/*
 * Lists installed-app entries with multi-selection. bindToView creates an EntryListBase over the
 * list layout with this fragment as the item binder, and bind casts each entry to AppInfo for
 * bindItem. Each row hides its icon, then shows a threat name parsed from the app's source
 * directory and the package name. addItems passes every given AppInfo to the adapter's select.
 */
package app.ui4;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import app.antivirus2.LayoutIds;
import app.antivirus2.ViewIds;
import app.base3.ViewUtils;
import app.data.AppInfo;
import app.list.BaseSelectableList;
import app.list.EntryListBase;
import app.scan7.ThreatName;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class ScanItemsFragment extends PageContentFragment implements SelectionContract.ItemBinder {

	public BaseSelectableList adapter;

	public ScanItemsFragment() {
		setContentLayoutId(R.layout.scan_items_layout);
	}

	/**
	 * The adapter is created in bindToView and released here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		adapter.ensureInitialized();
	}

	@Override
	public void bindToView(View view) {
		super.bindToView(view);

		// A new adapter is built each time bindToView runs. onDestroy, getAdapter and addItems
		// read this field, so they depend on bindToView having run.
		adapter = new EntryListBase(LayoutIds.listLayout, this);
		adapter.attachView(view.findViewById(R.id.itemsListId));
		adapter.setVisible(true);
		adapter.setMultiSelect(true);
	}

	@Override
	public void bind(Object item, View itemView, SelectionContract.BindDirection bindDirection) {
		bindItem((AppInfo) item, itemView, bindDirection);
	}

	public BaseSelectableList getAdapter() {
		return adapter;
	}

	public void bindItem(AppInfo item, View itemView, SelectionContract.BindDirection bindDirection) {

		ImageView iconView = (ImageView) itemView.findViewById(R.id.itemIconId);
		iconView.setVisibility(View.GONE);

		// The row's threat label is derived by ThreatName.parse from getSourceDir, not from a
		// stored scan record.
		ThreatName threatName = ThreatName.parse(item.getSourceDir());
		ViewUtils.setText2(itemView, ViewIds.threatNameId, threatName.getFullName());

		ViewUtils.setText2(itemView, R.id.itemSubtitleId, item.getPackageName());

		RTLHelper.revertView(itemView);
	}


	public void addItems(List itemList) {
		// Unchecked cast: every element must be an AppInfo, otherwise a ClassCastException is
		// thrown inside the loop.
		for(AppInfo item:(List<AppInfo>)itemList){
			adapter.select(item);
		}
	}
}
