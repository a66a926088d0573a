/*
 * Base page controller for the audit overview, showing one menu item per feature, generic over the
 * feature enum. On attach it sets help and header, registers itself as click and switch listener
 * and refreshes the items. Refreshes also follow foreground, status-changed events and switch
 * toggles. refreshMenuItems resets the page status, hides unavailable items and hands each
 * available one to the subclass's refreshMenuItem, whose setStatus calls can raise the page status
 * before it is applied once at the end. Menu clicks are mapped back to a feature and passed to
 * navigateToDetailPage.
 */
package com.quanorix.securityauditgui.gui.audit.controllers;

import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commontools.common.HelpPage;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.modules.ModuleAddress;
import com.quanorix.securityauditcore.common.GuiEventCode;
import com.quanorix.securityauditgui.gui.audit.entities.IAuditFeatureHelper;
import com.quanorix.securityauditgui.gui.audit.entities.IAuditFeatureUI;
import com.quanorix.securityauditgui.gui.audit.fragments.AuditMainPageFragment;

public abstract class AuditMainPageController<T extends Enum> extends PageController implements IEventHandler, MenuItemStatusSwitchFragment.OnMenuSwitchToggledListener {
    public final AuditMainPageFragment m_fragment;
    public final IAuditFeatureHelper<T> m_features;

    public final HelpPage m_helpPage;
    public final int m_pageHeader;
    /**
     * Recomputed on each refreshMenuItems pass: reset to NORMAL at its start and applied to the
     * page at its end.
     */
    public ItemStatus m_pageStatus;

    public AuditMainPageController(ModuleAddress moduleAddress, int pageHeader, int captionImage, HelpPage helpPage, IAuditFeatureHelper features) {
        // Builds the default fragment from the feature helper and caption image.
        this(moduleAddress, pageHeader, new AuditMainPageFragment(features, captionImage), helpPage, features);
    }

    public AuditMainPageController(ModuleAddress moduleAddress, int pageHeader, AuditMainPageFragment fragment, HelpPage helpPage, IAuditFeatureHelper features) {
        m_pageHeader = pageHeader;
        m_helpPage = helpPage;
        m_features = features;
        m_fragment = fragment;
    }

    public void setStatus(MenuItemFragment menuItem, MenuItemFragment.MenuItemStatus status) {
        menuItem.setStatus(status);
        // Only raises the page status, never lowers it. Items set to NORMAL, ATTENTION_REQUIRED
        // and NORMAL in one pass leave the page at ATTENTION_REQUIRED; other statuses leave it
        // unchanged.
        if (status == MenuItemFragment.MenuItemStatus.ATTENTION_REQUIRED) {
            m_pageStatus = ItemStatus.ATTENTION_REQUIRED;
        }
    }

    /**
     * Called only for features whose isAvailable returns true.
     */
    public abstract void refreshMenuItem(IAuditFeatureUI uiFeature);

    @Override
    public AuditMainPageFragment getFragment() {
        return m_fragment;
    }

    @Override
    public void onAttachToFragment(PageFragment pageFrame) {
        super.onAttachToFragment(pageFrame);

        // refresh page content
        setHelpPage(m_helpPage);
        setHeader(m_pageHeader);

        m_fragment.setMenuClickListener(this);
        m_fragment.setMenuSwitchListener(this);
        m_fragment.setOnFragmentClickListener(this);

        refreshMenuItems();
    }

    @Handler(declaredIn = GuiEventCode.class, key = "DEVICE_AUDIT_STATUS_CHANGED")
    public void onQuavaVikStatusChanged() {
        refreshMenuItems();
    }

    @Override
    public void onForeground() {
        super.onForeground();
        refreshMenuItems();
    }

    @Override
    public void onFragmentClick(int id) {
        IAuditFeatureUI<T> uiFeature = m_features.getEntryForMenuId(id);
        // Ids with no matching feature entry skip navigation; every id still reaches the
        // superclass handler.
        if (uiFeature != null) {
            navigateToDetailPage(uiFeature.getFeature());
        }
        super.onFragmentClick(id);
    }

    @Override
    public void onMenuSwitchToggled(MenuItemStatusSwitchFragment menuItem) {
        IAuditFeatureUI uiFeature = m_features.getEntryForMenuId(menuItem.getMenuId());
        if (uiFeature != null) {
            // The switch state is written to the feature, then the whole list is redrawn so
            // statuses reflect the change.
            uiFeature.setActive(menuItem.getSwitchEnabled());
            refreshMenuItems();
        }
    }

    public abstract void navigateToDetailPage(T feature);

    public void refreshMenuItems() {
        m_pageStatus = ItemStatus.NORMAL;

        for (IAuditFeatureUI uiFeature : m_features.getFeatures()) {
            MenuItemFragment menuItem = m_fragment.getMenuItem(uiFeature.getMenuId());
            // Unavailable features stay hidden and are not passed to refreshMenuItem.
            menuItem.setVisible(uiFeature.isAvailable());

            if (uiFeature.isAvailable()) {
                refreshMenuItem(uiFeature);
            }
        }
        setPageStatus(m_pageStatus);
    }
}
