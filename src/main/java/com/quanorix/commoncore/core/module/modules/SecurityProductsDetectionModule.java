package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.framework.commands.Handler;

import java.util.List;

/**
 * Finds the vendor's other mobile security products installed beside this one, for the start-up
 * wizard's page that lists them.
 */
public class SecurityProductsDetectionModule extends ModuleBase {
    public boolean m_securityProductsDetected = true;

    @Override
    public void onInit() {
        refreshProducts();
    }

    @Handler(declaredIn = CmdCode.class, key = "SECURITY_PRODUCTS_GET_ALL")
    public void refreshProducts() {
        List<InstalledApplication> products = getComponent(PackageManager.class).getOtherEsetMobileProducts();
        m_securityProductsDetected = !products.isEmpty();
        getCommandProvider().fireEvent(GuiEventCode.SECURITY_PRODUCTS_GET_ALL_RESULT, products);
    }

    @Handler(declaredIn = CmdCode.class, key = "SECURITY_PRODUCTS_DETECTED")
    public boolean areSecurityProductsDetected() {
        return m_securityProductsDetected;
    }
}
