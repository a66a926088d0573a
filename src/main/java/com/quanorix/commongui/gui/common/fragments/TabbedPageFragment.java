package com.quanorix.commongui.gui.common.fragments;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.quanorix.commoncore.R;

/**
 * Data for subpage that has tabbed button header
 */

public class TabbedPageFragment extends PageContentFragment {

	public ViewGroup m_buttonsHolder;
	public HorizontalScrollView m_tabBarScrollView;
	public View m_selectedButton;

	public ViewGroup m_contentView;
	public ContainerFragment m_contentFragment;

	public TabbedPageFragment() {
		setContentLayoutId(R.layout.page_group);
	}

	/**
	 * Requires bindToView and loadButtons to have run; if no view has pageId, findViewById returns
	 * null and setOnClickListener throws.
	 */
	public void bindButton(int pageId) {
		View view = m_buttonsHolder.findViewById(pageId);
		// The scroller is looked up again on every bind. It stays null when the button layout has
		// no tab_bar_scroller, and scrolling is then skipped.
		m_tabBarScrollView = (HorizontalScrollView) m_buttonsHolder.findViewById(R.id.tab_bar_scroller);
		view.setOnClickListener(this);
	}

	public void bindContentView(ContainerFragment view) {
		m_contentFragment = view;
		// m_contentView is set in bindToView, so this must be called after it.
		m_contentFragment.bindToView(m_contentView);
	}

	@Override
	public void bindToView(View view) {
		super.bindToView(view);
		m_buttonsHolder = (ViewGroup) view.findViewById(R.id.page_group_buttons);
		m_contentView = (ViewGroup) view.findViewById(R.id.subpage_content);
	}

	public void loadButtons(int buttonLayoutResource) {
		LayoutInflater inflater = LayoutInflater.from(m_buttonsHolder.getContext());
		inflater.inflate(buttonLayoutResource, m_buttonsHolder, true);
	}

	/**
	 * Marks the button with given view ID as selected and scrolls it into view.
	 * 
	 * @param buttonId ID of button that is leading to page you want to see.
	 */
	public void selectButton(int buttonId) {
		// Only one button is selected at a time; the previous one is cleared before the new one is
		// marked.
		if (m_selectedButton != null)
			m_selectedButton.setSelected(false);
		m_selectedButton = m_buttonsHolder.findViewById(buttonId);
		m_selectedButton.setSelected(true);
		scrollToSelectedButton();
	}

	/**
	 * m_selectedButton must already be set; if this is called before selectButton while a scroller
	 * exists, it throws.
	 */
	public final void scrollToSelectedButton() {
		if (m_tabBarScrollView != null) {
			Rect buttonRect = new Rect();
			m_selectedButton.getLocalVisibleRect(buttonRect);
			// scroll only when the selected button is not fully visible
			if (!buttonRect.contains(0, 0, m_selectedButton.getWidth() - 1, 0)) {
				// Posted to the scroll view's queue, so the scroll runs after the current call
				// returns and getLeft is read at that later point.
				m_tabBarScrollView.post(new Runnable() {
					@Override
					public void run() {
						m_tabBarScrollView.smoothScrollTo(m_selectedButton.getLeft(), 0);
					}
				});
			}
		}
	}

}
