/*
 * Wraps one item as a row of an adapter-style list and builds its view through the parent
 * fragment, which inflates layouts and binds data. A row holds a layout type, PRIMARY or
 * SECONDARY, and getView inflates the matching layout or reuses a recycled view tagged with
 * another row. The row whose view is reused gives it up through invalidateCurrentView, so
 * m_currentView points only at the view this row last bound. setSelected changes the layout type,
 * restyles the current view and reports the change to the parent.
 */
package com.quanorix.commongui.gui.controls.listview.android;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.quanorix.commongui.gui.controls.listview.IListRow;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;

public class ListRow<T> implements IListRow<T> {
	public int m_primaryLayoutId;
	public int m_secondaryLayoutId;
	public IListViewFragment.ItemLayoutType m_currentLayoutType = IListViewFragment.ItemLayoutType.PRIMARY;
	public IAndroidListViewFragment<T> m_parent;
	public T m_item;
	public boolean m_isSelected;
	public View m_currentView;
	
	public ListRow(IAndroidListViewFragment<T> parent, int primaryLayoutId, int secondaryLayoutId, T item) {
		
		m_primaryLayoutId = primaryLayoutId;
		m_secondaryLayoutId = secondaryLayoutId;
		m_parent = parent;
		m_item = item; 
	}
	
	/**
	 * Change view based on requested state.
	 * 
	 * @param view
	 * @param isSelected
	 */
	public static void setViewSelectedDrawable(View view, boolean isSelected) {
		int left = view.getPaddingLeft();
		int right = view.getPaddingRight();
		int top = view.getPaddingTop();
		int bottom = view.getPaddingBottom();
		if (!(view.getBackground() instanceof ColorDrawable)) {
			if (isSelected) {
				view.setBackgroundResource(com.quanorix.commoncore.R.drawable.item_selected);
			} else {
				view.setBackgroundResource(com.quanorix.commoncore.R.drawable.list_item_background);
			}
		}
		view.setPadding(left, top, right, bottom);
	}

	public View getCurrentView() {
		return m_currentView;
	}

	@Override
  public T getItem() {
		return m_item;
	}
	
	public IListViewFragment.ItemLayoutType getLayoutType() {
		return m_currentLayoutType;
	}
	
	/**
	 * Return view for non detailed item layout. 
	 * 
	 * @return View  
	 */
	public View getPrimaryView() {
		View v = m_parent.inflate(m_primaryLayoutId);		
		v.setClickable(false);
		v.setLongClickable(false);
		return v;
	}
	
	/**
	 * Return view for detailed item layout (showing details).
	 * 
	 * @return View
	 */
	public View getSecondaryView() {
		// With equal ids this inflates the primary layout, so selection cannot show a different
		// layout.
		if (m_secondaryLayoutId == m_primaryLayoutId) {
			return getPrimaryView();
		} else {
			View v = m_parent.inflate(m_secondaryLayoutId);
			v.setClickable(false);
			v.setLongClickable(false);
			return v;			
		}
	}

	/**
	 * Reuses convertView only if its tagged row has the same layout type. For example, if the tag
	 * holds a PRIMARY row and this row is SECONDARY, that row's m_currentView is cleared and a
	 * fresh secondary view is inflated.
	 */
	public View getView(View convertView) {
		if (convertView == null) {
			convertView = null;
		} else if (convertView.getTag() != null) {
			// Any non-null tag is assumed to be a ListRow, so a tag of another class makes this
			// cast throw.
			ListRow<?> itemHolder = (ListRow<?>) convertView.getTag();
			itemHolder.invalidateCurrentView(convertView);
			if (itemHolder.getLayoutType() != getLayoutType()) {
				convertView = null;
			}
		}

		if (convertView == null) {
			convertView = getView();
		}
		// The recycled view may still carry a selected background from its last row, so it is
		// reset before binding.
		setViewSelectedDrawable(convertView, false);
        convertView.setTag(this);
        convertView.setSelected(m_isSelected);
        // The selected background is applied after binding, so it is the last background change
        // this method makes.
        m_parent.onBindItem(m_item, convertView, IListViewFragment.BindingDirection.EntityToView);
        if (m_isSelected) {
            setViewSelectedDrawable(convertView, true);
        }
        
        m_currentView = convertView;
				
		return convertView;
	}

	public void invalidateCurrentView(View view) {
		if (m_currentView == view) {
			m_currentView = null;
		}
		
	}
	
	public boolean isDetailViewVisible() {
		return getLayoutType() == IListViewFragment.ItemLayoutType.SECONDARY;
	}

	public boolean isSelected() {
		return m_isSelected;
	}

	/**
	 * Change layout type. Allowed values are PRIMARY and SECONDARY.
	 * 
	 * @param type
	 *            - layout type to set to current ListRow
	 */
	public void setLayoutType(IListViewFragment.ItemLayoutType type) {
		m_currentLayoutType = type;
	}

	/**
	 * Set the list item row to primary layout (without detail info).
	 */
	public void setPrimaryView() {
		m_currentLayoutType = IListViewFragment.ItemLayoutType.PRIMARY;
	}

	/**
	 * Does nothing unless the selected state changes, so a repeat call with a different
	 * useDetailLayout has no effect. Only the layout type is updated. m_currentView is not
	 * re-inflated, so a new layout shows only when getView is called again. The parent is notified
	 * even when m_currentView is null.
	 */
	public void setSelected(boolean isSelected, boolean useDetailLayout) {
		if (m_isSelected != isSelected) {
			m_isSelected = isSelected;

		if (isSelected) {
				// SECONDARY is chosen only when detail is requested and the two layout ids differ.
				// Otherwise the row stays PRIMARY.
				setLayoutType(useDetailLayout && m_secondaryLayoutId != m_primaryLayoutId? IListViewFragment.ItemLayoutType.SECONDARY : IListViewFragment.ItemLayoutType.PRIMARY);
		} else {
			setLayoutType(IListViewFragment.ItemLayoutType.PRIMARY);
		}
		
		if (m_currentView != null)
			setViewSelectedDrawable(m_currentView, false);
		// update UI only if we are initialized
			if (m_currentView != null) {
			m_currentView.setSelected(m_isSelected);
			if (m_isSelected) {
					setViewSelectedDrawable(m_currentView, true);
			}
		}
			m_parent.onSelectionChanged(this, m_currentView);
		}
	}

	/**
	 * Return view based on requested layout type.
	 * @return View
	 */
	public final View getView() {
		// Always inflates a new view and never reuses m_currentView.
		return getLayoutType() == IListViewFragment.ItemLayoutType.SECONDARY
		                    ? getSecondaryView()
		                    : getPrimaryView(); 
	}
}
