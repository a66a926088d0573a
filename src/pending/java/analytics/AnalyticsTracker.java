/*
 * Sends analytics to the AnalyticsManager component found through the environment injector.
 * AnalyticsEvent inputs go through logEvent to recordAnalyticsEvent, WizardStep inputs go through
 * sendEvent to recordEvent, and screen names go to recordPage. Screen names come from a class's
 * AnalyticsName annotation, with "DONT_TRACK" as the marker meaning skip. Every send is silently
 * dropped when the manager component is absent.
 */
package analytics;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

import app.data.NamedParams;
import com.quanorix.utilities.StringUtils;
import com.quanorix.framework.environment.IEnvironmentInjector;
import app.viewmodel.ViewModelMarker;
import app.wizard.WizardStep;
import report.AnalyticsManager;
import telemetry.AnalyticsEvent;

import java.lang.annotation.Annotation;
import java.util.List;

public class AnalyticsTracker implements ViewModelMarker, IEnvironmentInjector {
    public boolean enabled = false;

    /**
     * Returns the value of the first AnalyticsName annotation found on the class. A class with no
     * such annotation yields "DONT_TRACK", which trackScreen then ignores.
     */
    public static String getTrackingName(Class aClass) {
        for (Annotation annotationHandler : aClass.getAnnotations()) {
            if (annotationHandler instanceof AnalyticsName)
                return ((AnalyticsName) annotationHandler).value();
        }
        return "DONT_TRACK";
    }

    public void trackEventWithValue(AnalyticsEvent event, String value) {
        logEvent(new NamedParams(event.getName(), value));
    }

    public void trackEventWithValues(AnalyticsEvent event, List values) {
        logEvent(new NamedParams(event.getName(), values));
    }

    public void sendEvent(NamedParams event) {
        AnalyticsManager analyticsManager = (AnalyticsManager) getComponent(AnalyticsManager.class);
        if (analyticsManager != null) {
            analyticsManager.recordEvent(event);
        }
    }

    public void trackEventName(WizardStep name) {
        sendEvent(new NamedParams(name.getName()));
    }

    public void trackEventNameWithValue(WizardStep name, String value) {
        sendEvent(new NamedParams(name.getName(), value));
    }

    public void trackEventNameWithValues(WizardStep name, List values) {
        sendEvent(new NamedParams(name.getName(), values));
    }

    public void trackScreen(Class aClass) {
        String trackingName = getTrackingName(aClass);
        if (!trackingName.equals("DONT_TRACK")) {
            trackScreenName(trackingName);
        }
    }

    /**
     * Repeats the missing-manager, null-or-empty and "DONT_TRACK" checks so that callers passing a
     * name directly get the same skip rules as trackScreen.
     */
    public void trackScreenName(String name) {
        AnalyticsManager analyticsManager = (AnalyticsManager) this.getComponent(AnalyticsManager.class);
        if (analyticsManager != null
                && !StringUtils.isNullOrEmpty(name)
                && !name.equals("DONT_TRACK")) {
            analyticsManager.recordPage(name);
        }
    }

    public void logEvent(NamedParams event) {
        AnalyticsManager analyticsManager = (AnalyticsManager) getComponent(AnalyticsManager.class);
        if (analyticsManager != null) analyticsManager.recordAnalyticsEvent(event);
    }

    /**
     * Passes an empty string rather than null as the value, so the same two-argument NamedParams
     * form is used as in trackEventWithValue.
     */
    public void trackEventOnly(AnalyticsEvent event) {
        logEvent(new NamedParams(event.getName(), ""));
    }
}
