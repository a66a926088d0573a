/*
 * Dagger module for settings. It exposes an ExclusionSync as the PreferenceMerger binding, and
 * turns every SettingsCategories constant into a PreferenceInterceptor through the injected
 * ExclusionsBinderFactory.
 */
package app.hilt;

import app.backup.PreferenceCategory;
import app.backup.PreferenceInterceptor;
import app.backup.PreferenceMerger;

import app.detection.exclusions.ExclusionSync;
import app.detection.exclusions.ExclusionsBinder;

import com.quanorix.commoncore.core.settings.SettingsCategories;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import enumlist.b_2;

public final class SettingsCategoryModule {

    public final PreferenceMerger provideSettingsPresenter(
        ExclusionSync exclusionRegister) {
        // Returns its argument, so PreferenceMerger and ExclusionSync resolve to the same object.
        return exclusionRegister;
    }

    /**
     * Creates one interceptor for every settings category.
     */
    public final Set<PreferenceInterceptor> provideCategorySet(
        ExclusionsBinder.ExclusionsBinderFactory factory) {
        Iterable entries = CategoryEntries.entries;
        // The entries are a list, so collectionSizeOrDefault gives their count; with three
        // categories, for example, the list starts at capacity three.
        Collection<PreferenceInterceptor> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (SettingsCategories category : (Iterable<SettingsCategories>) entries) {
            String categoryName = category.getCategoryName();
            // Each category goes by name through PreferenceCategory.requireValue before the
            // factory builds its interceptor.
            collection.add(factory.create(PreferenceCategory.requireValue(categoryName)));
        }
        // toSet keeps first-seen order and drops interceptors that are equal.
        return CollectionsKt.toSet(collection);
    }

    public abstract static class CategoryEntries {
        public static final kotlin.enums.EnumEntries entries = b_2.a(SettingsCategories.values());
    }
}
