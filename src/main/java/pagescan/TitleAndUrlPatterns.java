/*
 * Supplies two lazily compiled regexes: one matches a whole title element, the other finds host
 * names.
 */
package pagescan;

import kotlin.LazyKt;

public final class TitleAndUrlPatterns {
    public final kotlin.Lazy titlePattern = LazyKt.lazy(TitleAndUrlPatterns::createTitlePattern);
    public final kotlin.Lazy urlPattern = LazyKt.lazy(TitleAndUrlPatterns::createUrlPattern);

    // Group 1 captures the host name.
    public static kotlin.text.Regex createUrlPattern() {
        return new kotlin.text.Regex("(?:https?://)?(?:www\\.)?([a-zA-Z0-9.-]+\\.[a-zA-Z]{2,})\\b");
    }

    public static kotlin.text.Regex createTitlePattern() {
        return new kotlin.text.Regex("<title\\b[^>]*>[\\s\\S]*?</title>");
    }
}
