/*
 * Compiles three sets of host strings into three lists of HostPattern. Each set goes through
 * DomainExpander.normalizeAll, which normalizes the hosts and adds "*." variants. Each resulting
 * host is then quoted into a regex in which only "*" and "?" act as wildcards, and
 * DomainPatterns.isWildcardHost sets its subdomain flag. compileAsync wraps the same work in a
 * Single.
 */
package app.hosts;

import browser.links.DomainPatterns;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class HostPatternCompiler {

    /**
     * Holds the three compiled lists in argument order: firstList comes from patterns1, secondList
     * from patterns2 and thirdList from patterns3.
     */
    public static class PatternSets {
        public final List firstList;
        public final List secondList;
        public final List thirdList;

        public PatternSets(List firstList, List secondList, List thirdList) {
            this.firstList = firstList;
            this.secondList = secondList;
            this.thirdList = thirdList;
        }

        public List getSecondList() {
            return secondList;
        }

        public List getThirdList() {
            return thirdList;
        }

        public List getFirstList() {
            return firstList;
        }
    }

    // Turns "*" and "?" wildcards into regex, quoting everything else
    public final Pattern toRegex(String host) {
        // Worked example: "*.a.com" becomes "\Q*.a.com\E", then "\Q\E.*\Q.a.com\E". That regex
        // matches any prefix followed by the literal ".a.com".
        String escaped = "\\Q" + host + "\\E";
        String withSingle = escaped.replace("*", "\\E.*\\Q");
        // The "?" pass runs after the "*" pass, and the inserted ".*" contains no "?", so the two
        // replacements do not interfere.
        String withAny = withSingle.replace("?", "\\E.\\Q");
        return Pattern.compile(withAny);
    }

    public final List toHostPatterns(Set urls) {
        List result = new ArrayList();
        Iterable normalized = DomainExpander.normalizeAll(urls);

        for (Object obj : normalized) {
            String host = (String) obj;
            Pattern pattern = toRegex(host);
            boolean includesSubdomains = DomainPatterns.isWildcardHost(host);
            result.add(new HostPattern(pattern, includesSubdomains));
        }

        return result;
    }

    public final PatternSets compileAll(Set patterns1, Set patterns2, Set patterns3) {
        List firstList = toHostPatterns(patterns1);
        List secondList = toHostPatterns(patterns2);
        List thirdList = toHostPatterns(patterns3);
        return new PatternSets(firstList, secondList, thirdList);
    }

    public Single compileAsync(Set patterns1, Set patterns2, Set patterns3) {
        // fromCallable defers compilation until subscription, and each subscription compiles
        // again.
        return Single.fromCallable(() -> compileNow(patterns1, patterns2, patterns3));
    }

    public final PatternSets compileNow(Set patterns1, Set patterns2, Set patterns3) {
        return compileAll(patterns1, patterns2, patterns3);
    }
}
