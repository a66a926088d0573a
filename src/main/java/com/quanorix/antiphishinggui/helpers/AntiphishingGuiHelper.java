/*
 * Maps antiphishing result categories to localized strings and to CSS and icon file names, and
 * writes HTML pages into an "antiphishing" folder under the app's files directory.
 * generateBlockingPage and generateSecurityEnhancePage each register one template, static
 * resources and named parameters with BlockingPageBuilder, then call build. The category helpers
 * supply the per-category values. getAntiphishingDirectoryPrefix returns the same folder as a path
 * string.
 */
package com.quanorix.antiphishinggui.helpers;

import android.text.TextUtils;

import com.quanorix.antiphishing.R;
import com.quanorix.antiphishingcore.common.entities.AntiphishingResult;
import com.quanorix.antiphishingcore.common.entities.AntiphishingResultCategory;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.gui.rtl.RTLCompatHelper;
import com.quanorix.commongui.helpers.BlockingPageBuilder;
import com.quanorix.framework.components.ApplicationComponents;

import java.io.File;

public class AntiphishingGuiHelper {

	/**
	 * PHISHING and any category not listed share the default branch.
	 */
	public static String createBlockedHeader(AntiphishingResultCategory category) {
		switch(category) {
		case SCAM:
			return GuiResources.getString(R.string.antiphishing_type_scam);

		case MALWARE:
			return GuiResources.getString(R.string.antiphishing_type_malware);

		case PHISHING:
		default:
			return GuiResources.getString(R.string.antiphishing_type_phishing);
		}
	}

	/**
	 * Only MALWARE gets the blocked wording; every other category gets the advice to leave, which
	 * matches the proceed button being hidden only for MALWARE.
	 */
	public static String createBlockedDescription(AntiphishingResultCategory category) {
		int stringId = R.string.antiphishing_the_website_is_blocked;
		if (category != AntiphishingResultCategory.MALWARE) {
			stringId = R.string.antiphishing_recommended_to_leave_website;
		}

		return GuiResources.getString(stringId);
	}

	public static String createBlockedDescriptionDetail(AntiphishingResultCategory category) {
		switch(category) {
		case SCAM:
			return GuiResources.getString(R.string.antiphishing_scam_info);

		case MALWARE:
			return GuiResources.getString(R.string.antiphishing_malware_info);

		case PHISHING:
		default:
			return GuiResources.getString(R.string.antiphishing_phishing_info);
		}
	}

	/**
	 * SCAM maps to the warning style and every other category to the risk style; both names must
	 * match static resources registered in generateBlockingPage.
	 */
	public static String getBlockedPageStyle(AntiphishingResultCategory category) {
		String res;
		if(category == AntiphishingResultCategory.SCAM) {
			res = "style_warning.css";
		}
		else {
			res = "style_risk.css";
		}

		return res;
	}
	
	/**
	 * Same SCAM-versus-rest split as the style; the names must match registered image resources.
	 */
	public static String getBlockedPageHeaderIcon(AntiphishingResultCategory category) {
		String res;
		if(category == AntiphishingResultCategory.SCAM) {
			res = "warning.png";
		}
		else {
			res = "risk.png";
		}

		return res;
	}	
	// Content of CSS 'visibility' attribute
	public static String getProceedButtonVisibility(AntiphishingResultCategory category) {
		String res;
		// for malware is not possible proceed at all
		if(category == AntiphishingResultCategory.MALWARE) {
			res = "invisible";
		}
		else {
			res = "";
		}
		
		return res;
	}		

	public static void showSupportedBrowserToast() {
		GuiTools.displayMessage(R.string.antiphishing_browser_is_supported_info);
	}

	public static void generateBlockingPage(AntiphishingResult result) {
		String rootName = "antiphishing";
		Storage asc = ApplicationComponents.getAndroidApi(Storage.class);
		String appFilesDir = asc.getApplicationFilesDir();
		// The folder name must stay the same as in generateSecurityEnhancePage and
		// getAntiphishingDirectoryPrefix.
		File appDir = new File(appFilesDir, rootName);
		
		BlockingPageBuilder builder = new BlockingPageBuilder(appDir);
		// Only blocked.html is registered as a template; the other files are registered as static
		// resources.
		builder.addTemplate("blocked.html", R.raw.antiphishing_blocked);
		builder.addStaticResource("unblock.html", R.raw.antiphishing_unblock);
		builder.addStaticResource("leave.html", R.raw.antiphishing_leave);
		builder.addStaticResource("style_risk.css", R.raw.style_risk);
		builder.addStaticResource("style_warning.css", R.raw.style_warning);
		builder.addStaticResource("style.css", R.raw.style);
		builder.addStaticResource("eset_logo.png", R.raw.eset_logo);
		builder.addStaticResource("risk.png", R.raw.risk);
		builder.addStaticResource("warning.png", R.raw.warning);

		// The category picks several values below. For MALWARE: style_risk.css, risk.png,
		// "invisible" for the proceed button, and the blocked description.
		AntiphishingResultCategory category = result.getCategory();
		// Add parameters for generator
		builder.addParameter("CSS_STYLE_FILE", getBlockedPageStyle(category));
		// Direction follows whether the current language is right-to-left.
		builder.addParameter("TEXT_DIRECTION", RTLCompatHelper.isRtlLanguage() ? "rtl" : "ltr");
		builder.addParameter("PAGE_NAME", GuiResources.getString(R.string.tile_antiphishing));
		builder.addParameter("BLOCKED_HEADER", createBlockedHeader(category));
		builder.addParameter("BLOCKED_DESCRIPTION", createBlockedDescription(category));
		builder.addParameter("BLOCKED_DESCRIPTION_DETAIL", createBlockedDescriptionDetail(category));
		// Link targets are the relative names of static pages registered above, so renaming one
		// means changing both places.
		builder.addParameter("PROCEED_LINK", "unblock.html");
		builder.addParameter("BUTTON_PROCEED", GuiResources.getString(R.string.antiphishing_proceed_anyway));
		builder.addParameter("LEAVE_LINK", "leave.html");
		builder.addParameter("BUTTON_LEAVE", GuiResources.getString(R.string.antiphishing_leave));
		// The URL comes from outside the app and goes into page markup, so it is HTML-escaped; for
		// example "<" becomes "&lt;". The other values come from string resources.
		builder.addParameter("SITE_DOMAIN", encodeForHtml(result.getUrl()));
		builder.addParameter("PROCEED_BUTTON_VISIBILITY", getProceedButtonVisibility(category));
		builder.addParameter("HEADER_ICON", getBlockedPageHeaderIcon(category));

		// Called last, after every template, resource and parameter is registered.
		builder.build();
	}

	/**
	 * Writes into the same folder as the blocking page and shares style.css, style_warning.css and
	 * the images. The text parameters are HEADER and DESCRIPTION rather than the BLOCKED_ names,
	 * and no CSS_STYLE_FILE is set.
	 */
	public static void generateSecurityEnhancePage(AntiphishingResult result) {
		String rootName = "antiphishing";
		Storage asc = ApplicationComponents.getAndroidApi(Storage.class);
		String appFilesDir = asc.getApplicationFilesDir();
		File appDir = new File(appFilesDir, rootName);

		BlockingPageBuilder builder =  new BlockingPageBuilder(appDir);
		builder.addTemplate("security_enhance.html", R.raw.antiphishing_security_enhance);
		builder.addStaticResource("security_enhance_skip.html", R.raw.antiphishing_security_enhance_skip);
		builder.addStaticResource("security_enhance_enable.html", R.raw.antiphishing_security_enhance_enable);
		builder.addStaticResource("style_warning.css", R.raw.style_warning);
		builder.addStaticResource("style.css", R.raw.style);
		builder.addStaticResource("eset_logo.png", R.raw.eset_logo);
		builder.addStaticResource("warning.png", R.raw.warning);

		// Add parameters for generator
		AntiphishingResultCategory category = result.getCategory();
		builder.addParameter("TEXT_DIRECTION", RTLCompatHelper.isRtlLanguage() ? "rtl" : "ltr");
		builder.addParameter("PAGE_NAME", GuiResources.getString(R.string.tile_antiphishing));
		builder.addParameter("HEADER", GuiResources.getString(R.string.antiphishing_security_enhance));
		builder.addParameter("DESCRIPTION", GuiResources.getString(R.string.antiphishing_scam_info));
		builder.addParameter("DESCRIPTION_DETAIL", GuiResources.getString(R.string.antiphishing_security_enhance_enable_pua));
		// The proceed slot serves as Skip and the leave slot as Enable, each linked to its own
		// static page.
		builder.addParameter("PROCEED_LINK", "security_enhance_skip.html");
		builder.addParameter("BUTTON_PROCEED", GuiResources.getString(R.string.common_skip));
		builder.addParameter("LEAVE_LINK", "security_enhance_enable.html");
		builder.addParameter("BUTTON_LEAVE", GuiResources.getString(R.string.common_enable));
		builder.addParameter("SITE_DOMAIN", encodeForHtml(result.getUrl()));
		builder.addParameter("PROCEED_BUTTON_VISIBILITY", ""); // leave it visible
		// The icon still depends on the category: SCAM gives warning.png and every other category
		// gives risk.png.
		builder.addParameter("HEADER_ICON", getBlockedPageHeaderIcon(category));

		builder.build();
	}

	/**
	 * Null passes through as null; otherwise characters special in HTML are escaped, e.g. "a&b"
	 * becomes "a&amp;b".
	 */
	private static String encodeForHtml(String text) {
		return text == null ? null : TextUtils.htmlEncode(text);
	}

	public static String getAntiphishingDirectoryPrefix() {
		Storage asc = ApplicationComponents.getAndroidApi(Storage.class);
		// The trailing separator lets callers append a file name directly. For a files directory
		// "files" and a '/' separator, the result is "files/antiphishing/".
		return asc.getApplicationFilesDir() + File.separator + "antiphishing" + File.separator;
	}
}
