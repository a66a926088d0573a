package app.hosts;

import kotlin.text.StringsKt;

import browser.links.UrlUtils;

import java.util.regex.Pattern;

public abstract class DomainUtils {
    /**
     * Matches only "*." followed by exactly two labels. For example "*.example.com" matches, but
     * "*.a.example.com" and "example.com" do not.
     */
    public static final Pattern WILDCARD_PATTERN = Pattern.compile("\\A\\Q*.\\E[^.]+\\.[^.]+\\Z");
    public static final Pattern WWW_PATTERN = Pattern.compile("\\Awww.[^.]+\\.[^.]+\\Z");

    public static final String removeWildcardPrefix(String host) {
        // Any host that does not fully match the pattern comes back unchanged.
        return WILDCARD_PATTERN.matcher(host).matches() ? StringsKt.removePrefix(host, "*.") : host;
    }

    public static final String removeWwwPrefix(String host) {
        return WWW_PATTERN.matcher(host).matches() ? StringsKt.removePrefix(host, "www.") : host;
    }

    public static final String normalizeHost(String url) {
        String host = UrlUtils.stripScheme(url);
        String result = removeWwwPrefix(host);
        result = removeWildcardPrefix(result);
        return result;
    }
}
