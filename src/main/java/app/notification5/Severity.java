/*
 * Wraps one event trigger so it can serve as a rule trigger, with value semantics. Two instances
 * are equal when their wrapped triggers are equal, the hash is the wrapped trigger's hash, and
 * toString shows the wrapped value.
 */
package app.notification5;

import kotlin.jvm.internal.Intrinsics;

public final class Severity implements NotificationRule.Trigger {

    public final NotificationRule.EventTrigger severity;

    public Severity(NotificationRule.EventTrigger severity) {
        this.severity = severity;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Severity)) {
            return false;
        } else {
            Severity other = (Severity) object;
            // areEqual treats two nulls as equal and otherwise calls equals on the first value.
            if (!Intrinsics.areEqual(this.severity, other.severity)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // Equal instances share a hash because equals and hashCode both depend only on severity.
        return this.severity.hashCode();
    }

    @Override
    public String toString() {
        return "Severity(severity=" + this.severity + ")";
    }
}
