/*
 * Shows the installed applications of one permission category as a list, with a header that
 * explains the category. bindToView creates the list view fragment and gives it this page as its
 * data adapter, so the list calls onBindItem for each row it shows. Callers set the category,
 * whether unresolved apps are highlighted, and the items. bindToView must run before setItems or
 * rebindItem, because both use the list fragment it creates. setPermissionCategory fills the
 * header only if the header already exists, but the stored category is still used for highlighting
 * rows.
 */
package com.quanorix.securityauditgui.gui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment.MenuItemStatus;
import com.quanorix.commongui.gui.controls.fragments.VerticalScrollView;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment.BindingDirection;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment.IDataAdapter;
import com.quanorix.commongui.gui.controls.listview.android.AndroidListViewFragment;
import com.quanorix.commongui.gui.controls.listview.android.SimpleAndroidListViewFragment;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.helpers.InstalledApplicationUiHelper;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditgui.gui.common.entities.ApplicationPermissionsCategoryUI;

import java.util.Collections;
import java.util.List;

/**
 * The fragment hosts the content of the permission category page
 *
 */
public class ApplicationAuditCategoryPageFragment extends PageContentFragment implements IDataAdapter<InstalledApplication> {
    /**
     * Created in bindToView and null until then; every list call in this class goes through it.
     */
    public AndroidListViewFragment<InstalledApplication> m_itemsListFragment;
    /**
     * Category id from setPermissionCategory, checked in onBindItem to decide whether an
     * application is still unresolved for this page.
     */
    public int m_category;
    public boolean m_showInfoStatuses;
    /**
     * Text view inside the list header; null until bindToView inflates the header.
     */
    public TextView m_categoryInfo;

    /**
     * Constructor.
     */
    public ApplicationAuditCategoryPageFragment() {
        setContentLayoutId(R.layout.app_list_page);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        VerticalScrollView.swapTopLevelInstance(view);

        m_itemsListFragment = new SimpleAndroidListViewFragment<InstalledApplication>(R.layout.app_list_item, this);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // The header is inflated without a parent so this page can keep it and hand it to the
        // list, and can keep its text view for setPermissionCategory.
        View headerView = inflater.inflate(R.layout.list_header, null);
        m_itemsListFragment.setHeaderView(headerView);
        m_categoryInfo = (TextView) headerView.findViewById(R.id.header_text);

        m_itemsListFragment.setShowLoadingIndicator(true);
        // Duplicate records are hidden here, while the category overview page shows them.
        m_itemsListFragment.setShowDuplicitRecords(false);

        m_itemsListFragment.bindToView(view.findViewById(R.id.list_layout));
    }

    /**
     * Returns instance of list view fragment containing applications.
     */
    public AndroidListViewFragment<InstalledApplication> getItemsListFragment() {
        return m_itemsListFragment;
    }

    /**
     * Rebinds the view of the given item.
     */
    public void rebindItem(InstalledApplication item) {
        m_itemsListFragment.rebindItem(item);
    }

    /**
     * Sets list of items.
     */
    public void setItems(List<InstalledApplication> items) {
        if (items != null) {
            m_itemsListFragment.setItems(items);
        } else {
            // A null list is replaced by an empty one, so the list is cleared instead of being
            // given null.
            m_itemsListFragment.setItems(Collections.<InstalledApplication>emptyList());
        }
    }

    /**
     * Sets category description string according to the specified permission category.
     *
     * @param category base permission category
     */
    public void setPermissionCategory(int category) {
        // Stored before the lookup, so row highlighting uses the new category even when no UI
        // entity exists for it and the header stays unchanged.
        m_category = category;
        ApplicationPermissionsCategoryUI categoryUI = ApplicationPermissionsCategoryUI.getEntityForCategory(category);
        if (categoryUI == null) {
            return;
        }

        // If this runs before bindToView, the header text is skipped, and bindToView does not
        // apply it later.
        if (m_categoryInfo != null) {
            m_categoryInfo.setText(GuiResources.getString(categoryUI.getInfoStringId()));
        }
    }

    /**
     * Enables showing information status icon for application items
     */
    public void setShowInfoStatuses(boolean showInfoStatuses) {
        // Read in onBindItem, so rows already on screen keep their background until they are bound
        // again.
        m_showInfoStatuses = showInfoStatuses;
    }

    @Override
    public void onBindItem(InstalledApplication item, View itemView, BindingDirection direction) {
        if(item == null) {
            return;
        }

        String appName = item.getApplicationName();
        TextView appNameView = (TextView) itemView.findViewById(R.id.name);

        ImageView icon = (ImageView)itemView.findViewById(R.id.icon);
        // The icon is looked up by package name, and the helper is also told whether the list is
        // currently scrolling.
        icon.setImageDrawable(InstalledApplicationUiHelper.getAppDrawable(item.getPackageName(), m_itemsListFragment.isScrolling()));
        // The icon's tag points to the name view and the name view's tag to the item, so code
        // holding either view can reach the bound application.
        icon.setTag(appNameView);
        appNameView.setText(appName);
        appNameView.setTag(item);

        // A row gets the information background only when statuses are on and the app is not
        // resolved in the current category. Otherwise resource 0 clears the background, so a
        // reused row view does not keep a previous item's highlight.
        if (m_showInfoStatuses && !item.isResolvedInPermissionCategories(m_category)) {
            GuiHelper.setBackgroundResource(itemView, MenuItemFragment.getBackgroundResId(MenuItemStatus.INFORMATION));
        } else {
            itemView.setBackgroundResource(0);
        }

        RTLHelper.revertView(itemView);
    }
}
