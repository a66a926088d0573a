/*
 * Reports whether usage access permission is granted and can push that answer to subscribers
 * through a BehaviorSubject.
 */
package audit.usage;

import android.app.usage.UsageStatsManager;

import com.quanorix.framework.android.IAndroidApi;
import app.permission2.UsageAccessPermission;
import app.permissions2.PermissionCheck;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class UsageAccessChecker implements IAndroidApi {
    /**
     * Replays the latest pushed value to new subscribers; nothing is emitted until publishState is
     * first called.
     */
    public final BehaviorSubject changes = BehaviorSubject.create();
    public final UsageStatsManager usageStats;
    public final UsageAccessPermission permissionState;

    public UsageAccessChecker(UsageAccessPermission permissionState, UsageStatsManager usageStats) {
        this.usageStats = usageStats;
        this.permissionState = permissionState;
    }

    public boolean isGranted() {
        return permissionState.checkStatus() == PermissionCheck.Grant.GRANTED;
    }

    public void publishState() {
        // Checks the permission afresh on every call, so each call emits the current answer, even
        // if it is unchanged.
        changes.onNext(isGranted());
    }
}
