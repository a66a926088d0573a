/*
 * Shows the anti-phishing browser screen: a protection toggle header plus two lists of browsers,
 * where each row shows a name, an icon and a status line. onViewCreated finds the content and
 * progress views and builds the header and both list adapters. showItems then splits incoming
 * browsers between the adapters and reveals the content. The listsLoaded flag decides whether an
 * adapter gets a fresh list or per-item refreshes.
 */
package app.antiphishing4;

import com.quanorix.app.endpointsecurity.R;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.accessibility2.AccessibilityManager2;
import antiphishing2.AntiphishingBrowserInfo;
import antiphishing7.AntiphishingStateProvider;
import app.apps2.PackageInfoHelper;
import app.list.EntryListBase;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.selection.SelectionContract;
import app.ui8.LockableFragment;
import app.usb.PermissionLevel;
import app.viewmodel.ViewModelFactoryDelegate;
import app.widget.StatusRowFragment;
import app.widget.ToggleRowFragment;

import java.util.ArrayList;
import java.util.List;

public class ThreatListFragment extends LockableFragment implements SelectionContract.ItemBinder, ViewModelFactoryDelegate {
    /**
     * Assigned in onViewCreated; setRootVisible and showItems dereference these views, so neither
     * may run before the view exists.
     */
    public View contentView2;
    public View progressView;
    public ToggleRowFragment summaryPanel;
    /**
     * False until showItems has run once and reset by markNotLoaded; bindItems reads it to choose
     * between setItems and refreshEntity.
     */
    public boolean listsLoaded;
    public EntryListBase threatAdapter;
    public EntryListBase safeAdapter;

    public ThreatListFragment() {
        setContentLayout(R.layout.antiphishing_browsers);
    }

    // app.ui8.LockableFragment
    @Override
    public void setRootVisible(boolean b) {
        super.setRootVisible(b);
        // 8 and 0 are Android's View.GONE and View.VISIBLE. True hides both the content and the
        // progress view, while false shows only the progress view and leaves the content view as
        // it was.
        if (b) {
            this.contentView2.setVisibility(8);
            this.progressView.setVisibility(8);
            return;
        }
        this.progressView.setVisibility(0);
    }

    // Once the lists are filled, items are refreshed one by one instead of replacing the list.
    public final void bindItems(EntryListBase adapter, List<AntiphishingBrowserInfo> items) {
        if (this.listsLoaded) {
            for (AntiphishingBrowserInfo item : items) {
                adapter.refreshEntity(item);
            }
            return;
        }
        adapter.setItems(items);
    }

    public ToggleRowFragment getSummaryPanel() {
        return this.summaryPanel;
    }

    public EntryListBase getThreatAdapter() {
        return this.threatAdapter;
    }

    public EntryListBase getSafeAdapter() {
        return this.safeAdapter;
    }

    public final void initSummaryPanel(View root) {
        addChildWithIndex(root.findViewById(R.id.header), StyleIds.antiphishingTitle, R.color.headerColor);
        addChildWithAccess(root.findViewById(R.id.protectionToggle), StyleIds.protectionLabel, 0, PermissionLevel.ADMIN);
        // Looks up the row just registered under the same view id, so it must follow
        // addChildWithAccess.
        ToggleRowFragment toggleRowFragment = findExpandableChild(R.id.protectionToggle);
        this.summaryPanel = toggleRowFragment;
        toggleRowFragment.setToggleFlags(true, true);
    }

    public final void initThreatList(View root) {
        addHiddenChild(root.findViewById(R.id.threatListHeader), StyleIds.threatListTitle);
        // Both lists use the same row layout and this fragment as binder, so every row goes
        // through bind and bindItem. Each list starts hidden with no empty view; showItems sets
        // its layout visibility later.
        EntryListBase selectionListAdapter = new EntryListBase(LayoutIds.browserItem, this);
        this.threatAdapter = selectionListAdapter;
        selectionListAdapter.setBackEnabled(false);
        this.threatAdapter.setShowEmptyView(false);
        this.threatAdapter.setVisible(false);
        this.threatAdapter.attachView(root.findViewById(R.id.threatList));
    }

    public final void initSafeList(View root) {
        addHiddenChild(root.findViewById(R.id.safeListHeader), StyleIds.safeListTitle);
        EntryListBase entryListBase = new EntryListBase(LayoutIds.browserItem, this);
        this.safeAdapter = entryListBase;
        entryListBase.setBackEnabled(false);
        this.safeAdapter.setShowEmptyView(false);
        this.safeAdapter.setVisible(false);
        this.safeAdapter.attachView(root.findViewById(R.id.safeList));
    }

    /**
     * Makes the next showItems give each non-empty group to setItems instead of refreshing entries
     * one by one.
     */
    public void markNotLoaded() {
        this.listsLoaded = false;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        showRoleSelectorAndRefresh(ResourceIds.antiphishingScreenTitle, PermissionLevel.ADMIN);
        // These lookups come before the init calls and before any showItems, since those paths
        // dereference both views.
        this.contentView2 = view.findViewById(R.id.content);
        this.progressView = view.findViewById(R.id.progress);
        initSummaryPanel(view);
        initThreatList(view);
        initSafeList(view);
    }

    public void bindItem(AntiphishingBrowserInfo info, View view, SelectionContract.BindDirection direction) {
        // Both values are read on every bind, so a row bound again after the accessibility service
        // connects shows the scanned-page count.
        boolean accessibilityEnabled = ((AccessibilityManager2) getViewModel(AccessibilityManager2.class)).isServiceConnected();
        boolean blockUnsupported = ((AntiphishingStateProvider) getViewModel(AntiphishingStateProvider.class)).isBlockUnsupportedBrowsers();
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(info.getName());
        Drawable icon = ((PackageInfoHelper) createWithExtras(PackageInfoHelper.class)).getAppIcon(info.getPackageName());
        ImageView image = (ImageView) view.findViewById(R.id.icon);
        image.setImageDrawable(icon);
        String status;
        TextView secondLine = (TextView) view.findViewById(ViewIds.status);
        // Clears a background left by an earlier bind of the same view, so only the
        // supported-but-inactive branch ends with the risk background.
        view.setBackground(null);
        // Precedence: built-in protection first, then supported with the service connected, then
        // supported without it, then unsupported; the last two pick a text variant by the
        // block-unsupported setting.
        if (info.getHasAntiphishingBuiltIn()) {
            status = GuiResources.getString(StyleIds.builtInProtection);
        } else if (info.getIsSupported() && accessibilityEnabled) {
            status = GuiResources.getText(StyleIds.scannedPages, info.getNumberOfScannedPages()).toString();
        } else if (info.getIsSupported()) {
            if (blockUnsupported) {
                status = GuiResources.getString(StyleIds.inactiveWithBlocking);
            } else {
                status = GuiResources.getString(StyleIds.inactive);
            }
            view.setBackgroundResource(StatusRowFragment.getBackgroundRes(StatusRowFragment.StatusLevel.SECURITY_RISK));
        } else {
            status = blockUnsupported ? GuiResources.getString(ResourceIds.unsupportedWithBlocking) : GuiResources.getString(StyleIds.unsupported);
        }
        secondLine.setText(status);
    }

    public void showItems(List<AntiphishingBrowserInfo> items, boolean blockUnsupported) {
        this.contentView2.setVisibility(0);
        this.progressView.setVisibility(8);
        List<AntiphishingBrowserInfo> threatBrowsers = new ArrayList<>();
        List<AntiphishingBrowserInfo> safeBrowsers = new ArrayList<>();
        for (AntiphishingBrowserInfo browser : items) {
            // Example: with blockUnsupported false, a supported browser without built-in
            // protection goes to safeBrowsers, while with true it goes to threatBrowsers. A
            // browser with built-in protection goes to threatBrowsers in every case.
            if (browser.getIsSupported() && blockUnsupported) {
                threatBrowsers.add(browser);
            } else if (browser.getHasAntiphishingBuiltIn()) {
                threatBrowsers.add(browser);
            } else {
                safeBrowsers.add(browser);
            }
        }
        // An empty group gets no bindItems call, so its adapter's entries are left untouched here
        // and only the layout is hidden.
        if (threatBrowsers.isEmpty()) {
            this.threatAdapter.setLayoutVisible(false);
        } else {
            bindItems(this.threatAdapter, threatBrowsers);
            this.threatAdapter.setLayoutVisible(true);
        }
        if (safeBrowsers.isEmpty()) {
            this.safeAdapter.setLayoutVisible(false);
        } else {
            bindItems(this.safeAdapter, safeBrowsers);
            this.safeAdapter.setLayoutVisible(true);
        }
        // Set even if one group was empty, so that group's first non-empty batch later takes the
        // refresh path rather than setItems.
        this.listsLoaded = true;
    }

    @Override
    public void bind(Object obj, View view, SelectionContract.BindDirection bindDirection) {
        // Unchecked cast: an item of any other type throws ClassCastException.
        bindItem((AntiphishingBrowserInfo) obj, view, bindDirection);
    }
}
