/*
 * Finds, in a list of BrowserInfo, the first entry whose getPath() equals the package name given
 * at construction, and wraps the outcome as a Maybe so it can be passed to flatMapMaybe. A match
 * yields Maybe.just of that entry; no match, including an empty list, yields an empty Maybe.
 */
package app.browser4;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;

import io.reactivex.rxjava3.functions.Function;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserFinder implements Function {
    public final String packageName;

    public BrowserFinder(String packageName) {
        this.packageName = packageName;
    }

    public final MaybeSource findByPackage(List browsers) {
        String wantedPackage = this.packageName;
        Iterator iterator = browsers.iterator();

        BrowserInfo found;
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            BrowserInfo browser = (BrowserInfo) iterator.next();
            // Intrinsics.areEqual compares null-tolerantly, so a null path or a null wanted name
            // is compared without throwing.
            if (Intrinsics.areEqual(browser.getPath(), wantedPackage)) {
                found = browser;
                break;
            }
        }

        MaybeSource result;
        if (found != null) {
            result = (MaybeSource) Maybe.just(found);
        } else {
            result = Maybe.empty();
        }

        return result;
    }

    @Override
    public Object apply(Object value) {
        return this.findByPackage((List) value);
    }
}
