/*
 * Shows the antispam call history: bindToView creates a single-select list with this class as its
 * data adapter, and onBindItem renders each history entry with name, number, date, direction icon
 * and optional detail text. Entries dated after the time passed to setLastUpdateTime are drawn as
 * new, in bold, and blocked new entries also get an attention background. The two filter buttons
 * only carry a selected state here, and their clicks go to this fragment as listener.
 */
package com.quanorix.antispamgui.antispam.fragments;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quanorix.antispam.R;
import com.quanorix.antispamcore.common.entities.AntispamHistoryItem;
import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public class HistoryMainPageFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<AntispamHistoryItem> {

	public Button m_blockedItemsButton;
	public Button m_allItemsButton;
	public SimpleListViewFragment<AntispamHistoryItem> m_itemsListFragment;
	/**
	 * Defaults to 0, so until setLastUpdateTime is called every entry with a positive date counts
	 * as new.
	 */
	public long m_lastUpdateTime;

	public HistoryMainPageFragment() {
		super();
		setContentLayoutId(R.layout.antispam_page_history_main);
	}

	@Override
	public void bindToView(View view) {
		super.bindToView(view);
		m_blockedItemsButton = (Button) view.findViewById(R.id.blocked_items_button);
		m_blockedItemsButton.setOnClickListener(this);
		m_allItemsButton = (Button) view.findViewById(R.id.all_items_button);
		m_allItemsButton.setOnClickListener(this);
		m_itemsListFragment = new SimpleListViewFragment<>(R.layout.antispam_list_history_item, R.layout.antispam_list_history_item_detail, this);
		m_itemsListFragment.setShowLoadingIndicator(true);
		m_itemsListFragment.bindToView(view.findViewById(R.id.list_layout));
		m_itemsListFragment.setMultiSelect(false);
		m_itemsListFragment.setShowDuplicitRecords(true);
		// Neither filter button starts selected.
		unselectButtons();
	}

	public SimpleListViewFragment<AntispamHistoryItem> getListViewFragment() {
		return m_itemsListFragment;
	}

	public void setAllItemsButtonSelected(boolean selected) {
		m_allItemsButton.setSelected(selected);
	}

	public void setBlockedItemsButtonSelected(boolean selected) {
		m_blockedItemsButton.setSelected(selected);
	}

	public void setItemsList(List<AntispamHistoryItem> itemsList) {
		// A null list is ignored, leaving the previous items shown.
		if (itemsList != null) {
			m_itemsListFragment.setItems(itemsList);
		}
	}

	/**
	 * Setter that is called from outside to let history fragment know that history was already opened.
	 * Helps to say which items are "new" to user.
	 *
	 * @param value time in milliseconds
	 */
	public void setLastUpdateTime(long value) {
		m_lastUpdateTime = value;
	}

	public void unselectButtons() {
		m_allItemsButton.setSelected(false);
		m_blockedItemsButton.setSelected(false);
	}

	// IDataAdapter
	@Override
	public void onBindItem(AntispamHistoryItem item, View layout, IListViewFragment.BindingDirection direction) {
		String name = item.getName();
		String phone = item.getNumber();

		TextView nameLabel = (TextView) layout.findViewById(R.id.name_label);

		// An empty name falls back to a label: hidden-number text when the phone is also empty,
		// and unknown-number text when only the name is missing.
		if (StringUtils.isNullOrEmpty(name)) {
			if (StringUtils.isNullOrEmpty(phone)) {
				ViewUtils.setText(layout, R.id.name_label, R.string.antispam_hidden_number);
			} else {
				ViewUtils.setText(layout, R.id.name_label, R.string.antispam_unknown_number);
			}
		} else {
			ViewUtils.setText(layout, R.id.name_label, name);
		}

		ViewUtils.setText(layout, R.id.phone_number, phone);


		// Only an entry strictly newer than the last update time counts as new; one dated exactly
		// at it is drawn normally.
		if (m_lastUpdateTime < item.getDate()) {
			nameLabel.setTypeface(null, Typeface.BOLD);
			if (item.getBlockedState() == AntispamHistoryItem.BlockedState.BLOCKED) {
				// Padding is saved and restored because setBackgroundResource applies the
				// drawable's own padding to the view, which would shift the row contents.
				int[] padding = {layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom()};
				layout.setBackgroundResource(R.drawable.item_background_attention);
				layout.setPadding(padding[0], padding[1], padding[2], padding[3]);
			}
		} else {
			nameLabel.setTypeface(null, Typeface.NORMAL);
		}

		ViewUtils.setText(layout, R.id.log_date_time, DateTimeUtils.formatShortDateTime(item.getDate()));

		int iconResId;
		// Any direction other than IN gets an outgoing icon, and blocked entries use the red
		// variant.
		if (item.getDirection() == AntispamHistoryItem.Direction.IN) {
			if (item.getBlockedState() == AntispamHistoryItem.BlockedState.BLOCKED) {
				iconResId = R.drawable.menu_icon_call_in_red;
			} else {
				iconResId = R.drawable.menu_icon_call_in;
			}
		} else {
			if (item.getBlockedState() == AntispamHistoryItem.BlockedState.BLOCKED) {
				iconResId = R.drawable.menu_icon_call_out_red;
			} else {
				iconResId = R.drawable.menu_icon_call_out;
			}
		}
		ViewUtils.setImage(layout, R.id.type_icon, iconResId);

		// Detail content is set only when the list shows the detail view for this layout, and
		// empty content hides the details block.
		if (m_itemsListFragment.isDetailViewVisible(layout)) {
			String content = item.getContent();
			if (!StringUtils.isNullOrEmpty(content)) {
				layout.findViewById(R.id.details_layout).setVisibility(View.VISIBLE);
				ViewUtils.setText(layout, R.id.details, content);
			} else {
				layout.findViewById(R.id.details_layout).setVisibility(View.GONE);
			}
		}
		// Called after all content is set on the row.
		RTLHelper.revertView(layout);
	}

}
