/*
 * Places inflated item views into rows inside a row container and keeps a running itemCount of
 * every view added, fillers included. initViews must run first, because it captures the root, the
 * container and the toggle view that the other methods use. addItem either starts a new row each
 * time the count reaches a multiple of itemsPerRow or puts every item into one lazily created row.
 * fillRows pads the last row with filler views. On phones with a right-to-left language and a
 * HorizontalScrollView container, it also scrolls to the right end.
 */
package app.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quanorix.commongui.gui.common.fragments.ContentFragment;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import device2.SystemResources;
import com.quanorix.framework.components.ApplicationComponents;
import app.resid.Drawables;
import app.resid.Ids;
import app.resid.Integers;
import app.resid.Layouts;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class ExpandableRowFragment
    extends ContentFragment
{

    private View toggleView;
    private ViewGroup rowContainer;
    private ViewGroup currentRow;
    /**
     * When true, the container already had children in its layout, and new rows are inserted at a
     * computed index instead of appended.
     */
    private boolean hasRows;
    private View contentView;
    private int itemCount;
    private int itemsPerRow;
    private boolean expanded;

    public ExpandableRowFragment()
    {
        contentView   = null;
        itemCount     = 0;
        // fillRows takes itemCount modulo this value, so it must be nonzero whenever fillRows is
        // called.
        itemsPerRow   = SystemResources.getIntegerResource(Integers.items_per_row);
        expanded      = true;
    }

    public void fillRows()
    {
        // Pad the last row with filler views
        int remainder = itemCount % itemsPerRow;
        // Example: with 3 per row and 7 items, the remainder is 1, so 2 fillers are added and
        // itemCount becomes 9. A remainder of 0 adds nothing.
        for (int i = 0; remainder != 0 && i < itemsPerRow - remainder; i++) {
            addItemView();
        }

        DeviceInfo deviceInfo =
            (DeviceInfo) ApplicationComponents.getAndroidApi(DeviceInfo.class);
        // Only a phone in a right-to-left language with a HorizontalScrollView container goes on
        // to scroll.
        if (deviceInfo.isTabletVersion() ||
            !RTLHelper.isRtlLanguage() ||
            !(rowContainer instanceof HorizontalScrollView)) {
            return;
        }

        HorizontalScrollView scrollView = (HorizontalScrollView) rowContainer;
        // In right-to-left mode each view is inserted at index 0, so the first item sits at the
        // right end. Scrolling right shows it, and the short delay lets the new children be laid
        // out first.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);
    }

    protected void initViews(View root)
    {
        contentView = root;
        rowContainer = root.findViewById(Ids.row_container);
        hasRows = rowContainer.getChildCount() != 0;
        toggleView = root.findViewById(Ids.toggle);
    }

    protected boolean hasMoreSpace() {
        // Example: 3 items gives true (fewer than 4), 5 gives true (odd), 4 and 6 give false.
        return (itemCount % 2 != 0) || (itemCount < 4);
    }

    protected boolean hasFooter() {
        // getContentView returns null until initViews has run.
        return getContentView().findViewById(Ids.footer) != null;
    }

    private void addItemView()
    {
        LayoutInflater inflater = LayoutInflater.from(contentView.getContext());
        // The view is inflated without attaching it and then added by hand, so the right-to-left
        // case can insert it at index 0.
        View view = inflater.inflate(Layouts.row_filler, currentRow, false);
        if (RTLHelper.isRtlLanguage()) {
            currentRow.addView(view, 0);
        } else {
            currentRow.addView(view);
        }
        // Fillers count like items, so later row arithmetic in addItem and fillRows stays aligned.
        itemCount++;
    }

    protected View addItem(int viewId)
    {
        LayoutInflater inflater = LayoutInflater.from(contentView.getContext());

        // Grid mode needs a positive itemsPerRow and a container that does not scroll
        // horizontally. Otherwise every item goes into a single row created on first use.
        if (itemsPerRow > 0 && !(rowContainer instanceof HorizontalScrollView)) {
            // Start a new row once the current one is full
            if (itemCount % itemsPerRow == 0) {
                LinearLayout row = (LinearLayout) inflater.inflate(
                    getRowLayoutId(), rowContainer, false);
                currentRow = row;
                if (hasRows) {
                    // Example: with 2 per row and itemCount 4, the third row is inserted at child
                    // index 3.
                    rowContainer.addView(row, itemCount / itemsPerRow + 1);
                } else {
                    rowContainer.addView(row);
                }
            }
        } else if (currentRow == null) {
            currentRow = (LinearLayout) inflater.inflate(
                getRowLayoutId(), rowContainer, false);
            rowContainer.addView(currentRow);
        }

        View item = inflater.inflate(getItemLayoutId(), currentRow, false);
        if (RTLHelper.isRtlLanguage()) {
            currentRow.addView(item, 0);
        } else {
            currentRow.addView(item);
        }

        itemCount++;
        // The id is applied after the view is added, and the caller gets the view back to find or
        // fill it.
        item.setId(viewId);
        return item;
    }

    protected int getItemLayoutId() {
        return Layouts.row_item;
    }

    protected int getRowLayoutId() {
        return Layouts.row;
    }

    public void setExpanded(boolean value)
    {
        expanded = value;
        // A collapsed state shows the toggle background and makes the toggle clickable. An
        // expanded state clears the background (resource 0) and disables clicks.
        toggleView.setBackgroundResource(expanded ? 0
            : Drawables.toggle_background);
        toggleView.setClickable(!expanded);
    }

    @Override
    public View getContentView()
    {
        return contentView;
    }
}
