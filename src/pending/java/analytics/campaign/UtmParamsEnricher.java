/*
 * Adds campaign link fields to a payload map. It reads a stored start time from settings, and only
 * if that time is under 30 days old does it read the stored referrer URL. From that URL it copies
 * the utm_campaign, utm_source and utm_medium query parameters, plus the milliseconds elapsed
 * since the start. A missing query parameter becomes an empty string, while a missing settings
 * value makes requireNonNull throw NullPointerException.
 */
package analytics.campaign;

import static java.util.Objects.requireNonNull;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.base2.SettingsKeys;
import com.quanorix.framework.android.IAndroidApi;
import app.payload3.FieldContributor;
import app.time.TimeSource;

import java.util.Map;

import com.quanorix.framework.settings.SettingsServiceModule;

public final class UtmParamsEnricher implements FieldContributor,
										 IAndroidApi {

	public final SettingsServiceModule settings;
	public final TimeSource clock;


	public UtmParamsEnricher( @NonNull SettingsServiceModule settings, @NonNull TimeSource clock ) {
		this.settings = settings;
		this.clock = clock;
	}

	@Override
	public void contribute( @NonNull Map< String, Object > payload2 ) {
		// The start time is read before the window check, so every contribute call needs it
		// stored, even when no fields are added.
		long installTime = getInstallTime();

		if ( isWithinWindow( installTime ) ) {
			// The referrer URL is read only inside the window, so outside it the URL need not be
			// stored.
			Uri uri = Uri.parse( getReferrerUrl() );

			payload2.put( KEY_LINK_UTM_CAMPAIGN, orEmpty( uri.getQueryParameter( "utm_campaign" ) ) );
			payload2.put( KEY_LINK_UTM_SOURCE, orEmpty( uri.getQueryParameter( "utm_source" ) ) );
			payload2.put( KEY_LINK_UTM_MEDIUM, orEmpty( uri.getQueryParameter( "utm_medium" ) ) );
			// For example, a start at 1,000,000 and a clock reading of 4,600,000 store 3,600,000
			// ms.
			payload2.put( KEY_LINK_RUNNING_MS, clock.getCurrentTimeMillis() - installTime );
		}
	}

	public final long getInstallTime() {
		Object value = settings.get( SettingsKeys.DEEP_LINK_CAMPAIGN_STARTED );
		// longValue accepts any stored Number, such as an Integer or a Long; a non-Number value
		// throws ClassCastException.
		return ( (Number) requireNonNull( value ) ).longValue();
	}

	public final String getReferrerUrl() {
		Object value = settings.get( SettingsKeys.DEEP_LINK_CAMPAIGN_DATA );
		return (String) requireNonNull( value );
	}

	public final boolean isWithinWindow( long timestamp ) {
		// The comparison is strict, so a start exactly 30 days ago is outside. For example, now =
		// 3,000,000,000 gives a cutoff of 408,000,000, and a start at 408,000,001 passes.
		return clock.getCurrentTimeMillis() - DAYS_30_MS < timestamp;
	}

	private static String orEmpty( String value ) {
		return value == null ? "" : value;
	}

	/**
	 * That is 2,592,000,000 ms; the 1000L makes the product a long, so it does not overflow int.
	 */
	private final static long DAYS_30_MS = 1000L * 60 * 60 * 24 * 30;

	/**
	 * Keys are "link" plus a suffix, giving linkUtmCampaign, linkUtmSource, linkUtmMedium and
	 * linkCampaignRunningMs.
	 */
	private final static String KEY_PREFIX = "link";
	final static String KEY_LINK_UTM_CAMPAIGN = KEY_PREFIX + "UtmCampaign";
	final static String KEY_LINK_UTM_SOURCE = KEY_PREFIX + "UtmSource";
	final static String KEY_LINK_UTM_MEDIUM = KEY_PREFIX + "UtmMedium";
	final static String KEY_LINK_RUNNING_MS = KEY_PREFIX + "CampaignRunningMs";
}
