/*
 * Static definitions of permission groups. The contacts group is built once when the class loads.
 * The call group is built on the first getCallGroup() call and cached in callGroup. After that,
 * feature flags and opt-out config are never re-read, so later changes do not alter the cached
 * group.
 */
package app.permission;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.choice.SyncProfile;
import app.choice.VersionedName;
import app.features.FeatureConfig;
import app.features.FeatureFlags;
import app.resid.ResourceIds;
import app.resources7.StringResources;

public abstract class PermissionGroups {
    public static final VersionedName antispamGroup = new VersionedName(
            "antispam",
            StringResources.stringResU,
            StringResources.stringResT
    );

    public static final SyncProfile contactsGroup = new SyncProfile(
            ResourceIds.styleJa,
            StringResources.stringResS,
            "android.permission.READ_CONTACTS"
    ).setCount(
            ResourceIds.styleBa
    );
    public static SyncProfile callGroup;

    public static List getAllGroups() {
        // Returns a fixed-size list, with the call group always first and the contacts group
        // second.
        return Arrays.asList(
                getCallGroup(),
                contactsGroup
        );
    }

    /**
     * Returns an immutable single-element list. getContactsGroupsOnly returns an equal list.
     */
    public static List getContactsGroups() {
        return Collections.singletonList(contactsGroup);
    }

    public static List getContactsGroupsOnly() {
        return Collections.singletonList(contactsGroup);
    }

    public static SyncProfile getCallGroup() {
        if (null == callGroup) {
            // The flag is read only while the cached group is still null.
            boolean verifiedSpam = FeatureFlags.getInstance().isVerifiedSpamPermissionRequired;

            callGroup = new SyncProfile(
                    ResourceIds.styleLowerWa,
                    StringResources.stringResR,
                    "android.permission.CALL_PHONE",
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.ANSWER_PHONE_CALLS"
            ).setCount(
                    ResourceIds.styleLowerZa
            );

            // When the user is opted out, no call-log permissions are added. Otherwise each of the
            // three is added only if verifiedSpam is true.
            if (!FeatureConfig.current().isOptedOut) {
                callGroup.addTagIf("android.permission.READ_CALL_LOG", verifiedSpam)
                        .addTagIf("android.permission.WRITE_CALL_LOG", verifiedSpam)
                        .addTagIf("android.permission.PROCESS_OUTGOING_CALLS", verifiedSpam);
            }
        }
        return callGroup;
    }
}
