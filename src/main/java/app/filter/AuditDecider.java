/*
 * Turns a package name and its report payload into a Decision made of a type and an allowed flag.
 * decide first maps the pattern lookup. Only when no pattern matched does it classify the payload
 * items against the key lists. It then softens WARN to ALLOW_EXPLICIT if the throttle holds the
 * payload label. decide only reads the throttle and labels enter it through record alone, so a
 * warning repeats until record is called for that label.
 */
package app.filter;

import app.filter.AuditDecider.Decision.DecisionType;

import dna.report.remote.DnaReportPayload;
import dna.report.remote.DnaReportSource;

import io.reactivex.rxjava3.core.Single;

/**
 * Combines the pattern lookup, the key lists and the warning throttle
 * to decide whether a name should be allowed, warned about or blocked.
 */
public class AuditDecider {

    public final PolicyLookup policyLookup;
    public final PackageFilter listChecker;
    public final DnaReportSource rules;
    public final ThrottleTracker throttle;

    public AuditDecider(PolicyLookup lookup, PackageFilter listChecker, DnaReportSource rules, ThrottleTracker throttle) {
        this.policyLookup = lookup;
        this.listChecker = listChecker;
        this.rules = rules;
        this.throttle = throttle;
    }

    /**
     * Key lists have no white list, so this never yields ALLOW_EXPLICIT; NONE falls to
     * ALLOW_DEFAULT.
     */
    public static DecisionType fromListStatus(PackageFilter.ListStatus status) {
        DecisionType result;
        switch (status) {
            case BLACK_LIST:
                result = DecisionType.BLOCK;
                break;
            case WARN_LIST:
                result = DecisionType.WARN;
                break;
            default:
                result = DecisionType.ALLOW_DEFAULT;
                break;
        }
        return result;
    }

    /**
     * NONE, the result when no pattern matched, maps to ALLOW_DEFAULT, which decide uses as the
     * signal to consult the key lists.
     */
    public static DecisionType fromLookupResult(PolicyLookup.LookupResult lookupResult) {
        DecisionType result;
        switch (lookupResult.getList()) {
            case BLACK_LIST:
                result = DecisionType.BLOCK;
                break;
            case WARN_LIST:
                result = DecisionType.WARN;
                break;
            case WHITE_LIST:
                result = DecisionType.ALLOW_EXPLICIT;
                break;
            default:
                result = DecisionType.ALLOW_DEFAULT;
                break;
        }
        return result;
    }

    public void record(String label) {
        throttle.record(label);
    }

    public final Decision decide(String packageName, DnaReportPayload payload) {
        PolicyLookup.LookupResult lookupResult = policyLookup.lookup(packageName);
        // A pattern list match decides first; without one the key lists are consulted.
        DecisionType type = fromLookupResult(lookupResult);
        // Stays true when the key lists give BLOCK or WARN; every other branch overwrites it.
        boolean allowed = true;
        if (type == DecisionType.ALLOW_DEFAULT) {
            type = fromListStatus(listChecker.classify(payload.getItems()));
            if (type == DecisionType.ALLOW_DEFAULT) {
                // Reached only when neither patterns nor key lists matched: items {a} with primary
                // keys {a, b} give true, empty items give false.
                allowed = listChecker.containsAnyListed(payload.getItems());
            }
        } else if (type == DecisionType.ALLOW_EXPLICIT) {
            allowed = listChecker.containsAnyListed(payload.getItems());
        } else {
            // Here type came from a BLOCK or WARN pattern match, so getPattern is a real match
            // rather than HostPattern.EMPTY; a pattern including subdomains gives false.
            allowed = !lookupResult.getPattern().includesSubdomains();
        }
        // A warning recorded recently for the same label is not repeated
        if (type == DecisionType.WARN && throttle.isRecent(payload.getLabel())) {
            type = DecisionType.ALLOW_EXPLICIT;
        }
        return new Decision(type, payload, allowed);
    }

    /**
     * The loaded payload is cast inside map, so a report of another type fails the Single with
     * ClassCastException.
     */
    public Single decideAsync(String packageName) {
        return rules.loadReport(packageName)
                .map(payload -> decideWithRules(packageName, (DnaReportPayload) payload));
    }

    public final Decision decideWithRules(String packageName, DnaReportPayload payload) {
        return decide(packageName, payload);
    }

    /**
     * Fields are final; rule holds the payload the decision was made from.
     */
    public static class Decision {

        public final DecisionType type;
        public final DnaReportPayload rule;
        public final boolean allowed;

        public Decision(DecisionType type, DnaReportPayload rule, boolean allowed) {
            this.type = type;
            this.rule = rule;
            this.allowed = allowed;
        }

        public DecisionType getType() {
            return type;
        }

        public DnaReportPayload getRule() {
            return rule;
        }

        public boolean isAllowed() {
            return allowed;
        }

        public enum DecisionType {
            BLOCK, WARN, ALLOW_DEFAULT, ALLOW_EXPLICIT;
        }
    }
}
