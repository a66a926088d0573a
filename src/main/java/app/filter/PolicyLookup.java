/*
 * Reports which pattern list first matches a name: primary items give WHITE_LIST, secondary
 * BLACK_LIST, extra WARN_LIST, and no match NONE. HostPattern.EMPTY marks "not found" and is
 * compared by reference, so each later list is scanned only while nothing has matched. The
 * LookupResult pairs the list kind with the matched pattern, or with EMPTY for NONE.
 */
package app.filter;

import java.util.List;

import app.collections.ListSource;
import app.hosts.HostPattern;

/**
 * First-match lookup of a name in the pattern lists.
 * Tries white list, black list, then warn list.
 */
public class PolicyLookup {

    public final ListSource lists;

    public PolicyLookup(ListSource lists) {
        this.lists = lists;
    }

    public LookupResult lookup(String packageName) {
        LookupResult.LookupListKind falls = LookupResult.LookupListKind.WHITE_LIST;
        HostPattern hit = matchFirst(packageName, lists.primaryItems());

        if (hit == HostPattern.EMPTY) {
            falls = LookupResult.LookupListKind.BLACK_LIST;
            hit = matchFirst(packageName, lists.secondaryItems());
        }
        if (hit == HostPattern.EMPTY) {
            falls = LookupResult.LookupListKind.WARN_LIST;
            hit = matchFirst(packageName, lists.extraItems());
        }
        if (hit == HostPattern.EMPTY) {
            falls = LookupResult.LookupListKind.NONE;
        }

        return new LookupResult(falls, hit);
    }

    public final HostPattern matchFirst(String target, List hostPatterns) {
        HostPattern match = HostPattern.EMPTY;
        for (HostPattern hostPattern : (List<HostPattern>) hostPatterns) {
            // lookingAt anchors at the start of the name without needing to consume all of it, so
            // a pattern matching com.example also matches com.example.app; the first hit in list
            // order wins, and an empty list returns EMPTY.
            if (hostPattern.getPattern().matcher(target).lookingAt()) {
                match = hostPattern;
                break;
            }
        }
        return match;
    }

    public static class LookupResult {

        public final LookupListKind list;
        public final HostPattern pattern;

        public LookupResult(LookupListKind list, HostPattern pattern) {
            this.list = list;
            this.pattern = pattern;
        }

        public HostPattern getPattern() {
            return pattern;
        }

        public LookupListKind getList() {
            return list;
        }

        public enum LookupListKind {
            NONE, BLACK_LIST, WARN_LIST, WHITE_LIST
        }
    }
}
