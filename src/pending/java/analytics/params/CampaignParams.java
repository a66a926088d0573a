/*
 * Adds campaign tracking values to an analytics field map, read from one stored setting.
 * contribute reads the stored campaign data, URL-decodes it as UTF-8, parses the result as the
 * query of a URI, and copies its utm_campaign, utm_source and utm_medium parameters into the map
 * under the three key fields. Nothing is added when the setting is null or empty, when decoding or
 * parsing throws, or when the URI is not hierarchical.
 */
package analytics.params;

import android.net.Uri;

import com.quanorix.commoncore.core.settings.SettingKey;
import app.payload3.FieldContributor;
import com.quanorix.utilities.StringUtils;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.framework.settings.SettingsServiceModule;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class CampaignParams
implements FieldContributor {
    /**
     * The map keys are public, non-final fields given defaults in the constructor, so a caller can
     * change them before contribute runs.
     */
    public String campaignKey;
    public String mediumKey;
    public String sourceKey;
    public final SettingsServiceModule settings;

    public CampaignParams(SettingsServiceModule settingsRepository) {
        super();
        String string = "utmCampaign";
        this.campaignKey = string;
        this.sourceKey = "utmSource";
        this.mediumKey = "utmMedium";
        this.settings = settingsRepository;
    }

    @Override
    public void contribute(Map map) {
        String data = (String) this.settings.get(SettingKey.ANALYTICS_CAMPAIGN_DATA);
        if (StringUtils.isNullOrEmpty(data)) {
            return;
        }
        Uri uri;
        try {
            // The stored campaign data is a URL-encoded query string; a dummy host makes it parseable.
            uri = Uri.parse("http://campaign.example?" + URLDecoder.decode(data, "utf-8"));
        }
        catch (UnsupportedEncodingException | IllegalArgumentException unsupportedEncodingException) {
            // On failure the error is logged and uri is left null, so the check below returns
            // without touching the map.
            Logger.asError().set(this.getClass()).set(unsupportedEncodingException).log("c73ab20fcaefd9b3ffa9e53303178ce4cd8943b647e4b4acd17ed10dcb8cb118");
            uri = null;
        }
        if (uri == null || !uri.isHierarchical()) {
            return;
        }
        // getQueryParameter gives null for an absent parameter, and the key is still put with that
        // null value; for data utm_source=x, utmSource maps to x while utmCampaign and utmMedium
        // map to null.
        map.put(this.campaignKey, uri.getQueryParameter("utm_campaign"));
        map.put(this.sourceKey, uri.getQueryParameter("utm_source"));
        map.put(this.mediumKey, uri.getQueryParameter("utm_medium"));
    }
}
