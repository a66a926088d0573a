/*
 * Defines the permission groups the app works with. Each group is a SyncProfile holding a title
 * resource and Android permission strings as tags, and some tags depend on the SDK level or on
 * feature flags. The fixed groups are built when the class loads, while the phone group and the
 * full list are built on first request and cached in public static fields. findMatchingGroup maps
 * any profile back to the first listed group that shares one of its tags.
 */
package app.permission8;

import android.os.Build;

import app.choice.SyncProfile;
import app.features.FeatureFlags;
import app.resources.ids.ResourceIdBlockTwo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class PermissionGroups {

    public static final SyncProfile contactsGroup = new SyncProfile(ResourceIdBlockTwo.contactsTitle, 0, "android.permission.READ_CONTACTS").setCount(ResourceIdBlockTwo.contactsDescription);
    /**
     * The storage tags are added only below API 30.
     */
    public static final SyncProfile storageGroup = new SyncProfile(ResourceIdBlockTwo.storageTitle, 0).setCount(ResourceIdBlockTwo.storageDescription).addTagIf("android.permission.WRITE_EXTERNAL_STORAGE", Build.VERSION.SDK_INT < 30).addTagIf("android.permission.READ_EXTERNAL_STORAGE", Build.VERSION.SDK_INT < 30);
    public static final SyncProfile locationGroup = new SyncProfile(ResourceIdBlockTwo.locationTitle, 0, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").setCount(ResourceIdBlockTwo.locationDescription).addTag("android.permission.ACCESS_BACKGROUND_LOCATION");
    public static final SyncProfile fineLocationGroup = new SyncProfile(ResourceIdBlockTwo.fineLocationTitle, 0, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").setCount(ResourceIdBlockTwo.fineLocationDescription);
    public static final SyncProfile notificationGroup = new SyncProfile(ResourceIdBlockTwo.notificationsTitle, 0).addTagIfSdk("android.permission.POST_NOTIFICATIONS", 33);

    public static SyncProfile phoneGroup;
    public static List allGroups;

    /**
     * Built once, in the order contacts, storage, notification, location, phone; every later call
     * returns the same mutable LinkedList.
     */
    public static List getAllGroups() {
        if (allGroups == null) {
            allGroups = new LinkedList<>();
            allGroups.add(contactsGroup);
            allGroups.add(storageGroup);
            allGroups.add(notificationGroup);
            allGroups.add(locationGroup);
            allGroups.add(getPhoneGroup());
        }
        return allGroups;
    }

    public static List getLocationGroups() {
        return Collections.singletonList(locationGroup);
    }

    public static SyncProfile getPhoneGroup() {
        if (phoneGroup == null) {
            FeatureFlags featureFlags = FeatureFlags.getInstance();
            // Flags are read only on the first call, and the cached group keeps that choice. With
            // telephonyEnabled true and callsDisabled false this is true, which adds the call log,
            // outgoing call and answer call tags.
            boolean isTelephonySupported = featureFlags.telephonyEnabled && !featureFlags.callsDisabled;
            phoneGroup = new SyncProfile(ResourceIdBlockTwo.phoneTitle, 0, "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE")
                    .addTagIf("android.permission.READ_CALL_LOG", isTelephonySupported)
                    .addTagIf("android.permission.WRITE_CALL_LOG", isTelephonySupported)
                    .addTagIf("android.permission.PROCESS_OUTGOING_CALLS", isTelephonySupported);
            phoneGroup.addTag("android.permission.READ_PHONE_NUMBERS")
                    .addTagIf("android.permission.ANSWER_PHONE_CALLS", isTelephonySupported);
        }
        return phoneGroup;
    }

    public static List getPhoneGroups() {
        return Arrays.asList(getPhoneGroup());
    }

    public static List getRuntimeGroups() {
        return getRequiredGroups();
    }

    /**
     * Returns a fresh ArrayList on each call, so callers can change it freely; the notification
     * group joins only on API 33 and above.
     */
    public static List getRequiredGroups() {
        List groups = new ArrayList(Arrays.asList(
                getPhoneGroup(),
                storageGroup,
                fineLocationGroup));

        if (Build.VERSION.SDK_INT >= 33) {
            groups.add(notificationGroup);
        }

        return groups;
    }

    /**
     * The first group holding any of the profile's tags wins, and both loops stop. A profile
     * tagged only ACCESS_FINE_LOCATION maps to locationGroup, since fineLocationGroup is not in
     * the list. Returns null if nothing matches.
     */
    public static SyncProfile findMatchingGroup(SyncProfile profile) {
        SyncProfile match = null;

        for (SyncProfile group : (List<SyncProfile>) getAllGroups()) {
            for (String tag : (List<String>) profile.getTags()) {
                if (group.getTags().contains(tag)) {
                    match = group;
                    break;
                }
            }

            if (match != null) {
                break;
            }
        }

        return match;
    }
}
