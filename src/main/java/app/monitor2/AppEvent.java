/*
 * Immutable record of one app event: an event type, a package name, an Instant and a class name,
 * all set by the constructor and exposed as public final fields. equals compares all four fields,
 * and hashCode folds the same four in the same order, so equal events hash alike and can serve as
 * keys in hashed collections.
 */
package app.monitor2;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class AppEvent {

    public final EventType eventType;

    public final String packageName;

    public final Instant time;

    public final String className;

    public AppEvent(EventType eventType, String packageName, Instant time, String className) {
        this.eventType = eventType;
        this.packageName = packageName;
        this.time = time;
        this.className = className;
    }

    public final EventType getEventType() {
        return eventType;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final Instant getTime() {
        return time;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppEvent)) {
            return false;
        }
        AppEvent appEvent = (AppEvent) obj;
        if (eventType != appEvent.eventType) {
            return false;
        }
        if (!Intrinsics.areEqual(packageName, appEvent.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(time, appEvent.time)) {
            return false;
        }
        if (!Intrinsics.areEqual(className, appEvent.className)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field's hashCode is called directly, so this needs all four fields non-null, while
        // equals goes through Intrinsics.areEqual, which accepts nulls.
        return ((eventType.hashCode() * 31 + packageName.hashCode()) * 31 + time.hashCode()) * 31 + className.hashCode();
    }

    @Override
    public String toString() {
        return "AppEvent(eventType=" + eventType + ", packageName=" + packageName + ", time=" + time + ", className=" + className + ")";
    }
}
