/*
 * Shows a single-select list of AppControlInfo rows with package name, an icon loaded from
 * getDetails(), and a badge for entries whose hasAllApps() is true. bindToView creates the
 * adapter, so setItems must come after it. bind casts each item to AppControlInfo before binding
 * it.
 */
package app.ui.fragments;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.control.AppControlInfo;
import app.resid.Layouts;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.market.CategoryIcons;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import ui.list.EntityListAdapter;
import ui.list.SimpleEntityListAdapter;

import java.util.Collections;
import java.util.List;

public class ImageListFragment extends PageContentFragment implements SelectionContract.ItemBinder {
    public EntityListAdapter adapter;

    public ImageListFragment() {
        setLayoutRes(Layouts.listLayout);
    }

    @Override
    public void bind(Object obj, View view, SelectionContract.BindDirection bindDirection) {
        bindItem((AppControlInfo) obj, view, bindDirection);
    }

    /**
     * Exposes the adapter created in bindToView, which is null before that.
     */
    public SelectionContract getAdapter() {
        return this.adapter;
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        // Rows use the shared list item layout, and the adapter is given this fragment as its
        // binder.
        this.adapter = new SimpleEntityListAdapter(R.layout.list_item_layout, this);
        this.adapter.setBackEnabled(true);
        this.adapter.attachView(view.findViewById(R.id.listContainer));
        this.adapter.setMultiSelect(false);
    }

    public void bindItem(AppControlInfo appControlInfo, View view, SelectionContract.BindDirection bindDirection) {
        ((TextView) view.findViewById(R.id.titleText)).setText(appControlInfo.getPackageName());
        ((ImageView) view.findViewById(R.id.iconImage)).setImageDrawable(CategoryIcons.loadIcon(appControlInfo.getDetails(), this.adapter.isScrolling()));
        // The badge is shown only for entries where hasAllApps() is true. It is hidden for all
        // other entries.
        if (appControlInfo.hasAllApps()) {
            TextView textView = (TextView) view.findViewById(R.id.secondaryText);
            // 0 is View.VISIBLE. Visibility is set on both branches, so each bind decides the
            // badge afresh.
            textView.setVisibility(0);
            textView.setText(R.string.itemBadge);
        } else {
            view.findViewById(R.id.secondaryText).setVisibility(View.GONE);
        }
        RTLHelper.revertView(view);
    }

    public void setItems(List list) {
        // A null list is replaced by an empty one.
        if (list != null) {
            this.adapter.setItems(list);
        } else {
            this.adapter.setItems(Collections.EMPTY_LIST);
        }
    }
}
