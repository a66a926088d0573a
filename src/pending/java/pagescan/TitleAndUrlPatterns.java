package pagescan;

import hq0.o_2;

public final class TitleAndUrlPatterns {
    /**
     * Each pattern is compiled on first use, not when the object is built.
     */
    public final hq0.m_2 titlePattern = o_2.lazy(TitleAndUrlPatterns::createTitlePattern);
    public final hq0.m_2 urlPattern = o_2.lazy(TitleAndUrlPatterns::createUrlPattern);

    // Group 1 captures the host name.
    public static au0.o_2 createUrlPattern() {
        return new au0.o_2("(?:https?://)?(?:www\\.)?([a-zA-Z0-9.-]+\\.[a-zA-Z]{2,})\\b");
    }

    public static au0.o_2 createTitlePattern() {
        // The reluctant match ends at the first closing title tag after the opening one.
        return new au0.o_2("<title\\b[^>]*>[\\s\\S]*?</title>");
    }
}
