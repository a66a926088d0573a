/*
 * Base for scan result lists. onViewCreated finds the empty-message and actions views and builds a
 * multi-select EntryListBase. That adapter binds rows through the inner ScanItemBinder into
 * bindItemView, which subclasses extend. addItemIfNew, removeItem, setItems and replaceItems all
 * end in updateEmptyState, which refreshes the actions panel and hint text. Every other method
 * reads listAdapter, which exists only after onViewCreated.
 */
package app.ui4;

import android.view.View;

import java.util.List;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

import app.antivirus2.LayoutIds;
import app.antivirus2.StringIds;
import app.antivirus2.ViewIds;
import app.list.EntryListBase;
import app.resid.ResourceIds;
import app.scan7.ScanResult2;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public abstract class ScanListFragment extends CompositeFragment {

	public View emptyMessageView;
	public View actionsView;
	public EntryListBase listAdapter;

	/**
	 * Row binding shared by all subclasses. Overriders call super first and then adjust the row.
	 */
	public void bindItemView(ScanResult2 item, View itemView) {
		ThreatUiHelper.bindThreatView(item, itemView, false);
		RTLHelper.revertView(itemView);
	}

	public List getItems() {
		return listAdapter.getSelection();
	}

	@Override
	public void release() {
		listAdapter.ensureInitialized();
	}

	public int getItemCount() {
		return listAdapter.getCount2();
	}


	public EntryListBase getListAdapter() {
		return listAdapter;
	}

	/**
	 * Row layout passed to the adapter in onViewCreated; a subclass can override it to change the
	 * layout of each row.
	 */
	public int getLayoutId() {
		return LayoutIds.listLayout;
	}

	/**
	 * containsEntity keeps duplicates out, so repeated progress updates carrying the same result
	 * insert it once. The empty state is refreshed only when something was actually inserted.
	 */
	public void addItemIfNew(ScanResult2 item) {
		if (!listAdapter.containsEntity(item)) {
			listAdapter.insertEntity(item, true);
			updateEmptyState();
		}
	}

	public void updateEmptyState() {
		boolean nonEmpty = getItemCount() > 0;
		// Nothing is updated when the layout has no actions view. The empty message view is looked
		// up again from the root on each call.
		if (actionsView != null) {
			actionsView.setVisibility(nonEmpty ? View.VISIBLE : View.GONE);
			emptyMessageView = getRootView().findViewById(ViewIds.emptyMessageId);
			if(emptyMessageView!=null){
				List items = getItems();
				// hasThreats is true only for APP_UNWNT or APP_UNSAFE items, so a list holding
				// only other detections still gets listHintEmpty.
				boolean hasThreats = ThreatUiHelper.hasThreats(items);

				addHiddenChild(emptyMessageView, hasThreats ? StringIds.listHintWithItems : StringIds.listHintEmpty);
			}
		}
	}

	public void removeItem(ScanResult2 item) {
		listAdapter.select(item);
		updateEmptyState();
	}

	public void replaceItems(List mockData) {
		// The replaced hint is set first. updateEmptyState then passes the message view to
		// addHiddenChild again whenever an actions view exists.
		addHiddenChild(emptyMessageView, ResourceIds.listHintReplaced);
		listAdapter.setItems(mockData);
		updateEmptyState();
	}

	public void setItems(List mockData) {
		listAdapter.setItems(mockData);
		updateEmptyState();

	}

	@Override
	public void onViewCreated(View view) {
		super.onViewCreated(view);
		emptyMessageView = view.findViewById(ViewIds.emptyMessageId);
		actionsView = view.findViewById(ViewIds.actionsId);
		listAdapter = new EntryListBase(getLayoutId(), new ScanItemBinder());
		listAdapter.attachView(view.findViewById(ViewIds.listId));
		listAdapter.setVisible(false);
		listAdapter.setMultiSelect(true);
	}

	public class ScanItemBinder implements SelectionContract.ItemBinder {
		@Override
		public void bind(Object item, View itemView, SelectionContract.BindDirection bindDirection) {
			bindItem((ScanResult2)item, itemView, bindDirection);
		}

		public void bindItem(ScanResult2 item, View itemView, SelectionContract.BindDirection bindDirection) {
			bindItemView(item, itemView);
		}
	}
}
