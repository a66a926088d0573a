/*
 * Builds the user-facing texts for the virus database state and for the outcome of an update,
 * reading every phrase from GuiResources. getDatabaseVersionStatusText picks one status phrase and
 * puts it into the version template. getUpdateFinishedText turns an UpdateResult into a message,
 * and showUpdateFinishedToast hands that message to GuiTools.displayMessage. No state is kept
 * between calls.
 */
package com.quanorix.antivirusgui.gui.helpers;

import com.quanorix.antivirus.R;
import com.quanorix.antiviruscore.common.entities.VirusDatabaseInfo;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.utilities.StringUtils;

public class UpdaterGuiHelper {

    public static String getDatabaseVersionStatusText(VirusDatabaseInfo vdbInfo, UpdateResult updateResultResult) {
        String formatedString;
        // An update in progress takes priority, so the result argument is ignored and no version
        // number appears in the text.
        if (vdbInfo.isUpdateInProgress()) {
            formatedString = GuiResources.getString(R.string.antivirus_updating);
        } else {
            // A null result is replaced by UpdateResult.DEFAULT so the checks below can call its
            // methods; the branch it then takes depends on DEFAULT's own flags.
            if (updateResultResult == null) updateResultResult = UpdateResult.DEFAULT;
            boolean newUpdateAvailable = !StringUtils.isNullOrEmpty(vdbInfo.getNewVersion());
            String databaseStatus;
            // Offline is checked before failure, so an offline result never shows an error code
            // even if it also reports no success.
            if (updateResultResult.wasOffline()) {
                databaseStatus = GuiResources.getString(R.string.common_no_internet_connection);
            } else if (!updateResultResult.wasSuccess() && !updateResultResult.wasUpToDate()) {
                // The native code is printed as uppercase hex padded to four digits: 5 gives
                // "0x0005" and 300 gives "0x012C"; values above 0xFFFF print more digits.
                databaseStatus = StringUtils.format("%s: 0x%04X", GuiResources.getString(R.string.common_error), updateResultResult.getNativeResult());
            } else {
                // Age zero with a non-empty new version reports a new version, and age zero alone
                // reports up to date. Any other age, for example 3, is turned into text by
                // DateTimeUtils.formatAge.
                if (vdbInfo.getAge() == 0 && newUpdateAvailable) {
                    databaseStatus = GuiResources.getString(R.string.antivirus_new_version_available);
                } else if (vdbInfo.getAge() == 0) {
                    databaseStatus = GuiResources.getString(R.string.antivirus_database_up_to_date);
                } else {
                    databaseStatus = DateTimeUtils.formatAge(vdbInfo.getAge());
                }
            }
            // The common_version template receives the version first and the chosen status second.
            formatedString = String.format(GuiResources.getString(R.string.common_version), vdbInfo.getVersion(), databaseStatus);
        }
        return formatedString;
    }

    public static String getUpdateFinishedText(UpdateResult updateResultForUI) {
        String message;

        // A null result gets the same communication error text as an offline result.
        if (updateResultForUI == null) {
            message = GuiResources.getString(R.string.common_communication_error_detail);
        } else if (updateResultForUI.wasSuccess()) {
            message = GuiResources.getString(R.string.antivirus_virus_db_has_been_successfully_updated);

            // On success under the free feature set, the premium_automatic_updates sentence is
            // appended after a single space.
            boolean freeModeEnabled = LicensingHelper.isFreeFeatureSetActive();

            if (freeModeEnabled) {
                message = message + " " + GuiResources.getString(R.string.premium_automatic_updates);
            }

        } else if (updateResultForUI.wasUpToDate()) {
            message = GuiResources.getString(R.string.antivirus_you_have_the_latest_version);
        } else if (updateResultForUI.wasWrongConfiguration()) {
            // A wrong configuration is tested before offline, so it keeps its own message even if
            // both flags are set.
            message = GuiResources.getString(R.string.antivirus_vsdb_update_error_bad_url);
        } else if (updateResultForUI.wasOffline()) {
            message = GuiResources.getString(R.string.common_communication_error_detail);
        } else {
            // The fallback appends the native code to the detail text, for example "<detail>
            // (<error>: 0x0005)" for code 5.
            message = StringUtils.format("%s (%s: 0x%04X)", GuiResources.getString(R.string.common_communication_error_detail), GuiResources.getString(R.string.common_error), updateResultForUI.getNativeResult());
        }

        return message;
    }

    public static void showUpdateFinishedToast(UpdateResult updateResultForUI) {
        // Because the text comes from getUpdateFinishedText, a null result still shows the
        // communication error message.
        GuiTools.displayMessage(getUpdateFinishedText(updateResultForUI));
    }
}
