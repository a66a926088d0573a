/*
 * Grid page of CategorizedApplication items under a header whose title follows a permission status
 * code. bindToView wraps the content in a scroll view, builds a single-select adapter with an
 * inflated header and keeps the header's title view; the adapter calls bind for each item.
 * setStatus and setShowHint store values that bindItem later uses to highlight items, and setItems
 * replaces the adapter's contents, treating null as an empty list.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.selection.SelectionContract.BindDirection;
import app.selection.SelectionContract.ItemBinder;

import app.widget.NestedScrollWrapper;
import app.widget.StatusRowFragment;
import app.widget.StatusRowFragment.StatusLevel;

import ui.list.EntityListAdapter;
import ui.list.SimpleEntityListAdapter;

import app.guard.CategorizedApplication;

import app.market.CategoryIcons;

import status.PermissionType;

import app.res.ViewRes;

import java.util.Collections;
import java.util.List;

import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;

import app.resid.Ids;
import app.resid.Layouts;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import com.quanorix.commongui.androidapi.GuiResources;

public class ImageGridFragment extends PageContentFragment implements ItemBinder {
    public EntityListAdapter imageAdapter;
    /**
     * Both fields are read only when an item is bound, so rows already shown change only after the
     * adapter binds them again.
     */
    public boolean showHint;
    public int statusCode;
    public TextView titleView;

    public ImageGridFragment() {
        setContentLayoutId(Layouts.imageGridFragment);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        NestedScrollWrapper.wrapInScrollView(view);
        this.imageAdapter = new SimpleEntityListAdapter(Layouts.imageGridItem, this);
        View headerView = LayoutInflater.from(view.getContext()).inflate(Layouts.imageGridHeader, null);
        this.imageAdapter.setHeaderView(headerView);
        // titleView stays null until this runs, and setStatus checks for that before setting text.
        this.titleView = (TextView) headerView.findViewById(Ids.headerTitle);
        this.imageAdapter.setBackEnabled(true);
        this.imageAdapter.setMultiSelect(false);
        this.imageAdapter.attachView(view.findViewById(ViewRes.listView));
    }

    @Override
    public void bind(Object item, View view, BindDirection direction) {
        bindItem((CategorizedApplication) item, view, direction);
    }

    public EntityListAdapter getAdapter() {
        return this.imageAdapter;
    }

    public void bindItem(CategorizedApplication application, View view, BindDirection direction) {
        // A null item leaves the view unchanged.
        if (application != null) {
            String appName = application.getPackageName();
            TextView appNameTextView = (TextView) view.findViewById(Ids.title);
            ImageView appIconView = (ImageView) view.findViewById(Ids.icon);
            // The icon is looked up by the item's path, and the adapter's current scrolling state
            // is passed along.
            appIconView.setImageDrawable(CategoryIcons.loadIcon(application.getPath(), this.imageAdapter.isScrolling()));
            // The icon's tag holds the title view and the title's tag holds the application, so
            // code holding the icon can reach the item in two steps.
            appIconView.setTag(appNameTextView);
            appNameTextView.setText(appName);
            appNameTextView.setTag(application);
            // The information background is applied only when hints are on and
            // isNotState(statusCode) is false. Otherwise the background is cleared.
            if (this.showHint && !application.isNotState(this.statusCode)) {
                GuiHelper.setBackgroundResource(view, StatusRowFragment.getBackgroundRes(StatusLevel.INFORMATION));
            } else {
                view.setBackgroundResource(0);
            }
            RTLHelper.revertView(view);
        }
    }

    public void selectItem(CategorizedApplication app) {
        this.imageAdapter.onDataChanged(app);
    }

    public void setItems(List<CategorizedApplication> items) {
        EntityListAdapter entityListAdapter = this.imageAdapter;
        if (items != null) {
            // A null list becomes an empty one, so the adapter is never given null.
            entityListAdapter.setItems2(items);
        } else {
            entityListAdapter.setItems2(Collections.EMPTY_LIST);
        }
    }

    public void setStatus(int statusCode) {
        // The code is stored even when it maps to no PermissionType; in that case the header title
        // stays as it was.
        this.statusCode = statusCode;
        PermissionType permissionCategory = PermissionType.fromFlag(statusCode);
        if (permissionCategory != null && this.titleView != null) {
            this.titleView.setText(GuiResources.getString(permissionCategory.getDescriptionRes()));
        }
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }
}
