/*
 * Holder whose two methods turn inputs into bound types: identityOf passes an adapter through
 * after a null check, and buildInfo assembles a ProfileRecord from configuration, language and
 * profile values.
 */
package app.di4;

import analytics.PlaceholderResolver;
import app.deeplink.ProfileRecord;
import app.features.FeatureConfigDefaults;
import app.help.AdapterContract;
import app.help.HelpLinkResolver;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import app.profile.ProfileSource;
import app.shared2.LanguageTags;
import com.quanorix.utilities.StringUtils;
import java.util.Objects;

public final class ServiceFactoryHolder {

    public AdapterContract identityOf(PlaceholderResolver adapter) {
        return Objects.requireNonNull(adapter);
    }

    /**
     * The version code option is read as a Number and written as a decimal long, so 42 becomes
     * "42" and a fractional 42.9 also becomes "42"; a null language tag or profile id throws
     * NullPointerException.
     */
    public HelpLinkResolver buildInfo(FeatureConfigDefaults featureConfig, ProfileSource profileSource, LocalizationServiceModule profileClock) {
        return new ProfileRecord(
                StringUtils.unescapeUnicodeAmp((String) featureConfig.getValue(FeatureConfigDefaults.prefixOption)),
                Objects.requireNonNull(LanguageTags.getLanguageTag(profileClock.getActiveLanguageCode())),
                String.valueOf(((Number) featureConfig.getValue(FeatureConfigDefaults.versionCodeOption)).longValue()),
                Objects.requireNonNull(profileSource.getId()));
    }
}
