/*
 * Turns a StatusCode into text for the user, taken from GUI string resources. formatMessage builds
 * an item line from a key, a number, an enabled flag and a status, and formatDetails passes it a
 * ScanRule's name, level and enabled flag. describeError maps a status alone to a label, and
 * showError shows that label as a toast.
 */
package app.errors2;

import android.content.Context;

import app.antivirus2.StringIds;
import app.overlay.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import app.scan7.ScanRule;
import app.ui.toast.ToastUtils;
import com.quanorix.utilities.StringUtils;

import state.StatusCode;

public abstract class ErrorMessages {
    public static String formatMessage(String key, int value, boolean enabled, StatusCode status) {
        // Enabled takes priority over any status, and the enabled label is returned as is, without
        // itemStatusFormat.
        if (enabled) return GuiResources.getString(StringIds.enabledLabel);
        // A null status is treated as NONE, so the status checks below are never called on null.
        if (status == null) status = StatusCode.NONE;
        // A canceled status gives the canceled label. NONE or waiting gives the zero-value label
        // when value is 0, and the age label for value otherwise. Any other status gives the error
        // label plus the code in at least four uppercase hex digits, e.g. code 26 gives "<label>:
        // 0x001A".
        String statusText = status.isCanceled() ? GuiResources.getString(ResourceIds.canceledLabel) :
                status.isNone() || status.isWaiting() ? value == 0 ? GuiResources.getString(StringIds.zeroValueLabel) :
                        DateTimeUtils.getAgeLabel(value) : StringUtils.format("%s: 0x%04X", GuiResources.getString(ResourceIds.errorCodeLabel), status.getCode());
        return String.format(GuiResources.getString(ResourceIds.itemStatusFormat), key, statusText);
    }
    public static String formatDetails(ScanRule scanRule, StatusCode status) {
        return formatMessage(scanRule.getName(), scanRule.getLevel(), scanRule.getEnabled(), status);
    }
    public static String describeError(StatusCode errorCode) {
        // The checks run in order: null, none, waiting, failed, canceled. Null and canceled both
        // give the plain generic label, and any other code appends the error label and the code in
        // hex.
        return errorCode == null ? GuiResources.getString(ResourceIds.genericStatusLabel) :
                errorCode.isNone() ? GuiResources.getString(StringIds.noneStatusLabel) :
                        errorCode.isWaiting() ? GuiResources.getString(StringIds.waitingStatusLabel) :
                                errorCode.isFailed() ? GuiResources.getString(StringIds.failedStatusLabel) :
                                        errorCode.isCanceled() ? GuiResources.getString(ResourceIds.genericStatusLabel) : StringUtils.format("%s (%s: 0x%04X)",
                                GuiResources.getString(ResourceIds.genericStatusLabel), GuiResources.getString(ResourceIds.errorCodeLabel), errorCode.getCode());
    }
    public static void showError(Context context, StatusCode status) {
        ToastUtils.showToast(context, describeError(status));
    }
}
