/*
 * Builds a drop-down menu of MenuItem entries anchored to a view. Items collected with addItem are
 * handed to the list once, when showItemsAt first creates the popup; later calls reuse the same
 * window. Each row is bound by bindItem, and a click on a selected row reports the item to the
 * listener and dismisses the popup. After the popup is shown, every label is set to the width of
 * the widest label, and after layout each row's icon is sized to match its label.
 */
package app.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import adapter.ItemAdapter;
import app.base3.MenuItem;
import com.quanorix.commongui.gui.common.fragments.BaseFragment;
import app.list.EntryListBase;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Dimens;
import app.resid.Ids;
import app.resid.Layouts;
import com.quanorix.commongui.gui.helpers.RTLHelper;

import java.util.LinkedList;
import java.util.List;

public class PopupMenuFragment extends BaseFragment implements ItemAdapter.ItemBinder, ItemAdapter.OnItemClickListener {
	
	public interface ItemSelectedListener {
		
		void onItemSelected(MenuItem sender);
	}
	
	
	public EntryListBase popupMenu;
	
	public PopupWindow popup;
	
	/**
	 * The list that is handed to the menu when the popup is created.
	 */
	public List items = new LinkedList<>();
	public ScrollView contentScroll;
    public boolean showHeader = false;
	
	public ItemSelectedListener itemSelectedListener;
	
	
	public final void layoutIcons(ScrollView scroll) {
		
		for (int i = 0; i < scroll.getChildCount(); i++) {
			View itemView = scroll.getChildAt(i);
			
			if (itemView instanceof FrameLayout) {
				TextView labelView = (TextView) itemView.findViewById(Ids.popup_item_title);
				ImageView icon = (ImageView) itemView.findViewById(Ids.action_button);
				
				// Sizes the icon to the label's current width and height, which hold real values
				// only after layout.
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(labelView.getWidth(), labelView.getHeight());
				icon.setLayoutParams(layoutParams);
			}
		}
	}
	
	
	public final void setItemWidth(ScrollView scroll, int width) {
		
		for (int i = 0; i < scroll.getChildCount(); i++) {
			View itemView = scroll.getChildAt(i);
			
			if (itemView instanceof FrameLayout) {
				TextView labelView = (TextView) itemView.findViewById(Ids.popup_item_title);
				
				// Every label gets the same width; the height argument -2 is the wrap-content
				// value of layout params.
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, -2);
				labelView.setLayoutParams(layoutParams);
			}
		}
	}
	
	
	/**
	 * Returns the widest label's measured width, or 0 when no row is found.
	 */
	public final int measureMaxWidth(ScrollView scroll) {
		
		int maxWidth = 0;
		for (int i = 0; i < scroll.getChildCount(); i++) {
			View itemView = scroll.getChildAt(i);
			
			if (itemView instanceof FrameLayout) {
				TextView labelView = (TextView) itemView.findViewById(Ids.popup_item_title);
				labelView.measure(-2, -2);
				
				maxWidth = Math.max(maxWidth, labelView.getMeasuredWidth());
			}
		}
		
		return maxWidth;
	}
	
	
	private void createPopup(View anchorView) {
		
		this.popupMenu = new EntryListBase(Layouts.popup_menu, this);
		this.popupMenu.setItemLayoutId(Layouts.popup_menu_item);
		
		this.contentScroll = (ScrollView) LayoutInflater.from(anchorView.getContext()).inflate(Layouts.popup_menu_scroll, null);
		this.popupMenu.attachView(this.contentScroll.findViewById(Ids.popup_list));
		this.popupMenu.setVisible(false);
		
		this.popupMenu.setClickListener(this);
		
		this.popup = new PopupWindow(this.contentScroll);
		this.popup.setBackgroundDrawable(new BitmapDrawable());
		this.popup.setOutsideTouchable(false);
		this.popup.setFocusable(true);
		this.popup.setClippingEnabled(true);
		
		View headerView = this.contentScroll.findViewById(Ids.popup_header);
		// Header visibility is fixed at creation, so a later showItemsAt with a different
		// showHeader does not change it on an existing popup.
		headerView.setVisibility(this.showHeader ? View.VISIBLE : View.GONE);
	}
	
	
	public void addItem(MenuItem item) {
		this.items.add(item);
	}
	
	
	@Override
	public void bind(Object item, View layoutView,
			ItemAdapter.BindDirection direction) {
		bindItem((MenuItem) item, layoutView, direction);
	}
	
	
	public void bindItem(MenuItem item, View layoutView, ItemAdapter.BindDirection direction) {
		
		TextView titleText = (TextView) layoutView.findViewById(Ids.popup_item_title);
		titleText.setText(item.getTitleId());
		
		// The action icon is shown for items the user has no access to, and for every item when
		// the header is on; it is never hidden here.
		if (!getAccessChecker().hasAccess(item.getAccessLevel()) || this.showHeader) {
			View accessButton = layoutView.findViewById(Ids.action_button);
			accessButton.setVisibility(View.VISIBLE);
		}
	}
	
	
	public void dismissPopup() {
		if (this.popup != null && this.popup.isShowing()) {
			this.popup.dismiss();
		}
	}
	
	
	@Override
	public void onItemClick(Object item, View layoutView) {
		onItemClicked((MenuItem) item, layoutView);
	}
	
	
	public void onItemClicked(MenuItem item, View layoutView) {
		
		// Clicks on rows that are not in the selected state are ignored.
		if (layoutView.isSelected()) {
			notifySelected(item);
			
			this.popup.dismiss();
		}
	}
	
	
	public void notifySelected(MenuItem item) {
		if (this.itemSelectedListener != null) {
			this.itemSelectedListener.onItemSelected(item);
		}
	}
	
	
	public final void ensurePopup(View anchorView) {
		// The popup and list are built only once, and items are passed to the list only on that
		// first call.
		if (this.popup == null) {
			createPopup(anchorView);
			this.popupMenu.setItems(this.items);
		}
	}
	
	
	public void setItemSelectedListener(ItemSelectedListener listener) {
		this.itemSelectedListener = listener;
	}
	
	
	public void showItemsAt(View anchorView, boolean showHeader) {
		
		this.showHeader = showHeader;
		
		ensurePopup(anchorView);
		
		// A call while the popup is already showing changes nothing except the stored showHeader.
		if (!this.popup.isShowing()) {
			this.popupMenu.setEnabled(false);
			
			int popupX = anchorView.getRight();
			
			int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			this.contentScroll.measure(unspecified, unspecified);
			
			// The menu's width is measured before it is shown, so it can be right-aligned to the
			// anchor.
			popupX -= this.contentScroll.getMeasuredWidth();
			
			if (RTLHelper.isRtlLanguage()) {
				popupX = 16;
				
			} else {
				// Left-to-right layouts align the menu's right edge with the anchor's: an anchor
				// from 100 to 400 and a menu 200 wide give an offset of 400 - 200 - 100 = 100, so
				// the menu spans 200 to 400. Right-to-left layouts use a fixed offset of 16
				// instead.
				popupX -= anchorView.getLeft();
			}
			
			this.popup.setWindowLayoutMode(-2, -2);
			this.popup.showAsDropDown(anchorView, popupX, GuiResources.getDimensionFromResource(Dimens.popup_offset_y));
			this.popup.setFocusable(true);
			
			// The window is resized to the measured content after it is shown.
			this.popup.update(anchorView, this.contentScroll.getMeasuredWidth(), this.contentScroll.getMeasuredHeight());
			
			int maxWidth = measureMaxWidth(this.contentScroll);
			int availableWidth = ((Activity) this.contentScroll.getContext()).getWindowManager().getDefaultDisplay().getWidth();
			// Labels are capped at the display width, so a long label cannot make rows wider than
			// the screen.
			int itemWidth = Math.min(maxWidth, availableWidth);
			
			setItemWidth(this.contentScroll, itemWidth);
			
			// Icons can only be sized once the labels have been laid out.
			this.contentScroll.getViewTreeObserver()
					.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						
						@Override
						public void onGlobalLayout() {
							layoutIcons(contentScroll);
							
							// The listener removes itself, so icon sizing runs once for each
							// showing.
							contentScroll.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						}
					});
		}
	}
}
