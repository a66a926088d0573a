package com.quanorix.antitheftcore.common;

import com.quanorix.commontools.common.HelpPage;

/**
 * Anti-Theft help files.
 */
public interface HelpAntitheft {

	/** Help file for Anti-Theft main page */
	public static final HelpPage MAIN_PAGE = new HelpPage("antitheft.htm");

	/** Help file for Anti-Theft trusted contact list */
	public static final HelpPage ADMIN_CONTACT = new HelpPage("antitheft_admin_contact.htm");

	/** Help file for Anti-Theft trusted contact add/edit view */
	public static final HelpPage ADMIN_CONTACT_ADD = new HelpPage("antitheft_admin_contact_add.htm");

	/** Help file for Anti-Theft lock screen settings */
	public static final HelpPage LOCK_SCREEN_SETTINGS = new HelpPage("antitheft_lock_screen.htm");

	/** Help file for Anti-Theft trusted sim view */
	public static final HelpPage TRUSTED_SIM = new HelpPage("antitheft_trusted_sim.htm");

	/** Help file for Anti-Theft SMS commands settings */
	public static final HelpPage SMS_COMMANDS = new HelpPage("antitheft_sms_commands.htm");

	/** Help file for Anti-Theft web portal settings */
	public static final HelpPage WEB_PORTAL = new HelpPage("antitheft_web_portal.htm");

	/** Help file for Anti-Theft Sim Guard page */
	public static final HelpPage SIM_GUARD = new HelpPage("antitheft_sim_guard.htm");

	/** Help file for Anti-Theft Sim Guard Trusted sim cards page */
	public static final HelpPage SIM_GUARD_TRUSTED_SIM_CARDS = new HelpPage("antitheft_trusted_sim.htm");

	/** Help file for Anti-Theft Sim Guard Trusted friends page */
	public static final HelpPage SIM_GUARD_TRUSTED_FRIENDS = new HelpPage("antitheft_trusted_friends.htm");

	/** Help file for Anti-Theft Settings page */
	public static final HelpPage SETTINGS = new HelpPage("antitheft_settings.htm");

	/** Help file for password settings */
	public static final HelpPage SECURITY_PASSWORD = new HelpPage("antitheft_password.htm");

	/** Help file for contact details */
	public static final HelpPage CONTACT_DETAILS = new HelpPage("antitheft_contact_details.htm");

	/** Help file for optimization settings */
	public static final HelpPage OPTIMIZATIONS = new HelpPage("antitheft_optimization.htm");

	/** Help file for proactive protection */
	public static final HelpPage PROACTIVE_PROTECTION = new HelpPage("antitheft_proactive_protection.htm");
}
