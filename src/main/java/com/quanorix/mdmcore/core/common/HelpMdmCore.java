/*
 * Constants naming the MDM core help pages. As interface fields, each is implicitly public, static
 * and final, and each HelpPage wraps the name of one page file.
 */
package com.quanorix.mdmcore.core.common;

import com.quanorix.commontools.common.HelpPage;

public interface HelpMdmCore {

 // ---- Commons ----
  HelpPage SETTINGS = new HelpPage("settings.htm");
  HelpPage ADMIN_SETTINGS = new HelpPage("settings_admin.htm");
  HelpPage ADMIN_PASSWORD = new HelpPage("settings_admin_password.htm");
  HelpPage REMOTE_ADMINISTRATOR_USER_DETAILS = new HelpPage("settings_admin_user_details.htm");
  HelpPage REMOTE_ADMINISTRATOR = new HelpPage("settings_admin_era.htm");
  HelpPage PERMISSION_NOTIFICATIONS = new HelpPage("settings_permission.htm");


}
