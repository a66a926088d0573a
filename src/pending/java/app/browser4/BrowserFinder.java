package app.browser4;

import cp0.m_2;
import cp0.o_2;

import functional2.j_2;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserFinder implements j_2 {
    public final String packageName;

    public BrowserFinder(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Scans in list order and takes the first entry whose path equals the wanted package. Merged
     * lists are already deduplicated by path, so at most one entry can match. found stays null
     * when nothing matches.
     */
    public final o_2 findByPackage(List browsers) {
        String wantedPackage = this.packageName;
        Iterator iterator = browsers.iterator();

        BrowserInfo found;
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            BrowserInfo browser = (BrowserInfo) iterator.next();
            if (Intrinsics.areEqual(browser.getPath(), wantedPackage)) {
                found = browser;
                break;
            }
        }

        o_2 result;
        if (found != null) {
            result = (o_2) m_2.m(found);
        } else {
            result = m_2.g();
        }

        return result;
    }

    @Override
    public Object apply(Object value) {
        return this.findByPackage((List) value);
    }
}
