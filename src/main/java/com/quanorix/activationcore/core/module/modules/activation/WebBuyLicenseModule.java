/*
 * Opens a configured web purchase page in an external viewer when an activation command arrives.
 * The handler takes the link held in WEB_BUY_LINK, swaps the current license's navigation token in
 * for its placeholder through the WebLinkProvider, and fires a view intent for the result.
 * Subclasses reuse the whole flow by passing a different link to the second constructor and
 * overriding the address and availability checks.
 */
package com.quanorix.activationcore.core.module.modules.activation;

import android.net.Uri;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.common.ModuleAddresses;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationcore.newlicensing.modules.BillingModuleBase;
import com.quanorix.commoncore.core.helpers.IntentServicesHelper;
import com.quanorix.commoncore.core.providers.WebLinkProvider;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.ModuleAddress;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class WebBuyLicenseModule extends BillingModuleBase {
    /**
     * Set once per instance by the constructor, and may contain a placeholder that the command
     * handler fills in before navigating.
     */
    public final String WEB_BUY_LINK;

    public WebBuyLicenseModule() {
        this(CommonProductConfig.getInstance().WEB_BUY_WEB_LINK);
    }

    public WebBuyLicenseModule(String webBuyLink) {
        WEB_BUY_LINK = webBuyLink;
    }

    @Override
    public ModuleAddress getModuleAddress() {
        return ModuleAddresses.WEB_ACTIVATION;
    }

    @Override
    public boolean isActivationTypeAvailable() {
        return super.isBuyLicenseAvailable();
    }

    @Handler(declaredIn = ActivationDirectCmdCode.class, key = "ACTIVATION_ACTIVATE")
    public void handleActivationCommand(ActivationData activationData) {
        String link = WEB_BUY_LINK;
        Map<String, String> paramsMap = new HashMap<>();

        // getNavigationToken never returns null, so the placeholder is replaced with an empty
        // string when the current license has no token.
        paramsMap.put("[[navigationToken]]", getNavigationToken());

        link = super.getProvider(WebLinkProvider.class).replaceUrlParams(link, paramsMap);
        Logger.verbose(WebBuyLicenseModule.class, "handleActivationCommand() navigating to web buy link: ", link);

        // Nothing is opened when the substitution leaves a null or empty link.
        if (!StringUtils.isNullOrEmpty(link)) {
            IntentServicesHelper.startViewAction(Uri.parse(link));
        }
    }

    /**
     * Puts an empty string in place of a null or empty token from the current license, so callers
     * get a non-null value.
     */
    public final String getNavigationToken() {
        String navigationToken = LicensingHelper.getCurrentLicense().getNavigationToken();

        if (!StringUtils.isNullOrEmpty(navigationToken)) {
            return navigationToken;
        } else {
            return "";
        }
    }
}
