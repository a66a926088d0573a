/*
 * Request handlers that read and write the customer care description under a single settings key,
 * so a save followed by a get returns the saved string.
 */
package app.security2;

import com.quanorix.framework.commands.Handler;

import app.events3.RequestKeys;
import app.modules.ModuleHandlers;
import app.base2.SettingsKeys;

public class CustomerCareCommands extends ModuleHandlers
{
  @Handler(declaredIn=RequestKeys.class, key="GET_SAVED_CUSTOMER_CARE_DESCRIPTION_TEXT")
  public String getDescriptionText()
  {
    return (String)getSettings().get(SettingsKeys.CUSTOMER_CARE_DESCRIPTION);
  }

  @Handler(declaredIn=RequestKeys.class, key="SAVE_CUSTOMER_CARE_DESCRIPTION_TEXT")
  public void saveDescriptionText(String paramString)
  {
    getSettings().set(SettingsKeys.CUSTOMER_CARE_DESCRIPTION, paramString);
  }
}
