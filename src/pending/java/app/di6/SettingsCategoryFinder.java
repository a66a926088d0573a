/*
 * Looks up configuration settings by category. Each class in the SettingClassRegistry carries a
 * SettingsCategoryIdentifier annotation naming its category. findSettingsByCategory keeps the
 * classes whose category name matches. collectSettings then reads each such class's static
 * SettingKey fields by reflection and keeps only those with configuration scope.
 */
package app.di6;

import collections.CollectionUtils;
import collections.HelperMethods;
import collections.ListHelpers;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import settings.SettingClassRegistry;
import settings.SettingKey;
import settings.SettingScope;

import text.StringUtils;

public final class SettingsCategoryFinder {
    public final SettingClassRegistry registry;

    public SettingsCategoryFinder(SettingClassRegistry registry) {
        this.registry = registry;
    }

    /**
     * Uses the first SettingsCategoryIdentifier in the order getAnnotations returns them; other
     * annotations are ignored.
     */
    public final SettingsCategories getCategory(Class type) {
        Annotation[] annotations = type.getAnnotations();
        ArrayList identifiers = new ArrayList<>();
        for (Annotation annotation : annotations) {
            if (!(annotation instanceof SettingsCategoryIdentifier)) {
                continue;
            }
            identifiers.add(annotation);
        }
        return ((SettingsCategoryIdentifier) ListHelpers.first(identifiers)).value();
    }

    public final List findSettingsByCategory(String categoryName) {
        Set classes = this.registry.getClasses();
        ArrayList matching = new ArrayList<>();
        for (Object element : (Iterable) classes) {
            Class type = (Class) element;
            // Matching ignores case, so a request for "network" also selects a class whose
            // category name is "Network".
            if (StringUtils.equalsIgnoreCase(getCategory(type).getCategoryName(), categoryName, true)) {
                matching.add(element);
            }
        }
        ArrayList settings = new ArrayList<>();
        // Settings are appended class by class in registry iteration order, so keys from one class
        // stay together.
        for (Class type : (ArrayList<Class>) matching) {
            HelperMethods.addAll(settings, collectSettings(type));
        }
        return settings;
    }

    public final List collectSettings(Class type) {
        try {
            Field[] declaredFields = type.getDeclaredFields();
            ArrayList keyFields = new ArrayList<>();
            for (Field field : declaredFields) {
                // Only fields declared with exactly SettingKey as their type are taken; fields of
                // a subtype and inherited fields are skipped.
                if (!Intrinsics.areEqual(field.getType(), SettingKey.class)) {
                    continue;
                }
                keyFields.add(field);
            }
            ArrayList keys = new ArrayList<>(CollectionUtils.sizeOrDefault(keyFields, 10));
            Iterator iterator = keyFields.iterator();
            while (iterator.hasNext()) {
                // Passing null reads a static field, so each matched field must be static and
                // accessible; otherwise the reflection exception propagates unchanged through
                // sneakyThrow.
                Object value = ((Field) iterator.next()).get(null);
                keys.add((SettingKey) value);
            }
            ArrayList configurationKeys = new ArrayList<>();
            Iterator keyIterator = keys.iterator();
            while (keyIterator.hasNext()) {
                Object key = keyIterator.next();
                // Keys of any other scope are dropped, so a class with only non-configuration keys
                // contributes nothing.
                if (((SettingKey) key).getScope() != SettingScope.CONFIGURATION_SETTING) {
                    continue;
                }
                configurationKeys.add(key);
            }
            return configurationKeys;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
