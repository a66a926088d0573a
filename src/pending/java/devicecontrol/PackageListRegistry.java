/*
 * Keeps named package groups and applies their suspension state through the device admin policy.
 * Registering a group records its allowed packages under its name and suspends them. It then drops
 * from its blocked list any package recorded under another group name and unsuspends what is left.
 * The map holds only allowed lists, so blocked packages are compared against other groups' allowed
 * packages, and the outcome for a group depends on which groups were registered before it.
 */
package devicecontrol;

import app.devicepolicy.DeviceAdminPolicy;
import com.quanorix.framework.android.IAndroidApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PackageListRegistry implements IAndroidApi {

    /**
     * Maps a group name to that group's allowed packages; registering the same name again replaces
     * the earlier list.
     */
    public final Map<String, List<String>> packageGroups = new HashMap<>();

    public final DeviceAdminPolicy policy;

    public PackageListRegistry(DeviceAdminPolicy policy) {
        this.policy = policy;
    }

    /**
     * Mutates the group's blocked list in place, so that list must support removal. Example: the
     * map holds A -> [x, z] and group B blocks [x, y]; x matches A's entry, the overlap list
     * becomes [x], and B's blocked list is left as [y]. The group's own entry is skipped by name.
     */
    public final void removeOverlappingPackages(PackageGroup group) {
        List<String> overlappingPackages = Collections.emptyList();

        for (String blockedApplication : PackageGroup.getBlockedPackages(group)) {
            for (String groupName : packageGroups.keySet()) {
                if (!groupName.equals(PackageGroup.getGroupName(group))) {
                    for (String checkedPackageName : packageGroups.get(groupName)) {
                        if (blockedApplication.equals(checkedPackageName)) {
                            // Collections.emptyList() returns one shared instance, so this
                            // identity test means no LinkedList has been allocated yet; a package
                            // found in several other groups is added once per match, which
                            // removeAll treats the same as once.
                            if (overlappingPackages == Collections.<String>emptyList()) {
                                overlappingPackages = new LinkedList<>();
                            }
                            overlappingPackages.add(blockedApplication);
                        }
                    }
                }
            }
        }

        PackageGroup.getBlockedPackages(group).removeAll(overlappingPackages);
    }

    public void registerPackageGroup(PackageGroup group) {
        // Recording the group first makes its allowed packages visible to the overlap checks of
        // groups registered later.
        packageGroups.put(PackageGroup.getGroupName(group), PackageGroup.getAllowedPackages(group));

        if (!PackageGroup.getAllowedPackages(group).isEmpty()) {
            policy.setPackagesSuspended(PackageGroup.getAllowedPackages(group), true);
        }

        if (!PackageGroup.getBlockedPackages(group).isEmpty()) {
            // remove all packages existing in other packages set
            removeOverlappingPackages(group);

            // the package could exist in several groups set
            if (!PackageGroup.getBlockedPackages(group).isEmpty()) {
                // When every blocked package was found in another group, the list is now empty and
                // the policy is not called.
                policy.setPackagesSuspended(PackageGroup.getBlockedPackages(group), false);
            }
        }
    }

    /**
     * Pairs a name with allowed and blocked package lists, stored as given rather than copied, so
     * the caller and removeOverlappingPackages share the same blocked list.
     */
    public static class PackageGroup {
        public final String groupName;
        public final List<String> blockedPackages;
        public final List<String> allowedPackages;

        public PackageGroup(String groupName, List<String> allowedPackages, List<String> blockedPackages) {
            this.groupName = groupName;
            this.allowedPackages = allowedPackages;
            this.blockedPackages = blockedPackages;
        }

        public static String getGroupName(PackageGroup obj) {
            return obj.groupName;
        }

        public static List<String> getBlockedPackages(PackageGroup obj) {
            return obj.blockedPackages;
        }

        public static List<String> getAllowedPackages(PackageGroup obj) {
            return obj.allowedPackages;
        }

        /**
         * Equality covers the name and both lists in order, matching hashCode; a null name or list
         * makes either method throw NullPointerException. Because registration can shrink the
         * blocked list, the hash can change after a group is placed in a hash-based collection.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PackageGroup)) return false;

            PackageGroup that = (PackageGroup) o;

            if (!groupName.equals(that.groupName)) return false;
            if (!allowedPackages.equals(that.allowedPackages)) return false;
            return blockedPackages.equals(that.blockedPackages);
        }

        @Override
        public int hashCode() {
            int result = groupName.hashCode();
            result = 31 * result + allowedPackages.hashCode();
            result = 31 * result + blockedPackages.hashCode();
            return result;
        }
    }
}
