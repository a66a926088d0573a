/*
 * Drop-down pop-up that lists ActionButton items in a PopupWindow. Items are gathered with
 * addItem. The first showPopupWindow builds the list fragment and window and hands them the items.
 * The fragment is the list's data adapter, binding labels and read-only overlays, and its
 * selection listener: picking a row notifies m_listener and closes the pop-up. After showing, all
 * labels get the width of the widest one, and the overlays are resized once layout is done.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

import java.util.LinkedList;
import java.util.List;

public class PopupSpinnerFragment extends SimpleClickFragment implements IListViewFragment.IDataAdapter<ActionButton>, IListViewFragment.OnSelectionChangedListener<ActionButton> {

    public SimpleListViewFragment<ActionButton> m_listFragment;
    public LinearLayout m_listWrapper;

    /**
     * Gathered by addItem and given to the list fragment on the first preInitialize.
     */
    public List<ActionButton> m_items = new LinkedList<ActionButton>();

    public OnPopupSpinnerListener m_listener;

    /**
     * Null until bindToView runs; preInitialize uses that to build everything only once.
     */
    public PopupWindow m_popupWindow;

    public void addItem(ActionButton item) {
        m_items.add(item);
    }

    public final void bindToView(View rootView) {
        // Rows come from popup_spinner_item, with this fragment binding each row through
        // onBindItem.
        m_listFragment = new SimpleListViewFragment<ActionButton>(R.layout.popup_spinner_item, this);
        m_listFragment.setRowSeparator(R.layout.divider_small_light);

        // Inflated without a parent, because it becomes the pop-up window's content.
        m_listWrapper = (LinearLayout) LayoutInflater.from(rootView.getContext()).inflate(R.layout.popup_spinner_list, null);

        m_listFragment.bindToView(m_listWrapper);
        m_listFragment.setMultiSelect(false);
        m_listFragment.setOnSelectionChangedListener(this);

        m_popupWindow = new PopupWindow(m_listWrapper);
        m_popupWindow.setBackgroundDrawable(new BitmapDrawable());
        m_popupWindow.setOutsideTouchable(false);
        m_popupWindow.setFocusable(true);
        m_popupWindow.setClippingEnabled(true);
    }

    /**
     * Return max width of any text view in list
     */
    public final int getMaxWidthOfTextView(LinearLayout listWrapper) {
        // Children that are not FrameLayouts are skipped; only the rows' label views are measured.
        int maxWidth = 0;
        for (int i = 0; i < listWrapper.getChildCount(); i++) {
            View childView = listWrapper.getChildAt(i);
            if (childView instanceof FrameLayout) {
                TextView textView = (TextView) childView.findViewById(R.id.popup_item_name);
                textView.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                maxWidth = Math.max(maxWidth, textView.getMeasuredWidth());
            }
        }

        return maxWidth;
    }

    public void hidePopupWindow() {
        if (m_popupWindow != null && m_popupWindow.isShowing()) {
            m_popupWindow.dismiss();
        }
    }

    public void notifyListener(ActionButton item) {
        if (m_listener != null) {
            m_listener.onPopupSpinnerSelected(item);
        }
    }

    /**
     * Later calls do nothing once the window exists.
     */
    public final void preInitialize(View view) {
        if (m_popupWindow == null) {
            bindToView(view);
            m_listFragment.setItems(m_items);
        }
    }

    public void setOnSelectedListener(OnPopupSpinnerListener listener) {
        m_listener = listener;
    }

    /**
     * Set width to all inner textViews, so width is same in all of them
     */
    public final void setWidthToTexts(LinearLayout listWrapper, int width) {
        for (int i = 0; i < listWrapper.getChildCount(); i++) {
            View childView = listWrapper.getChildAt(i);
            if (childView instanceof FrameLayout) {
                TextView textView = (TextView) childView.findViewById(R.id.popup_item_name);
                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);
            }
        }
    }

    /**
     * Shows popup window near view
     */
    public void showPopupWindow(View view) {
        preInitialize(view);

        // A call while the pop-up is already open does nothing.
        if (!m_popupWindow.isShowing()) {

            // unselect all items
            m_listFragment.setAllSelection(false);

            // default x-position is just right to view
            int xOffset = view.getRight();

            m_listWrapper.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The x offset is relative to the view's left edge. For example, with view right 300,
            // list width 120 and view left 250, we get 300 - 120 - 250 = -70. That puts the
            // pop-up's right edge at 250 - 70 + 120 = 300, level with the view's right edge.
            xOffset = xOffset - m_listWrapper.getMeasuredWidth(); // move to left side

            // fixed offset for RTL languages, otherwise minus view's left position
            if (RTLHelper.isRtlLanguage()) {
                xOffset = 16;
            } else {
                xOffset = xOffset - view.getLeft();
            }

            m_popupWindow.setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            m_popupWindow.showAsDropDown(view, xOffset, GuiResources.getDimensionFromResource(R.dimen.action_bar_popup_top_margin));

            m_popupWindow.setFocusable(true);
            // Resizes the open window to the list's measured size.
            m_popupWindow.update(view, m_listWrapper.getMeasuredWidth(), m_listWrapper.getMeasuredHeight());

            // set width to width of widest text, limited by screen width
            int maxWidth = Math.min(getMaxWidthOfTextView(m_listWrapper), ((Activity) m_listWrapper.getContext()).getWindowManager().getDefaultDisplay().getWidth());
            setWidthToTexts(m_listWrapper, maxWidth);

            // resize overlay when popup window is completely shown
            m_listWrapper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Resize overlay to match text size
                    updateOverlayDimensions(m_listWrapper);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        m_listWrapper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        // Deprecated, used to support also older api.
                        m_listWrapper.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Resize overlay dimensions to match text size
     */
    public final void updateOverlayDimensions(LinearLayout listWrapper) {
        for (int i = 0; i < listWrapper.getChildCount(); i++) {
            View childView = listWrapper.getChildAt(i);
            if (childView instanceof FrameLayout) {
                TextView textView = (TextView) childView.findViewById(R.id.popup_item_name);
                ImageView overlay = (ImageView) childView.findViewById(R.id.read_only_overlay);
                // The overlay covers exactly the label's laid-out area.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(textView.getWidth(), textView.getHeight());
                overlay.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onBindItem(final ActionButton data, View rowView, IListViewFragment.BindingDirection bindingDirection) {
        TextView view = (TextView) rowView.findViewById(R.id.popup_item_name);
        view.setText(data.getLabel());

        /* if user do not have access rights we place overlay above item */
        if (!getCurrentAccessRights().hasAccessRights(data.getRequiredAccessRight())) {
            // The row is still bound and shown; the overlay only covers it.
            rowView.findViewById(R.id.read_only_overlay).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSelectionChanged(ActionButton element, View rowView) {
        // Only a row that has just become selected acts; deselection is ignored. showPopupWindow
        // clears the selection before each show, so picking the same item again still fires.
        if (rowView.isSelected()) {
            notifyListener(element);
            m_popupWindow.dismiss();
        }
    }

    /**
     * Interface for event handle.
     */
    public interface OnPopupSpinnerListener {

        /**
         * Callback on any item selected.
         */
        void onPopupSpinnerSelected(ActionButton item);
    }
}
