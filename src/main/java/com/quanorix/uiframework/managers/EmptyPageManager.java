package com.quanorix.uiframework.managers;

import com.quanorix.uiframework.interfaces.IPageManager;

/**
 * Page manager handed to a page that has no provider above it; it navigates nowhere.
 */
public class EmptyPageManager implements IPageManager {

    @Override
    public More more() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
