/*
 * Shows a checkable, sorted list of category entities and counts how many are checked, so the page
 * is valid only while at least one is. bindToView creates the inner list fragment that onBindItem
 * fills. Each checkbox carries its entity as a tag, and onCheckedChanged writes the new state into
 * that entity and adjusts the shared count before revalidating. Saved state stores the positions
 * of enabled entities. Restoring it enables those positions again and resets the count from them.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolgui.common.entities.AppControlGuiEntity;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.ListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class CategoryBlacklistEditorFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<AppControlGuiEntity>, CompoundButton.OnCheckedChangeListener
{
	public TextView m_headingText;
	/**
	 * Number of checked entities; validate needs it above zero, and only checkbox events and state
	 * restore change it.
	 */
	public int m_checkedItemsCount = 0;

	public ListViewFragment<AppControlGuiEntity> m_itemsListFragment;

	public CategoryBlacklistEditorFragment()
	{
		setContentLayoutId(R.layout.app_control_page_category_rule_editor);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);

		m_headingText = (TextView)view.findViewById(R.id.heading_text);

		m_itemsListFragment = new SimpleListViewFragment<AppControlGuiEntity>(R.layout.app_control_category_item, this);
		m_itemsListFragment.setShowLoadingIndicator(true);
		m_itemsListFragment.bindToView(view.findViewById(R.id.category_items_list));
		m_itemsListFragment.setShowDuplicitRecords(true);
	}

	public List<AppControlGuiEntity> getItems()
	{
		return m_itemsListFragment.getAllItems();
	}

	public IListViewFragment<AppControlGuiEntity> getListViewFragment()
	{
		return m_itemsListFragment;
	}

	@Override
	public void onBindItem(AppControlGuiEntity item, View itemView, IListViewFragment.BindingDirection direction)
	{
		TextView textView = (TextView)itemView.findViewById(R.id.item_title);
		textView.setText(item.getResId());

		TextView subText = (TextView)itemView.findViewById(R.id.description);
		subText.setText(item.getDetailText());
		subText.setVisibility(View.VISIBLE);

		// A positive icon id is the only case that sets and shows the icon; otherwise the icon
		// view is left as it was.
		if(item.getIconId() > 0)
		{
			ImageView imageView = (ImageView)itemView.findViewById(R.id.item_icon);
			imageView.setImageResource(item.getIconId());
			imageView.setVisibility(View.VISIBLE);
		}

		CheckBox checkbox = (CheckBox)itemView.findViewById(R.id.item_checkbox);
		// The entity rides on the checkbox tag so onCheckedChanged can tell which entity a toggle
		// belongs to.
		checkbox.setTag(item);
		checkbox.setChecked(item.isEnabled());
		checkbox.setOnCheckedChangeListener(this);
		RTLHelper.revertView(itemView);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Buttons without an entity tag are ignored, so only checkboxes bound in onBindItem change
		// the count.
		if(buttonView.getTag() instanceof AppControlGuiEntity)
		{
			((AppControlGuiEntity)buttonView.getTag()).setEnabled(isChecked);

			if(isChecked)
			{
				m_checkedItemsCount++;
			}
			else
			{
				m_checkedItemsCount--;
			}

			validate();
		}
	}

	@Override
	public void onRestoreState(StateReader<FragmentStateKey> state)
	{
		super.onRestoreState(state);

		if(m_itemsListFragment != null)
		{
			m_itemsListFragment.onRestoreState(state);

			LinkedList<Integer> checked = state.readIntList(FragmentStateKey.SELECTED_ITEMS);

			// Indices are positions in getAllItems, so they match only if the list holds the same
			// items in the same order as when saved; e.g. saved [0, 2] enables the first and third
			// entities and sets the count to 2.
			for (Integer selIndex : checked)
			{
				AppControlGuiEntity entity = m_itemsListFragment.getAllItems().get(selIndex);
				entity.setEnabled(true);
				m_itemsListFragment.rebindItem(entity);
			}

			m_checkedItemsCount = checked.size();

			validate();
		}
	}

	@Override
	public void onSaveState(StateWriter<FragmentStateKey> state)
	{
		super.onSaveState(state);

		if(m_itemsListFragment != null)
		{
			m_itemsListFragment.onSaveState(state);

			List<Integer> checked = new ArrayList<Integer>();

			int i = 0;

			// Records the list position of every enabled entity, in list order.
			for (AppControlGuiEntity entity : m_itemsListFragment.getAllItems())
			{
				if(entity.isEnabled())
				{
					checked.add(i);
				}
				i++;
			}
			state.writeIntList(FragmentStateKey.SELECTED_ITEMS, checked);
		}
	}

	public void setHeadingText(int resId)
	{
		m_headingText.setText(resId);
	}

	/**
	 * Sorts the caller's list in place before handing it on: entities that are not sortable go
	 * first and keep their relative order because Collections.sort is stable, and the rest follow
	 * ordered by header text; e.g. [B, X unsortable, A] becomes [X, A, B].
	 */
	public void setItems(List<AppControlGuiEntity> items)
	{
		//making categories & apps sorted in the listview
		Collections.sort(items, new Comparator<AppControlGuiEntity>()
		{
			@Override
			public int compare(AppControlGuiEntity lhs, AppControlGuiEntity rhs)
			{
				if (!lhs.isSortable())
					return rhs.isSortable() ? -1 : 0;

				if (!rhs.isSortable())
					return 1;

				return lhs.getHeaderText().compareTo(rhs.getHeaderText());
			}
		});

		m_itemsListFragment.setItems(items);
	}

	@Override
	public void validate()
	{
		boolean isValid = (m_checkedItemsCount > 0);
		onValidStateChanged(isValid);
	}
}
