/*
 * Lists the permission categories, each with its name, icon and a count of applications, and
 * highlights categories that still have unresolved applications. bindToView creates the list view
 * fragment with this page as its data adapter, so onBindItem renders each row. setItems merges new
 * category data into the rows already shown, matching entries through m_mergeComparator, so
 * bindToView must have run first.
 */
package com.quanorix.securityauditgui.gui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment.MenuItemStatus;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment.BindingDirection;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment.IDataAdapter;
import com.quanorix.commongui.gui.controls.listview.simple.ListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.AppPermissionCategoryInfo;
import com.quanorix.securityauditgui.gui.common.entities.ApplicationPermissionsCategoryUI;

import java.util.Comparator;
import java.util.List;

/**
 * The fragment for displaying the list of permission categories.
 *
 */
public class ApplicationAuditPageFragment extends PageContentFragment implements IDataAdapter<AppPermissionCategoryInfo> {
    public ListViewFragment<AppPermissionCategoryInfo> m_itemsListFragment;
    /**
     * Orders entries only by category id, ascending, so two entries with the same id compare equal
     * whatever their counts. For example, category 3 against category 5 gives -1.
     */
    public final Comparator<AppPermissionCategoryInfo> m_mergeComparator =  new Comparator<AppPermissionCategoryInfo>() {
        @Override
        public int compare(AppPermissionCategoryInfo lhs, AppPermissionCategoryInfo rhs) {

            // Explicit comparisons give exactly -1, 0 or 1.
            return lhs.getCategory() > rhs.getCategory() ? 1 : lhs.getCategory() < rhs.getCategory() ? -1 : 0;
        }
    };

    /**
     * Starts enabled, so categories are highlighted until a caller turns statuses off.
     */
    public boolean m_showInfoStatuses = true;

    /**
     * Constructor.
     */
    public ApplicationAuditPageFragment() {
        setContentLayoutId(R.layout.app_audit_category_list);
    }

    @Override
    public void bindToView(View fragmentView) {
        super.bindToView(fragmentView);

        m_itemsListFragment = new SimpleListViewFragment<AppPermissionCategoryInfo>(R.layout.list_item_with_status, this);
        m_itemsListFragment.setShowLoadingIndicator(true);
        m_itemsListFragment.bindToView(fragmentView.findViewById(R.id.list_layout));
        // Duplicate records are shown in this list, while the per-category page hides them.
        m_itemsListFragment.setShowDuplicitRecords(true);
    }

    /**
     * Returns instance of list view fragment containing categories.
     */
    public IListViewFragment<AppPermissionCategoryInfo> getListViewFragment() {
        return m_itemsListFragment;
    }

    /**
     * Merges list of categories.
     *
     * @param items list of categories to merge
     */
    public void setItems(List<AppPermissionCategoryInfo> items) {
        // Passes the items to the list fragment's merge with the category-id comparator, rather
        // than replacing the list as the per-category page does.
        m_itemsListFragment.mergeChangedItems(items, m_mergeComparator);
    }

    /**
     * Enables showing information status icon for item with at least one unresolved application
     */
    public void setShowInfoStatuses(boolean showInfoStatuses) {
        // Read in onBindItem, so it takes effect for rows as they are next bound.
        m_showInfoStatuses = showInfoStatuses;
    }

    @Override
    public void onBindItem(AppPermissionCategoryInfo item, View itemView, BindingDirection direction) {
        int baseCategoryId = item.getCategory();
        ApplicationPermissionsCategoryUI permissionCategory = ApplicationPermissionsCategoryUI.getEntityForCategory(baseCategoryId);
        // A category with no UI entity is left unrendered, and its row view keeps whatever it
        // showed before.
        if (permissionCategory == null) {
            return;
        }

        TextView tv = (TextView) itemView.findViewById(R.id.name);
        tv.setText(permissionCategory.getStringId());

        // With statuses off, a category that has unresolved apps is shown like any other. For
        // example, 2 unresolved of 10 installed shows the new-applications count of 2 when
        // statuses are on, and the applications count of 10 when they are off.
        boolean hasUnresolvedApps = m_showInfoStatuses && (item.getUnresolvedAppsCount() > 0);
        String numberText;
        if (hasUnresolvedApps) {
            numberText = GuiResources.getCountsString(R.string.common_no_applications, R.string.common_new_applications_count, item.getUnresolvedAppsCount());
        } else {
            numberText = GuiResources.getCountsString(R.string.common_no_applications, R.string.common_applications_count, item.getInstalledAppsCount());
        }

        TextView textDescription = (TextView)itemView.findViewById(R.id.description);
        textDescription.setText(numberText);
        textDescription.setVisibility(View.VISIBLE);

        int iconId = permissionCategory.getIconId();
        // Only a positive icon id updates the category icon and the status icon. With 0 or below,
        // both views are left as they were.
        if (iconId > 0) {
            ImageView icon = (ImageView)itemView.findViewById(R.id.icon);
            icon.setImageResource(iconId);
            icon.setVisibility(View.VISIBLE);

            ImageView iconStatus = (ImageView)itemView.findViewById(R.id.status_icon);
            // The status icon is shown only for unresolved apps, and its image is set on every
            // bind.
            iconStatus.setVisibility(hasUnresolvedApps ? View.VISIBLE : View.GONE);
            iconStatus.setImageResource(MenuItemFragment.getStatusIconResId(MenuItemStatus.INFORMATION));
        }

        // The background is set in both states, so a reused row loses an earlier highlight.
        MenuItemStatus menuItemStatus = hasUnresolvedApps ? MenuItemStatus.INFORMATION : MenuItemStatus.NORMAL;
        GuiHelper.setBackgroundResource(itemView, MenuItemFragment.getBackgroundResId(menuItemStatus));
        RTLHelper.revertView(itemView);
    }
}
