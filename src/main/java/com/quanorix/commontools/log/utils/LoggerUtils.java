/*
 * Finds a class's analytics event name from its AnalyticsName annotation, returning DONT_TRACK
 * when the class has none.
 */
package com.quanorix.commontools.log.utils;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

import java.lang.annotation.Annotation;

public class LoggerUtils {
    public static String getNameFromClass(Class<?> clazz) {
        String eventName = "DONT_TRACK";
        for (Annotation annotation : clazz.getAnnotations()) {
            if (annotation instanceof AnalyticsName) {
                eventName = ((AnalyticsName)annotation).value();
                // The first matching annotation wins.
                break;
            }
        }
        return eventName;
    }
}
