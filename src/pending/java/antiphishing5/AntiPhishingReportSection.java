/*
 * Fills the ANTI_PHISHING section of a diagnostic report. fill writes these into a
 * ReportSectionBuilder: the premium enabled setting, whether protection is active, the browser and
 * other-app protection flags, the scan count, the installed browser names, and several
 * accessibility and battery flags. The five collaborators are set once by the constructor and only
 * read afterwards. fill calls buildInstalledBrowsers, which blocks the calling thread for up to
 * 200 ms while it waits for the browser list.
 */
package antiphishing5;

import antiphishing2.AntiphishingSettings;

import app.feature.model.ActivationState;
import app.antiphishing2.AccessibilityInfo;
import app.antiphishing2.AntiphishingConfig;
import app.antiphishing2.ProtectionStateMonitor;
import app.browser4.BrowserInfo;
import app.browser4.BrowserLookup;
import app.category.ItemCounter;
import app.collections.EmptyLists;
import app.collections.UriCodec;
import com.quanorix.framework.entities.Property;
import app.reactive.ValueStream;
import app.stats.ReportProvider;
import app.report.ReportSectionBuilder;
import app.runtime.ConstructorMarker;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public final class AntiPhishingReportSection extends ReportProvider
{
    /**
     * Companion has only constructors, so this static instance carries no state.
     */
    public static final Companion Companion = new Companion(null);

    public final ProtectionStateMonitor antiPhishingState;

    public final AntiphishingConfig browserInfo;

    public final ItemCounter scanCounter;

    public final BrowserLookup browserRepository;

    public final AccessibilityInfo accessibilityInfo;

    public AntiPhishingReportSection(

            final ProtectionStateMonitor antiPhishingState,

            final AntiphishingConfig browserInfo,

            final ItemCounter scanCounter,

            final BrowserLookup browserRepository,

            final AccessibilityInfo accessibilityInfo)
    {
        super();
        this.antiPhishingState = antiPhishingState;
        this.browserInfo = browserInfo;
        this.scanCounter = scanCounter;
        this.browserRepository = browserRepository;
        this.accessibilityInfo = accessibilityInfo;
    }

    @Override
    public void fill(

            final ReportSectionBuilder builder)
    {
        builder.setSection("ANTI_PHISHING");
        builder.addPremiumBooleanSetting("enabled", AntiphishingSettings.activeFlag);
        // Records true only when the monitor reports exactly ACTIVE; every other activation state
        // records false.
        builder.setEnabled(this.antiPhishingState.getState2() == ActivationState.ACTIVE);
        builder.addBoolean("Browsers enabled", this.browserInfo.isBrowserProtectionEnabled());
        builder.addBoolean("Other apps enabled", this.browserInfo.isOtherAppsProtectionEnabled());
        // The counter is read when fill runs, so the value covers only scans counted up to this
        // call.
        builder.addInt("antiphishing_scan counter", this.scanCounter.count(null));
        // The Property from buildInstalledBrowsers is wrapped by UriCodec.listOf and added under
        // the same ANTI_PHISHING key used as the section name.
        builder.addList("ANTI_PHISHING", UriCodec.listOf(this.buildInstalledBrowsers()));
        builder.addBoolean("Accessibility granted now", this.accessibilityInfo.isAccessibilityGranted());
        builder.addBoolean("Accessibility was enabled at leas once", this.accessibilityInfo.wasAccessibilityEverEnabled());
        builder.addBoolean("Accessibility lost in last week", this.accessibilityInfo.wasAccessibilityLostLastWeek());
        builder.addInt("Accessibility lost count", this.accessibilityInfo.getAccessibilityLostCount());
        builder.addBoolean("Battery optimization ignored", this.accessibilityInfo.isBatteryOptimizationIgnored());
    }

    public final Property buildInstalledBrowsers()
    {

        final JSONArray jsonArray = new JSONArray();
        // waits at most 200 ms for the browser list, falling back to an empty list
        final Object browsers = this.browserRepository.getBrowserFlow().timeout(200L, TimeUnit.MILLISECONDS, ValueStream.just(EmptyLists.emptyList())).blockingGet();
        // The blockingGet result is cast unchecked to Iterable<BrowserInfo>. After a timeout the
        // fallback list is empty, so the array stays empty; with two browsers the array holds two
        // names.
        for (final BrowserInfo browserInfo : (Iterable<BrowserInfo>) browsers)
        {
            jsonArray.put(browserInfo.getName());
        }
        // Only browser names go into the array, in list order, and the property is always labeled
        // "Installed Browsers".
        return new Property("Installed Browsers", jsonArray);
    }

    /**
     * The overload that takes a ConstructorMarker ignores the marker and delegates to the
     * no-argument constructor.
     */
    public static final class Companion
    {
        public Companion(final ConstructorMarker marker)
        {
            this();
        }

        public Companion()
        {
        }

    }
}
