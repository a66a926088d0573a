/*
 * Interface constants naming the anti-theft help documents. Each field is implicitly public static
 * final, so every reference to one field shares the same HelpPage instance.
 */
package app.antitheft3;

import com.quanorix.commontools.common.HelpPage;

public interface AntiTheftHelpPages {

    /**
     * Pages are identified only by file name, so renaming a help file means updating the matching
     * string here.
     */
    HelpPage antitheftPage = new HelpPage("antitheft.htm");

    HelpPage adminContactPage = new HelpPage("antitheft_admin_contact.htm");

    HelpPage adminContactAddPage = new HelpPage("antitheft_admin_contact_add.htm");

    HelpPage lockScreenPage = new HelpPage("antitheft_lock_screen.htm");

    HelpPage trustedSimPage = new HelpPage("antitheft_trusted_sim.htm");

    HelpPage smsCommandsPage = new HelpPage("antitheft_sms_commands.htm");

    HelpPage webPortalPage = new HelpPage("antitheft_web_portal.htm");

    HelpPage simGuardPage = new HelpPage("antitheft_sim_guard.htm");

    /**
     * Same page as trustedSimPage.
     */
    HelpPage trustedSimAltPage = new HelpPage("antitheft_trusted_sim.htm");

    HelpPage trustedFriendsPage = new HelpPage("antitheft_trusted_friends.htm");

    HelpPage settingsPage = new HelpPage("antitheft_settings.htm");

    HelpPage passwordPage = new HelpPage("antitheft_password.htm");

    HelpPage contactDetailsPage = new HelpPage("antitheft_contact_details.htm");

    HelpPage optimizationPage = new HelpPage("antitheft_optimization.htm");

    HelpPage proactivePage = new HelpPage("antitheft_proactive_protection.htm");

}
