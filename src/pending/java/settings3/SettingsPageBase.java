/*
 * Extends the antivirus overview so that its settings menu item opens AntivirusSettingsFragment as
 * a sub-page; every other item goes to the base class.
 */
package settings3;

import app.antivirus2.ViewIds;
import app.scanui.AntivirusOverviewFragment;

public class SettingsPageBase extends AntivirusOverviewFragment {
    @Override
    public void onAction(int menuItemId) {
        if (menuItemId == ViewIds.antivirusSettingsItem) {
            navigateToSubPage(AntivirusSettingsFragment.class);
        } else {
            super.onAction(menuItemId);
        }
    }
}
