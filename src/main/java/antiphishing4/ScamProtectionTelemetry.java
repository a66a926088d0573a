/*
 * Defines a fixed set of named telemetry events for scam-protection features. Each event is a
 * TelemetryEvent, typed as WizardPage, and held in a static constant. The singleton offers
 * instance getters for four of those constants. Events compare by name, so two separately built
 * events with the same text are equal and hash alike.
 */
package antiphishing4;

import app.wizard.WizardPage;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ScamProtectionTelemetry {
    /**
     * Singleton for reaching the getters; the constants are static and need no instance
     * themselves.
     */
    public static final ScamProtectionTelemetry INSTANCE = new ScamProtectionTelemetry();

    public static final WizardPage ANTIPHISHING_URL_BLOCKED = new TelemetryEvent("Antiphishing URL Blocked");
    public static final WizardPage ANTISMISHING_URL_SPOTTED = new TelemetryEvent("Antismishing URL Spotted");
    public static final WizardPage NOTIFICATION_URL_SPOTTED = new TelemetryEvent("Notification URL Spotted");
    public static final WizardPage LINK_SCANNER_URL_SPOTTED = new TelemetryEvent("Link Scanner URL Spotted");
    public static final WizardPage LINK_SCANNER_SCAN_DURATION = new TelemetryEvent("Link Scanner Scan Duration");
    public static final WizardPage URL_SCANNED = new TelemetryEvent("URL scanned");
    public static final WizardPage BLOCKED_URL_LEFT = new TelemetryEvent("Blocked URL Left");
    public static final WizardPage BLOCKED_URL_VISITED = new TelemetryEvent("Blocked URL visited");


    public final WizardPage getAntiphishingUrlBlocked() {
        return ANTIPHISHING_URL_BLOCKED;
    }

    public final WizardPage getBlockedUrlLeft() {
        return BLOCKED_URL_LEFT;
    }
    
    public final WizardPage getUrlScanned() {
        return URL_SCANNED;
    }
    public final WizardPage getBlockedUrlVisited() {
        return BLOCKED_URL_VISITED;
    }

    /**
     * Value type whose identity is its name string alone: equals, hashCode and toString all derive
     * from name.
     */
    public static final class TelemetryEvent implements WizardPage {

        public final String name;

        public TelemetryEvent(@NotNull String str) {
            this.name = str;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TelemetryEvent)) {
                return false;
            }
            TelemetryEvent other = (TelemetryEvent) o;
            // Intrinsics.areEqual tolerates nulls, so a null name equals only another null name.
            if (!Intrinsics.areEqual(name, other.name)) {
                return false;
            }
            return true;
        }

        public String getName() {
            return name;
        }

        @Override
        public int hashCode() {
            // Requires a non-null name, which the constructor's NotNull annotation asks of
            // callers.
            return name.hashCode();
        }

        @Override
        public String toString() {
            return "ScamProtectionTelemetryEvent(name=" + name + ")";
        }
    }
}
