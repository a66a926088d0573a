/*
 * Shows the page of threats that are still unresolved, built on the shared threat-list controller.
 * On attach it sets the delete, ignore and quarantine actions and the Remove all bar button, then
 * asks the core to reload the threats asynchronously. The list arrives through the
 * ANTIVIRUS_UNRESOLVED_THREATS_CHANGED handler, which fills the fragment, sets status and header,
 * and leaves the page if the list is empty. When the last threat is resolved, the page navigates
 * back instead of clearing the last report.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.FoundThreatUIHelper;
import com.quanorix.antivirusgui.gui.antivirus.fragments.UnresolvedThreatsListPageFragment;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import java.util.List;

@AnalyticsName("Antivirus unresolved threats")
public class UnresolvedThreatsListPageController extends ThreatListPageController<FoundThreat> {

    public UnresolvedThreatsListPageController() {
    }

    @Override
    public UnresolvedThreatsListPageFragment createFragment() {
        return new UnresolvedThreatsListPageFragment();
    }

    @Override
    public UnresolvedThreatsListPageFragment getFragment() {
        // The cast holds because createFragment here always returns an
        // UnresolvedThreatsListPageFragment.
        return (UnresolvedThreatsListPageFragment) super.getFragment();
    }

    @Override
    public void onAllThreatsResolved() {
        // Replaces the base behaviour of clearing the last report; an empty list simply closes
        // this page.
        navigateBack();
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setActionButtons(
                ActionButtonFactory.createButtons(
                        CommonActionButtons.DELETE_BUTTON,
                        AntivirusActionButtons.IGNORE_BUTTON,
                        AntivirusActionButtons.QUARANTINE_BUTTON
                )
        );
        showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_REMOVE_ALL);
        // The list starts empty; items appear only when onThreatsReloaded receives the event.
        requestThreatsReload();
        setOnItemPickedListener(this);
    }

    public final void requestThreatsReload() {
        CommandHelper.send(CmdCode.ANTIVIRUS_LOAD_UNRESOLVED_THREATS_ASYNC);
    }

    @Handler(declaredIn = GuiEventCode.class, key = "ANTIVIRUS_UNRESOLVED_THREATS_CHANGED")
    public void onThreatsReloaded(List<FoundThreat> list) {
        getFragment().setItems(list);
        // Comes after setItems, so a permission response handled later can match its references
        // against these items.
        setReadyToProcessPermissionResponses();
        setPageStatus(FoundThreatUIHelper.getThreatsItemStatus(list));
        // An empty list navigates back, but the header and action button updates below still run.
        if (list.size() == 0)
            navigateBack();
        setHeader(FoundThreatUIHelper.containsDetection(list) ? R.string.antivirus_unresolved_risks : R.string.antivirus_unresolved_threats);
        refreshActionButtons();
    }
}
