package com.quanorix.endpoint.gui.mainmenu.controllers;

import android.view.View;

import com.quanorix.activationgui.gui.activation.ActivationPageMode;
import com.quanorix.activationgui.gui.activation.controllers.ActivationPageController;
import com.quanorix.commongui.gui.common.controllers.AboutController;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.gui.activation.EndpointActivationPageController;
import com.quanorix.endpointsettingsgui.gui.controllers.EndpointCustomerCareTypesPageController;
import com.quanorix.endpointsettingsgui.gui.controllers.EndpointSettingsMenuPageController;

import java.util.List;

/**
 * The page of the phone's main menu (MainActivity's root page once the setup is completed): hosts
 * MainMenuController's tiles and the global status tile, opens a tapped tile's page, and the
 * activation page in its after-expiry mode when the licence has expired (MainActivity keeps the
 * menu under the pages, so Back returns to it). Without the More tile (a phone), its pages
 * (licence, customer care, Settings unless it is a tile, About) are in the action bar's overflow
 * menu.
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
        frame.getActionBar().setUpButtonEnabled(false);
        m_menu.setActionBar(frame.getActionBar());
        m_menu.setTileClickListener(this::navigateToPage);
        m_menu.setLicenseExpiredWizardListener(() -> navigateToPage(GuiModuleNavigationPath.create(EndpointActivationPageController.class,
                ActivationPageController.getOpenParams(ActivationPageMode.AFTER_EXPIRE))));
        if (!m_menu.m_moduleTileMap.containsKey(GuiModule.GuiModuleId.MORE)) {
            List<ActionButton> more = ActionButtonFactory.createButtons(CommonActionButtons.LICENSE_BUTTON, CommonActionButtons.CUSTOMER_CARE_BUTTON);
            if (!m_menu.m_moduleTileMap.containsKey(GuiModule.GuiModuleId.SETTINGS)) {
                more.add(CommonActionButtons.SETTINGS_BUTTON);
            }
            more.add(CommonActionButtons.ABOUT_BUTTON);
            frame.getActionBar().addOverflowActionButtons(more, false);
        }
    }

    @Override
    public void onAction(int actionId) {
        if (actionId == CommonActionButtons.LICENSE_BUTTON.getCode()) {
            navigateToPage(GuiModuleNavigationPath.create(EndpointActivationPageController.class));
        } else if (actionId == CommonActionButtons.CUSTOMER_CARE_BUTTON.getCode()) {
            navigateToPage(GuiModuleNavigationPath.create(EndpointCustomerCareTypesPageController.class));
        } else if (actionId == CommonActionButtons.SETTINGS_BUTTON.getCode()) {
            navigateToPage(GuiModuleNavigationPath.create(EndpointSettingsMenuPageController.class));
        } else if (actionId == CommonActionButtons.ABOUT_BUTTON.getCode()) {
            navigateToPage(GuiModuleNavigationPath.create(AboutController.class));
        } else {
            super.onAction(actionId);
        }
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
