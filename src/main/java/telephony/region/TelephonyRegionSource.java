/*
 * Supplies two country codes to RegionSource callers: one from the first configured locale and one
 * from the SIM's country ISO. Each is normalised by CodeUtils.toUpperCodeOrNull and wrapped in a
 * CountryCode, or null when any step yields nothing. The TelephonyManager is looked up from the
 * stored Context through a Lazy, so only simRegion triggers that lookup.
 */
package telephony.region;

import android.content.Context;
import android.os.LocaleList;
import android.telephony.TelephonyManager;

import app.credentials2.CodeUtils;
import app.credentials2.CountryCode;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Locale;

public final class TelephonyRegionSource implements RegionSource {
    public final Lazy telephonyManager;

    public TelephonyRegionSource(Context context) {
        this.context = context;
        // The lambda runs on the first getValue call, after context has been set above, and its
        // result, null included, is kept for later calls.
        this.telephonyManager = LazyKt.lazy(() -> createTelephonyManager(this));
    }

    public final TelephonyManager getTelephonyManager() {
        return (TelephonyManager) this.telephonyManager.getValue();
    }

    public static TelephonyManager createTelephonyManager(TelephonyRegionSource telephonyRegionSource) {
        // A missing service, or one that is not a TelephonyManager, gives null instead of a
        // ClassCastException.
        Object service = telephonyRegionSource.context.getSystemService("phone");
        if (service instanceof TelephonyManager) {
            return (TelephonyManager) service;
        }
        return null;
    }

    @Override
    public CountryCode localeRegion() {
        String country;
        String code;
        LocaleList locales = context.getResources().getConfiguration().getLocales();
        // An empty LocaleList returns null before get(0) is reached; otherwise only the first,
        // preferred locale counts.
        LocaleList lList = locales.size() > 0 ? locales : null;
        if (lList == null) {
            return null;
        }
        Locale locale = lList.get(0);
        // The chained assignments short-circuit: a null locale, a null country or a code rejected
        // by toUpperCodeOrNull each return null.
        if ((locale == null || (country = locale.getCountry()) == null || (code = CodeUtils.toUpperCodeOrNull(country)) == null)) {
            return null;
        }
        return new CountryCode(code);
    }

    @Override
    public CountryCode simRegion() {
        // A missing TelephonyManager, a null SIM country or a rejected code each give null.
        TelephonyManager tm = getTelephonyManager();
        if (tm != null) {
            String simCountryIso = tm.getSimCountryIso();
            if (simCountryIso != null) {
                String simCode = CodeUtils.toUpperCodeOrNull(simCountryIso);
                if ((simCode != null)) {
                    return new CountryCode(simCode);
                }
            }
        }
        return null;
    }

    /**
     * Assigned first in the constructor; the lazy lookup reads it later.
     */
    public final Context context;
}
