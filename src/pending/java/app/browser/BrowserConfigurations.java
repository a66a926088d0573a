/*
 * Top-level result of parsing: a configuration version plus the browser entries. EMPTY is a shared
 * sentinel with version -1 and no browsers, and callers compare against it by identity.
 */
package app.browser;

import java.util.Collections;
import java.util.List;

public class BrowserConfigurations {
    public static final BrowserConfigurations EMPTY = new BrowserConfigurations(-1, Collections.emptyList());
    public final int version;
    public final List<BrowserConfig> browsers;

    public BrowserConfigurations(int i, List<BrowserConfig> list) {
        this.version = i;
        this.browsers = list;
    }

    public List<BrowserConfig> getBrowsers() {
        return this.browsers;
    }

    /**
     * Scans the whole list and keeps the last entry whose package matches, so when packages repeat
     * the later entry wins; returns null if none matches.
     */
    public BrowserConfig findBrowser(String str) {
        BrowserConfig browserConfig = null;
        for (BrowserConfig browserConfig2 : this.browsers) {
            if (browserConfig2.getPackageName().equals(str)) {
                browserConfig = browserConfig2;
            }
        }
        return browserConfig;
    }

    public int getVersion() {
        return this.version;
    }
}
