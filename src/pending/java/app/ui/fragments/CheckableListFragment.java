/*
 * Shows a single-select list of CategorizedApplication rows, each with package name and category
 * icon, optionally topped by a header with a title. bindToView creates the adapter, so setItems
 * and bindItem depend on it having run. bind is the ItemBinder entry point and casts each item to
 * CategorizedApplication. updateSelectedIds fills a set that bindItem consults to show or hide a
 * badge on a row.
 */
package app.ui.fragments;

import com.quanorix.app.endpointsecurity.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.guard.CategorizedApplication;
import app.resid.Layouts;
import app.rules.ApplicationRule;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.market.CategoryIcons;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import ui.list.EntityListAdapter;
import ui.list.SimpleEntityListAdapter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class CheckableListFragment extends PageContentFragment implements SelectionContract.ItemBinder {
    public EntityListAdapter adapter;
    public boolean showCheckbox;
    /**
     * Null until updateSelectedIds runs, and while it is null bindItem leaves the secondary text
     * view untouched.
     */
    public HashSet selectedIds;
    /**
     * Set only when showCheckbox was true at bindToView, so otherwise setTitleRes does nothing.
     */
    public TextView titleView;

    public CheckableListFragment(boolean z) {
        this();
        this.showCheckbox = z;
    }

    public CheckableListFragment() {
        setLayoutRes(Layouts.listLayout);
    }

    @Override
    public void bind(Object obj, View view, SelectionContract.BindDirection bindDirection) {
        bindItem((CategorizedApplication) obj, view, bindDirection);
    }

    public SelectionContract getAdapter() {
        return this.adapter;
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        this.adapter = new SimpleEntityListAdapter(R.layout.list_item_layout, this);
        // The header, and with it titleView, exists only for instances built with true.
        if (this.showCheckbox) {
            View headerView = LayoutInflater.from(view.getContext()).inflate(Layouts.headerLayout, null);
            this.adapter.setHeaderView(headerView);
            this.titleView = (TextView) headerView.findViewById(R.id.headerTitle);
        }
        this.adapter.setBackEnabled(true);
        this.adapter.setMultiSelect(false);
        this.adapter.attachView(view.findViewById(R.id.listContainer));
    }

    public void bindItem(CategorizedApplication categorizedApplication, View view, SelectionContract.BindDirection bindDirection) {
        ((TextView) view.findViewById(R.id.titleText)).setText(categorizedApplication.getPackageName());
        ((ImageView) view.findViewById(R.id.iconImage)).setImageDrawable(CategoryIcons.loadIcon(categorizedApplication.getPath(), this.adapter.isScrolling()));
        if (this.selectedIds != null) {
            TextView textView = (TextView) view.findViewById(R.id.secondaryText);
            // The lookup key is the item's getPath(), matched against the application ids gathered
            // in updateSelectedIds. 0 and 8 are View.VISIBLE and View.GONE.
            if (this.selectedIds.contains(categorizedApplication.getPath())) {
                textView.setText(R.string.itemBadge);
                textView.setVisibility(0);
            } else {
                textView.setVisibility(8);
            }
        }
        RTLHelper.revertView(view);
    }

    /**
     * Replaces the whole set, and duplicate ids collapse into one entry. Every element must be an
     * ApplicationRule or the cast throws, and a null list throws at size(). Rows already on screen
     * change only when they are next bound.
     */
    public void updateSelectedIds(List list) {
        this.selectedIds = new HashSet(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            this.selectedIds.add(((ApplicationRule) it.next()).getApplicationId());
        }
    }

    public void setItems(List list) {
        // A null list is swapped for an empty one so the adapter receives a list in both cases.
        if (list != null) {
            this.adapter.setItems(list);
        } else {
            this.adapter.setItems(Collections.EMPTY_LIST);
        }
    }

    public void setTitleRes(int i) {
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(i);
        }
    }
}
