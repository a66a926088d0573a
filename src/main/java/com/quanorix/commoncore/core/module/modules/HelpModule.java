/*
 * Handles two commands that open web pages in an outside viewer. One opens a help page whose URL
 * WebLinkProvider builds from the given HelpPage. The other opens the knowledge-base page, taken
 * from product config or, when that is empty, from a built-in string resource.
 */
package com.quanorix.commoncore.core.module.modules;

import android.net.Uri;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.core.helpers.IntentServicesHelper;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commoncore.core.providers.WebLinkProvider;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commontools.common.HelpPage;
import com.quanorix.commontools.core.customizations.CommonProductConfig2;
import com.quanorix.commontools.core.customizations.ProductConfigProvider;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.framework.commands.Handler;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

/**
 * Module opens help and knowledge base pages.
 */
public class HelpModule extends ModuleBase {

	@Handler(declaredIn = CmdCode.class, key = "OPEN_HELP_PAGE")
	private void openHelpPage(HelpPage helpPage) {
		// A null help page only logs an error.
		if (helpPage != null) {
			WebLinkProvider weblinkProvider = getProvider(WebLinkProvider.class);
			String url = weblinkProvider.replaceUrlParamsForHelpPage(helpPage.getPage());
			// With an empty URL nothing is opened and no analytics is tracked, but the verbose log
			// below still runs.
			if (!StringUtils.isNullOrEmpty(url)) {
				// Analytics is tracked only for pages that are actually opened.
				getProvider(AnalyticsProvider.class).trackAction(AnalyticsActions.HELP_PAGE, helpPage.getPage());
				IntentServicesHelper.startViewAction(Uri.parse(url));
			}
			Logger.verbose(HelpModule.class, "opening help page - ", url);
		}
		else {
			Logger.error(HelpModule.class, "Help page should not be null!");
		}
	}

	@Handler(declaredIn = CmdCode.class, key = "OPEN_KNOWLEDGE_BASE")
	private void openKnowledgeBasePage() {
		ProductConfigProvider config = getProvider(ProductConfigProvider.class);
		String kbPage = config.getValue(CommonProductConfig2.KB_LINK);
		String urlResult;
		// A configured link has its URL parameters replaced; the resource fallback is used as it
		// is.
		if (!StringUtils.isNullOrEmpty(kbPage)) {
			urlResult = getProvider(WebLinkProvider.class).replaceUrlParams(kbPage);
		}
		else {
			urlResult = GuiResources.getString(R.string.link_eset_kb);
		}
		// If both the configured link and the fallback are empty, only an error is logged.
		if (!StringUtils.isNullOrEmpty(urlResult)) {
			IntentServicesHelper.startViewAction(Uri.parse(urlResult));
		}
		else {
			Logger.error(HelpModule.class, "error opening kb page!");
		}
	}

}
