/*
 * Defines the fixed set of analytics event kinds, each constant pairing a Java identifier with a
 * human-readable label given to its constructor. The label is kept in a public final field and is
 * what getName returns, which is how the enum satisfies WizardPage. allEvents builds a new array
 * holding the constants in the order they are declared, written out by hand rather than taken from
 * values().
 */
package telemetry;

import app.wizard.WizardPage;

/**
 * Each constant is a singleton, so == comparison works. ordinal() follows declaration position, so
 * inserting a constant mid-list shifts the ordinal of every constant after it.
 */
public enum AnalyticsEvent implements WizardPage {
	/**
	 * The string argument becomes label and is exactly what getName reports. Editing it changes
	 * the reported name while code that refers to the constant is unaffected.
	 */
	STARTUP_ANALYTICS_ENABLED("Startup analytics enabled"),
	/**
	 * Labels are used verbatim, with no case or spacing normalization, so this lowercase label is
	 * reported exactly as written.
	 */
	STARTUP_WIZARD_FINISHED("startup wizard completed"),
	CANCEL_SUBSCRIPTION_CLICKED("Cancel subscription clicked"),
	/**
	 * Label and identifier need not match: SUBSCRIPTION_ACTIVATED reports as "New purchase". Any
	 * search over reported names must use the label text, not the constant name.
	 */
	SUBSCRIPTION_ACTIVATED("New purchase"),
	NEW_SPECIAL_OFFER_AVAILABLE("New special offer available"),
	ANTISPAM_BLOCKED_COMMUNICATION("Blocked communication"),
	ANTIVIRUS_MANUAL_UPDATE("Manual update database"),
	ANTIVIRUS_THREAT("Threat"),
	ANTIVIRUS_MANUAL_UPDATE_NOTIFICATION("Manual update database (notification)"),
	ANTIVIRUS_SCAN_BEFORE_INSTALL("Scan before install"),
	ANTIVIRUS_SCAN_MANUAL("Manual scan"),
	ANTIVIRUS_REMOVE_ALL_THREATS("Remove all threats clicked"),
	ANTIVIRUS_REMOVE_THREAT("Remove threat clicked"),
	ANTIVIRUS_IGNORE_THREAT("Ignore threat clicked"),
	ANTIVIRUS_IGNORE_THREAT_PERIODIC_REPORT("Ignored threat (periodic report)"),
	ANTIVIRUS_ON_ACCESS_SCAN("On Access Scan"),
	ANTISPAM_ADD_RULE("Add Antispam Rule"),
	ANTISPAM_BLOCK_LAST_COMMUNICATION("Block last communication"),
	HELP_PAGE("Help Page"),
	SEND_CUSTOMER_CARE_REQUEST("Send Customer care request"),
	UNINSTALL("Uninstall"),
	UNINSTALL_REASON("Uninstall reason"),
	UNINSTALL_COMMENT("Uninstall comment"),
	IPV6_NETWORK_DETECTED("IPv6 WiFi network detected"),
	EVENT_SMS_COMMAND("SMS command"),
	FIRST_DIVE("First dive"),
	STARTUP_WIZARD_DURATION("Startup wizard duration"),
	FIRST_APP_VISIT("First app visit"),
	MENU_VISITED("Menu visited"),
	RATING("Rating"),
	RATING_NEW("Rating new"),
	RATING_ACTION("Rating action"),
	PROMO_CODES_INSTALL_VIA_PROMO_CODE("Install via promo code"),
	PROMO_CODES_APPLIED_REFERRAL_CODE("Promo code applied"),
	DEVICE_OWNER_MODE("Device owner mode"),
	MEMORY_CLEANER_AUTO_EXCEPTION_FINISHED("Memory cleaner exception finished"),
	GOOGLE_PLAY_AUTO_UPDATE_FINISHED("Auto update finished"),
	LOCAL_APPROVAL("Local approval"),
	REMOTE_APPROVAL("Remote approval"),
	REMOTE_RESPONSE("Remote response"),
	REMOTE_REQUEST("Remote request"),
	INSTANT_ACTION("Instant action"),
	APP_RESTRICTED("App restricted"),
	WEB_RESTRICTED("Web restricted"),
	FEATURE_RESTRICTED("Feature restricted"),
	TEMPORARY_DEACTIVATION("Temporary deactivation"),
	HIDDEN_CONFIGURATION("Hidden configuration"),
	NETWORK_SNAPSHOT("Network snapshot"),
	THIRTY_YEARS_ACTIVATION_SUCCESS("Thirty years activation"),
	ACTIVATION_MANUAL_EMAIL_ENTERED("Email manually entered"),
	CROSS_PROMOTION_PAGE_OPEN("Cross promotion page open"),
	GOOGLE_BACKUP_RESTORE_SUCCESS("Google restore success"),
	APPLICATION_INSTALLED("Application installed"),
	APPLICATION_UPDATED("Application updated"),
	DAYS_INSTALLED("Days installed"),
	NEW_AB_TEST_STARTED("AB test started"),
	AB_TEST_FINISHED("AB test finished"),
	ALIVE("Alive"),
	USER_INFO("User info"),
	PREMIUM_EXPIRED_DAYS_INSTALLED("Premium expired days installed"),
	RESTORE_SETTINGS_SUCCESS("Restore settings success"),
	BACKUP_SETTINGS_SUCCESS("Backup settings success"),
	ACTIVATION_FINISHED("Activation finished"),
	LICENSE_STATE_EXPIRED("License state expired"),
	LICENSE_STATE_EXPIRED_SOON("License state expired soon"),
	LICENSE_STATE_VALID("License state valid"),
	LICENSE_STATE_MISSING("License state missing"),
	FEATURE_SET_CHANGED("FeatureSet changed"),
	LICENSE_CHANGED("License changed"),
	LICENSE_SNAPSHOT("License snapshot"),
	LICENSE_RELOAD("License reload"),
	LICENSE_STATE_LEAKED("Leaked license"),
	SECURITY_ENHANCE_DETECTION_USER_ACTION("Security enhance detection user action"),
	UNSAFE_APPS_USER_ACTION("Unsafe apps user action"),
	SMS_TOOL_ACTIVATED("SMS Tool activated"),
	ECP_ERROR("ECP Error"),
	ECP_REQUEST_THRESHOLD("ECP request handling too long"),
	SHORTCUT_USED("Shortcut used"),
	/**
	 * The reported label here says Payment Protection while the identifier says banking
	 * protection; only the label reaches getName.
	 */
	BANKING_PROTECTION_SAFE_LAUNCHER_DISABLED("Payment Protection Safe launcher disabled by user"),
	BANKING_PROTECTION_PROTECTED_PACKAGE("Payment Protection Protected package"),
	BACKGROUND_LOCATION_PERMISSION_REQUEST("Background location permission requested"),
	SECURITY_REPORT_NOTIFICATION_CLICKED("Security report notification clicked"),
	SECURITY_REPORT_NOTIFICATION_DISMISSED("Security report notification dismissed"),
	SECURITY_REPORT_BUY_PREMIUM("Security report buy premium"),
	SECURITY_REPORT_UPGRADE_TO_EIS("Security report upgrade to EIS"),
	SECURITY_REPORT_BUY_PREMIUM_FEATURE("Security report buy premium feature"),
	SECURITY_REPORT_ACTIVATE_FEATURE("Security report activate feature"),
	DEEPLINK_CAMPAIGN_STARTED("Deep link campaign started"),
	ADWARE_DETECTOR_APP_REMOVE_CLICKED("Adware remove clicked"),
	ADWARE_DETECTOR_APP_REMOVED("Adware removed"),
	PREMIUM_UPGRADE_PAGE_VISITED("Premium upgrade page visited"),
	CHARON_REPORT_SENT("Charon report sent"),
	CHARON_ERROR_OCCURRED("Charon error occurred"),
	AUGUR_DNA_SENT("Augur DNA sent"),
	APP_RESUMED("Application resumed"),
	CAMERA_API30_DISPLAY_ON_NEEDED("Camera needed display on"),
	MANDATORY_ACCOUNT_AB_TEST_STARTED("Mandatory account AB test started"),
	/**
	 * Declared last and also listed last in allEvents. It carries an empty label, so getName on it
	 * yields a zero-length string.
	 */
	DEFAULT_EMPTY_EVENT("");

	/**
	 * Enum constructors run once per constant during class initialization. The label is stored
	 * unchanged, with no null or empty check.
	 */
	AnalyticsEvent(String label) {
		this.label = label;
	}

	/**
	 * Returns the stored label and never falls back to name(), so the empty-labelled constant
	 * gives an empty result.
	 */
	@Override
	public String getName() {
		return label;
	}

	/**
	 * Public and final, so it can be read directly without getName but cannot be reassigned after
	 * construction.
	 */
	public final String label;

	/**
	 * Builds a new array on every call, so a caller may reorder or overwrite its slots without
	 * affecting other callers or the constants themselves. Because the list is hand-written, a
	 * newly declared constant is missing here until it is added explicitly.
	 */
	public static AnalyticsEvent[] allEvents() {
		// The order mirrors declaration order and ends with DEFAULT_EMPTY_EVENT. The trailing
		// comma after it is legal in a Java array initializer.
		return new AnalyticsEvent[]{
				STARTUP_ANALYTICS_ENABLED,
				STARTUP_WIZARD_FINISHED,
				CANCEL_SUBSCRIPTION_CLICKED,
				SUBSCRIPTION_ACTIVATED,
				NEW_SPECIAL_OFFER_AVAILABLE,
				ANTISPAM_BLOCKED_COMMUNICATION,
				ANTIVIRUS_MANUAL_UPDATE,
				ANTIVIRUS_THREAT,
				ANTIVIRUS_MANUAL_UPDATE_NOTIFICATION,
				ANTIVIRUS_SCAN_BEFORE_INSTALL,
				ANTIVIRUS_SCAN_MANUAL,
				ANTIVIRUS_REMOVE_ALL_THREATS,
				ANTIVIRUS_REMOVE_THREAT,
				ANTIVIRUS_IGNORE_THREAT,
				ANTIVIRUS_IGNORE_THREAT_PERIODIC_REPORT,
				ANTIVIRUS_ON_ACCESS_SCAN,
				ANTISPAM_ADD_RULE,
				ANTISPAM_BLOCK_LAST_COMMUNICATION,
				HELP_PAGE,
				SEND_CUSTOMER_CARE_REQUEST,
				UNINSTALL,
				UNINSTALL_REASON,
				UNINSTALL_COMMENT,
				IPV6_NETWORK_DETECTED,
				EVENT_SMS_COMMAND,
				FIRST_DIVE,
				STARTUP_WIZARD_DURATION,
				FIRST_APP_VISIT,
				MENU_VISITED,
				RATING,
				RATING_NEW,
				RATING_ACTION,
				PROMO_CODES_INSTALL_VIA_PROMO_CODE,
				PROMO_CODES_APPLIED_REFERRAL_CODE,
				DEVICE_OWNER_MODE,
				MEMORY_CLEANER_AUTO_EXCEPTION_FINISHED,
				GOOGLE_PLAY_AUTO_UPDATE_FINISHED,
				LOCAL_APPROVAL,
				REMOTE_APPROVAL,
				REMOTE_RESPONSE,
				REMOTE_REQUEST,
				INSTANT_ACTION,
				APP_RESTRICTED,
				WEB_RESTRICTED,
				FEATURE_RESTRICTED,
				TEMPORARY_DEACTIVATION,
				HIDDEN_CONFIGURATION,
				NETWORK_SNAPSHOT,
				THIRTY_YEARS_ACTIVATION_SUCCESS,
				ACTIVATION_MANUAL_EMAIL_ENTERED,
				CROSS_PROMOTION_PAGE_OPEN,
				GOOGLE_BACKUP_RESTORE_SUCCESS,
				APPLICATION_INSTALLED,
				APPLICATION_UPDATED,
				DAYS_INSTALLED,
				NEW_AB_TEST_STARTED,
				AB_TEST_FINISHED,
				ALIVE,
				USER_INFO,
				PREMIUM_EXPIRED_DAYS_INSTALLED,
				RESTORE_SETTINGS_SUCCESS,
				BACKUP_SETTINGS_SUCCESS,
				ACTIVATION_FINISHED,
				LICENSE_STATE_EXPIRED,
				LICENSE_STATE_EXPIRED_SOON,
				LICENSE_STATE_VALID,
				LICENSE_STATE_MISSING,
				FEATURE_SET_CHANGED,
				LICENSE_CHANGED,
				LICENSE_SNAPSHOT,
				LICENSE_RELOAD,
				LICENSE_STATE_LEAKED,
				SECURITY_ENHANCE_DETECTION_USER_ACTION,
				UNSAFE_APPS_USER_ACTION,
				SMS_TOOL_ACTIVATED,
				ECP_ERROR,
				ECP_REQUEST_THRESHOLD,
				SHORTCUT_USED,
				BANKING_PROTECTION_SAFE_LAUNCHER_DISABLED,
				BANKING_PROTECTION_PROTECTED_PACKAGE,
				BACKGROUND_LOCATION_PERMISSION_REQUEST,
				SECURITY_REPORT_NOTIFICATION_CLICKED,
				SECURITY_REPORT_NOTIFICATION_DISMISSED,
				SECURITY_REPORT_BUY_PREMIUM,
				SECURITY_REPORT_UPGRADE_TO_EIS,
				SECURITY_REPORT_BUY_PREMIUM_FEATURE,
				SECURITY_REPORT_ACTIVATE_FEATURE,
				DEEPLINK_CAMPAIGN_STARTED,
				ADWARE_DETECTOR_APP_REMOVE_CLICKED,
				ADWARE_DETECTOR_APP_REMOVED,
				PREMIUM_UPGRADE_PAGE_VISITED,
				CHARON_REPORT_SENT,
				CHARON_ERROR_OCCURRED,
				AUGUR_DNA_SENT,
				APP_RESUMED,
				CAMERA_API30_DISPLAY_ON_NEEDED,
				MANDATORY_ACCOUNT_AB_TEST_STARTED,
				DEFAULT_EMPTY_EVENT,
		};
	}
}
