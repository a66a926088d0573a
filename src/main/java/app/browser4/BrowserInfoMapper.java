/*
 * Turns a list of ApplicationRecord into BrowserInfo entries with a null activity name and an
 * empty provider array, through the shared INSTANCE used as an RxJava Function.
 */
package app.browser4;

import android.content.pm.ProviderInfo;

import app.guard.ApplicationRecord;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BrowserInfoMapper implements Function {
    public static final BrowserInfoMapper INSTANCE = new BrowserInfoMapper();

    public final List map(List packages) {
        ArrayList browsers = new ArrayList(CollectionsKt.collectionSizeOrDefault(packages, 10));

        for (Object item : packages) {
            ApplicationRecord record = (ApplicationRecord) item;
            // The null activity name is what makes BrowserRepository.mergeBrowsers rank these
            // entries after resolved browsers of the same package.
            BrowserInfo browser = new BrowserInfo(record, (String) null, new ProviderInfo[0]);
            browsers.add(browser);
        }

        return browsers;
    }

    @Override
    public Object apply(Object value) {
        return this.map((List) value);
    }
}
