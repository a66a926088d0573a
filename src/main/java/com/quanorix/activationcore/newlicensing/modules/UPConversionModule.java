/*
 * Handles the command that opens the up-conversion web page. WebLinkProvider fills the language,
 * app code and version placeholders in the page URL template. The resulting link is logged and, if
 * it is not null or empty, opened with a view intent.
 */
package com.quanorix.activationcore.newlicensing.modules;

import android.net.Uri;

import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.commoncore.core.helpers.IntentServicesHelper;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.WebLinkProvider;
import com.quanorix.framework.commands.Handler;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

public class UPConversionModule extends ModuleBase {

    @Handler(declaredIn = CmdCode.class, key = "ACTIVATION_OPEN_UP_CONVERTER_PAGE")
    public void handleOpenUpConverterPage() {
        String link = getProvider(WebLinkProvider.class).replaceUrlParams("http://upconvert.example/upconvert?inProdLng=[[language]]&appCode=[[appCode]]&version=[[appVersion]]");
        Logger.verbose(UPConversionModule.class, "handleOpenUpConverterPage() navigating to page: ", link);
        // A null or empty result from the placeholder replacement opens nothing, although the
        // result is still logged above.
        if (!StringUtils.isNullOrEmpty(link)) {
            IntentServicesHelper.startViewAction(Uri.parse(link));
        }
    }
}
