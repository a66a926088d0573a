/*
 * Answers whether the app holds given runtime permissions and whether its own manifest requests
 * them. Single checks go through isPermissionGranted. The list, varargs and SyncProfile variants
 * all funnel into arePermissionsGranted, which calls it once per name. Manifest queries read the
 * package named at construction through the supplied PackageManager and fetch the list anew on
 * each call. Failures from these platform calls are logged and reported as not granted or not
 * requested instead of being thrown.
 */
package app.apps2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.resid.ResourceIds;

import app.choice.SyncProfile;

import com.quanorix.logger.loggerv2.Logger;

import com.quanorix.utilities.StringUtils;

import com.quanorix.framework.android.IAndroidApi;

public class PermissionChecker implements IAndroidApi {

    public final Context context;

    public final PackageManager packageManager;

    public final String packageName;

    // region - Permission declarations
    public Pair<String, Integer> cameraPermission = new Pair<>("CAMERA", ResourceIds.styleDa);
    /**
     * Each pair couples an upper-case group label with a ResourceIds value.
     */
    public Pair<String, Integer> contactsPermission = new Pair<>("CONTACTS", ResourceIds.styleEa);
    public Pair<String, Integer> locationPermission = new Pair<>("LOCATION", ResourceIds.styleFa);
    public Pair<String, Integer> phonePermission = new Pair<>("PHONE", ResourceIds.styleGa);
    public Pair<String, Integer> smsPermission = new Pair<>("SMS", ResourceIds.styleHa);
    public Pair<String, Integer> storagePermission = new Pair<>("STORAGE", ResourceIds.styleIa);
    public Pair<String, Integer> activityRecognitionPermission = new Pair<>("ACTIVITY_RECOGNITION", ResourceIds.styleFa);
    /**
     * Full manifest permission strings, usable with arePermissionsGranted; the list from
     * Arrays.asList is fixed-size, so adding or removing entries throws.
     */
    public List<String> smsPermissions = Arrays.asList(
            "android.permission.RECEIVE_SMS",
            "android.permission.RECEIVE_MMS",
            "android.permission.READ_SMS",
            "android.permission.SEND_SMS",
            "android.permission.PROCESS_OUTGOING_CALLS",
            "android.permission.READ_CALL_LOG",
            "android.permission.WRITE_CALL_LOG");
    // endregion

    public PermissionChecker(
            Context context,
            PackageManager packageManager,
            String packageName) {
        this.context = context;
        this.packageManager = packageManager;
        this.packageName = packageName;
    }

    public boolean isPermissionGranted(String permission) {
        // checkSelfPermission tests the calling process; any Throwable is logged and the method
        // falls through to false.
        try {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable throwable) {
            Logger.asError().set(getClass()).set(throwable).log("aa99d453cab20c13b99e8685b0f3adae1e08f07ecd11483c6dc04bf6ca9cf830");
        }
        return false;
    }

    public boolean arePermissionsGranted(List<String> permissions) {
        // Stops at the first missing permission; an empty list yields true, and a null list throws
        // before any check.
        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    public boolean hasPermissions(String... permissions) {
        return arePermissionsGranted(Arrays.asList(permissions));
    }

    public boolean hasPermissionsFrom(SyncProfile profile) {
        // Treats the profile's tags as permission names.
        return arePermissionsGranted(profile.getTags());
    }

    public boolean hasPermissionsFromList(List<SyncProfile> profiles) {
        // Checks the tags merged from all given profiles in one pass through
        // arePermissionsGranted.
        return arePermissionsGranted(SyncProfile.mergeTags(profiles));
    }

    public List<String> getRequestedPermissions() {
        final List<String> emptyList = Collections.emptyList();

        try {
            // requestedPermissions is null when the manifest declares none; that case and any
            // lookup failure both end in the immutable empty list.
            String[] requestedPermissions = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
                    if(requestedPermissions != null)
                    {
                        return Arrays.asList(requestedPermissions);
                    }
        } catch (Throwable throwable) {
            Logger.asError().set(getClass()).set(throwable).log("057595025123473262be7c9289ff788da329d68548999eb9695568396cf8cb3f");
        }

        return emptyList;
    }

    public boolean isRequestedPermission(String permission) {
        // Null or empty names are rejected up front; otherwise a linear, case-sensitive scan runs
        // over a freshly queried list, so each call hits the PackageManager again.
        if(StringUtils.isNullOrEmpty(permission)){
            return false;
        }

        for (String requestedPermission : getRequestedPermissions()) {
            if(permission.equals(requestedPermission)) {
                return true;
            }
        }

        return false;
    }
}
