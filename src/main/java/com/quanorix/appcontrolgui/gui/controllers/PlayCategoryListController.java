/*
 * Shows the installed applications of one category, together with the current exception rules. A
 * caller supplies the category through createControllerParams under CURRENT_ITEM_DATA.
 * onRestoreState reads it into m_category, and onSaveState writes it back under the same key, so
 * it persists with the page state. refreshPage, called on attach, uses m_category to set the
 * header and fetch the list. Without a category, it only logs an error.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.gui.fragments.ApplicationListFragment;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.helpers.InstalledApplicationUiHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.Logger;

import java.util.List;

public class PlayCategoryListController extends ListPageController<InstalledApplication> {

    public ApplicationListFragment m_fragment = new ApplicationListFragment(false);
    /**
     * Stays null until onRestoreState reads a value.
     */
    public InstalledApplication.Category m_category;

    /**
     * Builds the state a caller passes when opening this page. The key must match the one read in
     * onRestoreState.
     */
    public static StateWriter<ControllerStateKey> createControllerParams(InstalledApplication.Category category) {
        StateWriter<ControllerStateKey> params = new StateWriter<>();
        params.writeEnum(ControllerStateKey.CURRENT_ITEM_DATA, category);
        return params;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setListViewFragment(m_fragment.getListViewFragment());
        setListActionBarEnabled(false);

        // Relies on m_category having been restored already. Otherwise, the page gets neither a
        // header nor items.
        refreshPage();
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> params) {
        super.onRestoreState(params);
        m_category = params.readEnum(ControllerStateKey.CURRENT_ITEM_DATA, InstalledApplication.Category.class);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> state) {
        super.onSaveState(state);
        state.writeEnum(ControllerStateKey.CURRENT_ITEM_DATA, m_category);
    }

    public final void refreshPage() {
        // When no category arrived, no header or items are set and an error is logged instead.
        if (m_category != null) {
            setHeader(InstalledApplicationUiHelper.getCategoryResId(m_category));

            // The items and the exceptions come from two separate commands, with the application
            // list fetched first.
            m_fragment.setItems(CommandHelper.send(CmdCode.INSTALLED_APPS_GET_ALL_CATEGORY, m_category).getResult());
            m_fragment.setExceptions(CommandHelper.send(GuiCmdCode.GET_EXCEPTION_RULES).getResult());
        } else {
            Logger.error(ApplicationComplianceListPageController.class, "onAttachToFragment() missing input app control rule parameter");
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
