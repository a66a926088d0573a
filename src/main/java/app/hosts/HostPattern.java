/*
 * Pairs a compiled host regex with a flag that says whether the host was a wildcard entry covering
 * subdomains. EMPTY holds an empty pattern with the flag off.
 */
package app.hosts;

import java.util.regex.Pattern;

public class HostPattern {
    public static final HostPattern EMPTY = new HostPattern(Pattern.compile(""), false);
    public final Pattern pattern;
    public final boolean includesSubdomains;

    public HostPattern(Pattern pattern, boolean includesSubdomains) {
        this.pattern = pattern;
        this.includesSubdomains = includesSubdomains;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public boolean includesSubdomains() {
        return includesSubdomains;
    }
}
