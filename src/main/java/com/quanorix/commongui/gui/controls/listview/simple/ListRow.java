package com.quanorix.commongui.gui.controls.listview.simple;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.logger.Logger;

/**
 * Rows live directly in the parent's LinearLayout, each as two consecutive children: its current
 * view, then its separator. Views are inflated lazily and cached. Selection and visibility set
 * before the row is added are stored and applied in addToLayout.
 */
public class ListRow<T> implements ISimpleListRow<T> {
	public int m_primaryLayoutId;
	public int m_secondaryLayoutId;
	public int m_separatorLayoutId;
	public ListViewFragment<T> m_parent;
	public T m_item;
	public View m_primaryView;
	public View m_secondaryView;
	public View m_separator;
	public ListRow<?> m_addAfter;
	public boolean m_isSelected = false;
	public int m_visibility = View.VISIBLE;
	public boolean m_detailViewActive = false;
	public boolean m_useDetailLayout = false;
	public boolean m_initialized = false;
	public boolean m_addFirstItem;
	
	public OnAddToLayoutListener m_addToLayoutListener;

	public ListRow(ListViewFragment<T> parent, int primaryLayoutId,
			int secondaryLayoutId, int separatorLayoutId, T item, boolean addFirstItem) {
		m_primaryLayoutId = primaryLayoutId;
		m_secondaryLayoutId = secondaryLayoutId;
		m_separatorLayoutId = separatorLayoutId;
		m_parent = parent;
		m_item = item;
		m_addFirstItem = addFirstItem;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addToLayout() {
		// Repeated calls after a successful add do nothing.
		if (!isInitialized()) {
			try {
				LinearLayout parentLayout = m_parent.getRootLayout(); 
				// A row always adds two children, so a lone child cannot be a row and is cleared
				// before inserting.
				if (parentLayout.getChildCount() == 1) {
					parentLayout.removeAllViews();
				}
				if (m_addAfter != null) {
					// Inserts directly after the previous row's separator.
					addToLayout(parentLayout, m_addAfter.getParentLayoutIndex());
				} else {
					// -1 means append at the end.
					addToLayout(parentLayout, m_addFirstItem ? 0 : -1);
				}
			} catch (Exception ex) {
				Logger.error(ListRow.class, "addToLayout() ex:", ex);
			}
		}
	}
	
  /**
   * {@inheritDoc}
   */
  @Override
  public T getItem() {
		return m_item;
	}
	
	/**
	 * Index just past this row's separator. For example, view at 4 and separator at 5 gives 6. A
	 * row not in the layout gives 0.
	 */
	public int getParentLayoutIndex() {
		LinearLayout layout = m_parent.getRootLayout();
		int index;
		if(m_separator != null) {
			index = layout.indexOfChild(m_separator);
		} else {
			index = layout.indexOfChild(getView());
		}
		return index + 1;
	}
	
	public View getPrimaryView() {

		if (m_primaryView == null) {
			LinearLayout parentLayout = m_parent.getRootLayout();		
			// Not attached here; the row decides the insertion index itself.
			m_primaryView = LayoutInflater.from(parentLayout.getContext()).inflate(
					m_primaryLayoutId, parentLayout, false);
			// Tag lets the parent's click listeners find the row from the clicked view.
			m_primaryView.setTag(this);
			if (m_parent.isItemSelectable(m_item)) {
				m_primaryView.setOnClickListener(m_parent);
				m_primaryView.setOnLongClickListener(m_parent);
			}
		}
		return m_primaryView;
	}
	
	public View getSecondaryView() {
		if (m_secondaryView == null) {
			if (m_secondaryLayoutId == m_primaryLayoutId) {
				// Equal ids share one view object, so both caches point to the same view.
				m_secondaryView = getPrimaryView();
			} else {
				LinearLayout parentLayout = m_parent.getRootLayout();	
				m_secondaryView = LayoutInflater.from(parentLayout.getContext()).inflate(
						m_secondaryLayoutId, parentLayout, false);
				m_secondaryView.setTag(this);
				if (m_parent.isItemSelectable(m_item)) {
					m_secondaryView.setOnClickListener(m_parent);
					m_secondaryView.setOnLongClickListener(m_parent);
				}
			}
		}
		return m_secondaryView;
	}
	
	public View getView() {
		return isDetailViewVisible() ? getSecondaryView() : getPrimaryView();
	}
	
	/**
	 * @return the detailViewActive
	 */
	public boolean isDetailViewVisible() {
		// The flag alone does not switch layouts; the two layout ids must also differ.
		return m_detailViewActive && m_primaryLayoutId != m_secondaryLayoutId;
	}
	
	/**
	 * Return true if view for this row was already added to parent layout.
	 * @return boolean
	 */
	public boolean isInitialized() {
		return m_initialized;
	}
	
	/**
	 * Return true if this item is selected. 
	 * @return boolean
	 */
	public boolean isSelected() {
		return m_isSelected;
	}
	
	/**
	 * Remove view/separator of this entity from layout.
	 */
	public void removeFromLayout() {
		if(isInitialized()) {
			LinearLayout parentLayout = m_parent.getRootLayout();
			// After the view is removed, the separator that followed it moves to the same index.
			int index = parentLayout.indexOfChild(getView());
			if(index >= 0) {
				parentLayout.removeViewAt(index);
				if(m_separator != null) {
					parentLayout.removeViewAt(index);
				}
			}
		}
	}

	/**
	 * Set item represented by current view/row.
	 * @param item - new item to represent 
	 */
	public void setItem(T item) {
		m_item = item;
	}

	public View setPrimaryView() {
		View view;
		if (isInitialized()) {
			// Index is read before m_detailViewActive changes, while getView() still returns the
			// view currently shown.
			int index = m_parent.getRootLayout().indexOfChild(getView());
			view = getPrimaryView();
			swapView(index, view);
		} else {
			view = null;
		}
		m_detailViewActive = false;
		return view;
	}
	
	public View setSecondaryView() {
		View view;
		if (isInitialized()) {
			int index = m_parent.getRootLayout().indexOfChild(getView());
			view = getSecondaryView();
			swapView(index, view);
		} else {
			view = null;
		}
		m_detailViewActive = true;
		return view;
	}
	
	/**
	 * Set item to requested selected state.
	 * Note: Don't forget to call {@code notifyDataSetChanged()} if necessary.
	 *
	 * @param value Requested state.
	 * @param useDetailLayout Allow section of detail layout if present.
	 */
	public void setSelected(boolean value, boolean useDetailLayout) {
		// Stored even before the row is added; addToLayout applies it later.
		m_isSelected = value;
		m_useDetailLayout = useDetailLayout;
		// update UI only if we are initialized
		if (isInitialized()) {
			View v = setSelectedInternal(value, useDetailLayout);
			if(v != null) {
				// Rebinds because the swap may have put a different view in place.
				m_parent.onBindItem(m_item, v, IListViewFragment.BindingDirection.EntityToView);
				m_parent.onSelectionChanged(m_item, v);
			}
		}
	}
		
	/**
	 * Set visibility to requested value. We consider 3 main states (VISIBLE, INVISIBLE, GONE).
	 * 
	 * @param visibility - requested visibility to set;
	 */
	public void setVisibility(int visibility) {
		if(isInitialized()) {
			if(m_separator != null) {
				m_separator.setVisibility(visibility);
			}
			if(m_primaryView != null) {
				m_primaryView.setVisibility(visibility);
			}
			if(m_secondaryView != null) {
				m_secondaryView.setVisibility(visibility);
			}
		}
		m_visibility = visibility;
	}
	
	
	/**
	 * Update selected state of the row views and switch between primary and detail layout.
	 * 
	 * @return the view shown for this row.
	 */
	public final View setSelectedInternal(boolean value, boolean useDetailLayout) {
		// Both cached views get the selected flag, so whichever one is swapped in already shows
		// it.
		View view = getView();
		if(value) {
			if (m_primaryView != null) {
				m_primaryView.setSelected(true);
			}
			if (useDetailLayout) {
				view =  setSecondaryView();
			}
			
			if (m_secondaryView != null) {
				m_secondaryView.setSelected(true);
			}
		} else {
			if (m_primaryView != null) {
				m_primaryView.setSelected(false);
			}
			if (m_secondaryView != null) {
				m_secondaryView.setSelected(false);
			}
			// Deselecting always returns to the primary layout.
			view =  setPrimaryView();
		}
		
		m_isSelected = value;
		m_useDetailLayout = useDetailLayout;
		return view;
	}
	
	/**
	 * Replace the child at {@code index} of parent layout with {@code view}.
	 */
	public final void swapView(int index, View view) {
		LinearLayout parentLayout = m_parent.getRootLayout();
		// Does nothing without a layout, when no child is at index, or when the view is already
		// there.
		if(parentLayout != null && parentLayout.getChildAt(index) != null && parentLayout.getChildAt(index) != view) {
			parentLayout.removeViewAt(index);
			parentLayout.addView( view, index);
		}
	}

	public void addToLayout(LinearLayout parentLayout, int viewIndex) {
		// A new separator is inflated on each call.
		m_separator = LayoutInflater.from(parentLayout.getContext()).inflate(
				m_separatorLayoutId, parentLayout, false);
		View view = getView();
		if (viewIndex >= 0) {
			parentLayout.addView(view, viewIndex);
			parentLayout.addView(m_separator, viewIndex + 1);
		} else {
			// add to end of layout
			parentLayout.addView(view);
			parentLayout.addView(m_separator);
		}
		setVisibility(m_visibility);
		// show details and mark item selected
		m_parent.getDataAdapter().onBindItem(m_item, view, IListViewFragment.BindingDirection.EntityToView);
		// Must be set before setSelectedInternal, because setPrimaryView and setSecondaryView swap
		// views only for initialized rows.
		m_initialized = true;
		View shown = setSelectedInternal(m_isSelected, m_useDetailLayout);
		if (shown != null && shown != view) {
			m_parent.getDataAdapter().onBindItem(m_item, shown, IListViewFragment.BindingDirection.EntityToView);
		}
		// Runs last, after selection and visibility have been applied.
		if(m_addToLayoutListener != null) {
			m_addToLayoutListener.onAddToLayout(this);
		}
	}
	
	public interface OnAddToLayoutListener {
		/**
		 * Listener called on {@code addToLayout()} after addition of row into layout.
		 * 
		 * @param row - current row that was added to layout 
		 */
		void onAddToLayout(ListRow<?> row);
	}
}
