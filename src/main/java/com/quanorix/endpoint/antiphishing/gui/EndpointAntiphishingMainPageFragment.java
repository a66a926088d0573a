/*
 * Shows the antiphishing main page: a status row, a blocking switch row and two single-select
 * browser lists, with a loading indicator that gives way to the main layout once data arrives.
 * setBrowsers splits the incoming list into a protected list and an unprotected list, binds each
 * one and hides any that is empty. The list views call onBindItem through the data-adapter
 * interface to fill each row, and it reads the blocking switch to pick the text for unprotected
 * rows. One flag, shared by setBrowsers, bindBrowsers and invalidateBrowsersBindings, decides
 * between replacing a list's items and rebinding its rows in place. bindToView must run first,
 * since it creates every view and list that the other methods use.
 */
package com.quanorix.endpoint.antiphishing.gui;

import com.quanorix.endpoint.R;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.antiphishingcore.common.entities.AntiphishingBrowserEntity;
import com.quanorix.antiphishingcore.core.settings.SettingKey;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.ActivableMenuPageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.AccessRight;

import java.util.ArrayList;
import java.util.List;

public class EndpointAntiphishingMainPageFragment extends ActivableMenuPageFragment implements IListViewFragment.IDataAdapter<AntiphishingBrowserEntity> {

    public View m_loadingIndicator;
    public View m_mainLayout;
    public MenuItemStatusSwitchFragment m_blockUnprotectedBrowsersSwitch;
    public SimpleListViewFragment<AntiphishingBrowserEntity> m_supportedBrowsersList;
    public SimpleListViewFragment<AntiphishingBrowserEntity> m_unsupportedBrowsersList;
    /**
     * False until the first setBrowsers and reset by invalidateBrowsersBindings. While it is true,
     * later setBrowsers calls rebind rows instead of replacing items.
     */
    public boolean m_areBrowsersBound;

    public EndpointAntiphishingMainPageFragment() {
        setContentLayoutId(R.layout.antiphishing_main_page_fragment);
    }

    /**
     * One flag covers both lists, so they always switch between replacing items and rebinding rows
     * together.
     */
    public final void bindBrowsers(SimpleListViewFragment<AntiphishingBrowserEntity> listViewFragment, List<AntiphishingBrowserEntity> browsers) {
        // rebind each item in list view instead binding the whole list when binding already happened
        if (m_areBrowsersBound) { 
            for (AntiphishingBrowserEntity browser : browsers) {
                listViewFragment.rebindItem(browser);
            }
        } else {
            listViewFragment.setItems(browsers);
        }
    }

    @Override
    public void bindToView(View parentView) {
        super.bindToView(parentView);

        setPremiumMenuFeature(R.string.antiphishing_title, AccessRight.ADMIN);

        m_mainLayout = parentView.findViewById(R.id.ap_main_page_layout);
        m_loadingIndicator = parentView.findViewById(R.id.progressBar);
        // Menu items are set up before the lists because onBindItem reads the blocking switch that
        // initializeMenuItems assigns.
        initializeMenuItems(parentView);
        initializeSupportedBrowsersList(parentView);
        initializeUnsupportedBrowsersList(parentView);
    }

    public MenuItemStatusSwitchFragment getBlockUnprotectedBrowsersSwitch() {
        return m_blockUnprotectedBrowsersSwitch;
    }

    public SimpleListViewFragment<AntiphishingBrowserEntity> getSupportedBrowsersList() {
        return m_supportedBrowsersList;
    }

    public SimpleListViewFragment<AntiphishingBrowserEntity> getUnsupportedBrowsersList() {
        return m_unsupportedBrowsersList;
    }

    public final void initializeMenuItems(View parentView) {
        initializeMenuItem(parentView.findViewById(R.id.ap_main_play_service_item), R.string.antiphishing_notification_title, R.drawable.menu_icon_accessibility);
        // The switch row has no icon (0) and uses the access right stored for the
        // unsupported-browser blocking setting.
        initializeMenuItem(parentView.findViewById(R.id.ap_main_block_unsupported_item), R.string.antiphishing_block_unprotected_title, 0, SettingsHelper.getAccessRight(SettingKey.ANTIPHISHING_BLOCK_UNSUPPORTED_BROWSERS));
        m_blockUnprotectedBrowsersSwitch = getMenuItemStatusSwich(R.id.ap_main_block_unsupported_item);
        m_blockUnprotectedBrowsersSwitch.turnOnDefaultStatusTexts(true, true);
    }

    public final void initializeSupportedBrowsersList(View parentView) {
        initializeMenuHeader(parentView.findViewById(R.id.ap_main_supported_browsers_header), R.string.antiphishing_supported_browsers_list_header);

        // Both lists use the same row layout and this fragment as their adapter, so onBindItem
        // serves both. Their own loading and empty layouts are turned off because the page shows
        // its own indicator and hides empty lists.
        m_supportedBrowsersList = new SimpleListViewFragment<>(R.layout.antiphishing_browsers_list_item, this);
        m_supportedBrowsersList.setShowLoadingIndicator(false);
        m_supportedBrowsersList.setShowEmptyLayout(false);
        m_supportedBrowsersList.setMultiSelect(false);
        m_supportedBrowsersList.bindToView(parentView.findViewById(R.id.ap_main_supported_browsers_list));
    }

    public final void initializeUnsupportedBrowsersList(View parentView) {
        initializeMenuHeader(parentView.findViewById(R.id.ap_main_unsupported_browsers_header), R.string.antiphishing_unsupported_browsers_list_header);

        m_unsupportedBrowsersList = new SimpleListViewFragment<>(R.layout.antiphishing_browsers_list_item, this);
        m_unsupportedBrowsersList.setShowLoadingIndicator(false);
        m_unsupportedBrowsersList.setShowEmptyLayout(false);
        m_unsupportedBrowsersList.setMultiSelect(false);
        m_unsupportedBrowsersList.bindToView(parentView.findViewById(R.id.ap_main_unsupported_browsers_list));
    }

    public void invalidateBrowsersBindings() {
        // Called by the controller when the accessibility state changes; the effect appears only
        // on the next setBrowsers.
        m_areBrowsersBound = false; 
    }
    
    public void setBrowsers(List<AntiphishingBrowserEntity> browsers) {
        // The first data to arrive swaps the loading indicator for the main layout.
        m_mainLayout.setVisibility(View.VISIBLE);
        m_loadingIndicator.setVisibility(View.GONE);

        List<AntiphishingBrowserEntity> supportedBrowsers = new ArrayList<>();
        List<AntiphishingBrowserEntity> unsupportedBrowsers = new ArrayList<>();
        // Supported and unlimited browsers go to the protected list. Of the rest, built-in
        // browsers also go there and all others go to the unprotected list. For example, a limited
        // built-in browser lands in the protected list, while a limited non-built-in one lands in
        // the unprotected list.
        for (AntiphishingBrowserEntity browser : browsers) {
            if (!browser.isSupported() || browser.isLimited()) {
                if (browser.isBuiltIn()) {
                    supportedBrowsers.add(browser);
                } else {
                    unsupportedBrowsers.add(browser);
                }
            } else {
                supportedBrowsers.add(browser);
            }
        }

        // An empty list is hidden and not bound, so any items it had stay in it while it is
        // hidden.
        if (supportedBrowsers.isEmpty()) {
            m_supportedBrowsersList.setVisible(false);
        } else {
            bindBrowsers(m_supportedBrowsersList, supportedBrowsers);
            m_supportedBrowsersList.setVisible(true);
        }
        if (unsupportedBrowsers.isEmpty()) {
            m_unsupportedBrowsersList.setVisible(false);
        } else {
            bindBrowsers(m_unsupportedBrowsersList, unsupportedBrowsers);
            m_unsupportedBrowsersList.setVisible(true);
        }
        
        // Set only after both lists are bound, so the next call rebinds rows in place.
        m_areBrowsersBound = true;
    }


    @Override
    public void setFeatureDescriptionVisible(boolean visible) {
        // While the feature description is shown, both the main layout and the indicator are
        // hidden. Once it is hidden, only the indicator comes back, and the main layout stays
        // hidden until setBrowsers shows it.
        super.setFeatureDescriptionVisible(visible);
        if (visible) {
            m_mainLayout.setVisibility(View.GONE);
            m_loadingIndicator.setVisibility(View.GONE);
        } else {
            m_loadingIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindItem(AntiphishingBrowserEntity browser, View view, IListViewFragment.BindingDirection bindingDirection) {
        if (!browser.isLimited()) {
            // A recycled row may still carry the attention background; the row layout has none.
            view.setBackgroundResource(0);
        }

        TextView browserName = (TextView) view.findViewById(R.id.browsers_list_item_title);
        browserName.setText(browser.getAppName());

        PackageManager packageManager = AndroidApiServiceManager.get(PackageManager.class);
        // The icon is looked up from the package manager service by package name on every bind.
        Drawable icon = packageManager.getAppIcon(browser.getPackageName());

        ImageView image = (ImageView) view.findViewById(R.id.browsers_list_item_image);
        image.setImageDrawable(icon);

        TextView statusTextView = (TextView) view.findViewById(R.id.browsers_list_item_status);
        String statusText;

        // Branch order mirrors the controller's navigation. A protected non-built-in browser shows
        // its checked-page count, and a built-in one shows the built-in label. Every other browser
        // shows the blocked or plain unprotected text depending on the switch. For example, a
        // limited non-built-in browser with the switch on gets the blocked text, then " - ", then
        // the accessibility attention text, plus the attention background.
        if (browser.isSupported() && !browser.isLimited() && !browser.isBuiltIn()) {
            statusText = GuiResources.getText(R.string.antiphishing_browsers_list_item_status, browser.getCheckedPagesCount()).toString();
        } else if (browser.isBuiltIn()) {
            statusText = GuiResources.getString(R.string.antiphishing_built_in_browser);
        } else {
            if (m_blockUnprotectedBrowsersSwitch.getSwitchEnabled()) {
                statusText = GuiResources.getString(R.string.antiphishing_unprotected_browser_status_blocked);
            } else {
                statusText = GuiResources.getString(R.string.antiphishing_unprotected_browser_status);
            }
            if (browser.isLimited()) {
                statusText = statusText.concat(" - ").concat(GuiResources.getString(R.string.antiphishing_accessibility_service_attention_required, GuiResources.getString(R.string.antiphishing_accessibility_service_status)));
                view.setBackgroundResource(MenuItemFragment.getBackgroundResId(MenuItemFragment.MenuItemStatus.ATTENTION_REQUIRED));
            }
        }

        statusTextView.setText(statusText);
        RTLHelper.revertView(view);
    }
}
