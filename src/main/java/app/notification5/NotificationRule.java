package app.notification5;

/**
 * The kinds of value a notification rule is made of (missing from the tree; written from the classes of this
 * package that implement them, which are its only members' users): a trigger ({@link Severity}), the event it
 * wraps (SeverityInfo, SeverityWarning, SeverityError), the action taken (ActionNotify, ActionIgnore), an action
 * group (SeverityUnknown) and the scope marker (ScopeGlobal, ScopeLocal).
 */
public interface NotificationRule {

    interface Trigger {
    }

    interface EventTrigger {
    }

    interface Action {
    }

    interface ActionGroup {
    }

    interface Marker {
    }
}
