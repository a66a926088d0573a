package com.quanorix.endpoint.gui.mainmenu.controllers;

import android.view.View;

import com.quanorix.activationgui.gui.activation.ActivationPageMode;
import com.quanorix.activationgui.gui.activation.controllers.ActivationPageController;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.gui.activation.EndpointActivationPageController;

/**
 * The page of the phone's main menu (MainActivity's root page once the setup is completed): hosts
 * MainMenuController's tiles and the global status tile, opens a tapped tile's page, and the
 * activation page in its after-expiry mode when the licence has expired, above itself.
 */
public class MainMenuPageController extends PageController {
    public final MainMenuController m_menu = new MainMenuController();

    public final PageContentFragment m_fragment = new PageContentFragment(R.layout.main_menu_page) {
        @Override
        public void bindToView(View root) {
            m_menu.getFragment().bindToView(root);
            m_menu.onAttachToFragment(m_menu.getFragment());
        }
    };

    @Override
    public void onAttachToFragment(PageFragment frame) {
        super.onAttachToFragment(frame);
        setHeader(R.string.app_name);
        m_menu.setActionBar(frame.getActionBar());
        m_menu.setTileClickListener(this::openAboveMenu);
        m_menu.setLicenseExpiredWizardListener(() -> openAboveMenu(GuiModuleNavigationPath.create(EndpointActivationPageController.class,
                ActivationPageController.getOpenParams(ActivationPageMode.AFTER_EXPIRE))));
    }

    /** Opens the path's pages above the main menu, to which back returns. */
    public final void openAboveMenu(GuiModuleNavigationPath path) {
        navigateToPage(GuiModuleNavigationPath.create(GuiModuleNavigationPath.create(MainMenuPageController.class), path.getNavigationStack()));
    }

    @Override
    public void onDestroy() {
        m_menu.destroy();
        super.onDestroy();
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
