/*
 * Reads active SIM subscriptions from Android's telephony services and turns each into a
 * MobileSubscription holding ids, carrier, MCC, MNC, roaming, phone type, number and embedded
 * flag. Permission checks control access: with no telephony feature or no phone-state grant the
 * result is empty. Where the phone number comes from depends on the phone-numbers grant and on
 * SafeCaller.
 */
package app.telephony;

import android.content.pm.PackageManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import compat.SafeCaller;

import com.quanorix.framework.android.IAndroidApi;
import app.permission3.PermissionRequirements;
import app.permissions2.PermissionCheck;
import subscription2.MobileSubscription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

public final class SimInfoProvider implements IAndroidApi {
    public final PackageManager packageManager;
    public final PermissionRequirements permissionChecker;
    public final SafeCaller safeCaller;
    public final SubscriptionManager subscriptionManager;
    public final TelephonyManager telephonyManager;

    public SimInfoProvider(SubscriptionManager subscriptionManager, PackageManager packageManager, TelephonyManager telephonyManager, PermissionRequirements permissionRequirements, SafeCaller safeCaller) {
        this.subscriptionManager = subscriptionManager;
        this.packageManager = packageManager;
        this.telephonyManager = telephonyManager;
        this.permissionChecker = permissionRequirements;
        this.safeCaller = safeCaller;
    }

    /**
     * Uses SubscriptionManager.getPhoneNumber when the phone-numbers permission is granted, and
     * otherwise the number stored on the SubscriptionInfo.
     */
    public static String readPhoneNumber(SimInfoProvider provider, SubscriptionInfo subscriptionInfo) {
        if (provider.permissionChecker.readPhoneNumbersPermission().getGrant() == PermissionCheck.Grant.GRANTED) {
            return provider.subscriptionManager.getPhoneNumber(subscriptionInfo.getSubscriptionId());
        }
        return subscriptionInfo.getNumber();
    }

    public final Collection<MobileSubscription> getSubscriptions() {
        Iterable list;
        List<SubscriptionInfo> list2 = null;
        if (this.packageManager.hasSystemFeature("android.hardware.telephony")) {
            if (this.permissionChecker.readPhoneStatePermission().getGrant() == PermissionCheck.Grant.GRANTED) {
                list2 = this.subscriptionManager.getActiveSubscriptionInfoList();
            }
        }
        // A null list, whether from a missing feature, a denied permission or the manager itself,
        // becomes an empty list, so the loop then yields an empty collection.
        if (list2 == null || (list = list2) == null) {
            list = CollectionsKt.emptyList();
        }
        Iterable<SubscriptionInfo> iterable = list;
        Collection<MobileSubscription> arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (SubscriptionInfo subscriptionInfo : iterable) {
            // Phone type comes from the single TelephonyManager, so every entry gets the same
            // value, while roaming is queried separately for each subscription id.
            arrayList.add(new MobileSubscription(subscriptionInfo.getSubscriptionId(), subscriptionInfo.getIccId().toString(), subscriptionInfo.getCarrierName().toString(), getMcc(subscriptionInfo), getMnc(subscriptionInfo), this.subscriptionManager.isNetworkRoaming(subscriptionInfo.getSubscriptionId()), PhoneTypeMapper.mapPhoneType(this.telephonyManager.getPhoneType()), resolveNumber(subscriptionInfo), subscriptionInfo.isEmbedded()));
        }
        return arrayList;
    }

    /**
     * Hands SafeCaller the level 33, the subscription's stored number and a lambda that calls
     * readPhoneNumber; whatever value it returns is cast to String.
     */
    public final String resolveNumber(final SubscriptionInfo subscriptionInfo) {
        // From API level 33 on the number is read through the subscription manager
        return ((String) this.safeCaller.callSafely(33, subscriptionInfo.getNumber(), () -> readPhoneNumber(this, subscriptionInfo))).toString();
    }

    public final String getMnc(SubscriptionInfo subscriptionInfo) {
        // String.valueOf turns a null MNC into the four-character text "null" instead of throwing;
        // getMcc does the same for the MCC.
        return String.valueOf(subscriptionInfo.getMncString());
    }

    public final String getMcc(SubscriptionInfo subscriptionInfo) {
        return String.valueOf(subscriptionInfo.getMccString());
    }
}
