/*
 * Tablet variant of the page area in which running out of back history does not close the page:
 * the notification center's root page opens as home instead, unless isPopEnabled is false or that
 * page is already the stack's root.
 */
package com.quanorix.commongui.gui.common.fragments;

import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NavigationStack;

public class TabletPageFragment extends PageFragmentImp {

    public boolean isPopEnabled = true;

    /**
     * Needs a navigation listener, which it calls after reopening the top entry; an empty stack
     * goes home instead.
     */
    public void navigateToCurrentEntry() {
	    NavigationStack.Entry top = getNavigationStack().getTop();

	    if(top != null) {
		    openNavigationEntry(top);
		    getNavigationListener().onSwitchNavigationPath(getNavigationStack());
	    }
	    else {
		    navigateToHomePage();
	    }
    }

    public final boolean isNotificationCenterOpen() {
	    return getNavigationStack().getRoot() != null && getNavigationStack().getRoot().getType() == GuiModule.getRootPage(GuiModule.GuiModuleId.NOTIFICATION_CENTER);
    }

	public void navigateToHomePage() {
		navigateToPage(GuiModuleNavigationPath.create(GuiModule.GuiModuleId.NOTIFICATION_CENTER));
	}

	public void setPopEnabled(boolean popEnabled) {
		this.isPopEnabled = popEnabled;
	}

	/**
	 * Up stays enabled while there is history, or while going back would still lead home.
	 */
	@Override
	public boolean keepsNavigationStack() {
		return getNavigationStack().hasHistory() || (isPopEnabled && !isNotificationCenterOpen());
	}

	/**
	 * Returning false after going home keeps navigateBack from closing the page.
	 */
	@Override
    public boolean tryPopNavigation() {
	    boolean finish = super.tryPopNavigation();

	    if(finish && isPopEnabled && !isNotificationCenterOpen()) {
		    navigateToHomePage();
		    return false;
	    }

	    return finish;
    }
}
