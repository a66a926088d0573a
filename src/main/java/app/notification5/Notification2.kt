package app.notification5

import kotlin.jvm.JvmInline
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Notification with [identifier], [tags] and [actions].
 */
class Notification2 internal constructor(
        private val identifier: Identifier,
        private val tags: Set<String>,
        private val actions: Set<Rule>
) {

    /**
     * Unique identifier of notification.
     */
    @JvmInline @Serializable @SerialName("com.quanorix.core.notifications.universal.notification.Notification.Identifier") value class Identifier(val value: String)

    /**
     * Base interface for all notification rules.
     */
    sealed interface Rule

    /**
     * Base interface for notification rules that trigger notification.
     */
    sealed interface Trigger : Rule

    /**
     * Base interface for notification rules that trigger notification
     * based on an event.
     */
    sealed interface EventTrigger : Trigger

    /**
     * Base interface for notification rules that trigger notification
     * when a condition on given schedule is satisfied.
     */
    sealed interface ScheduledTrigger : Trigger

    /**
     * Base interface for any notification rules that can be marked on the
     * notification content - title, text, store listing.
     */
    sealed interface Marker

    /**
     * Base interface for notification rules that perform an action
     * when a condition is satisfied.
     */
    sealed interface Action: Rule

    /**
     * Base interface for a group of notification rules that act like
     * a single [Action].
     */
    sealed interface ActionGroup: Action

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match keeps equality symmetric. Set comparison ignores insertion order.
        if (javaClass != other?.javaClass) return false

        other as Notification2

        if (identifier != other.identifier) return false
        if (tags != other.tags) return false
        if (actions != other.actions) return false

        return true
    }

    /**
     * Must hash the same three fields that equals compares, or equal notifications could land in
     * different hash buckets.
     */
    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + actions.hashCode()
        return result
    }

    /**
     * The constructor is internal, so code outside this module must build instances through this
     * builder.
     */
    class Builder(identifier: String) {
        /**
         * A blank or duplicate identifier is accepted as is.
         */
        private val identifier = Identifier(identifier)
        private val tags = HashSet<String>()
        private val actions = HashSet<Rule>()

        /**
         * Add regular [Action].
         */
        fun addAction(action: Action) = apply {
            actions.add(action)
        }

        /**
         * Add [Trigger] for the notification to act on.
         */
        fun addTrigger(trigger: Trigger) = apply {
            // Triggers share the actions set, so a rule equal to one already added is stored once.
            actions.add(trigger)
        }

        /**
         * Add [Rule] to ensure its uniqueness.
         */
        fun addOnce(rule: Rule) {
            // Uniqueness is by runtime class, not equality: a later rule of an already present
            // class is dropped even if its values differ, so the first added wins.
            if (actions.none { it::class == rule::class }) {
                actions.add(rule)
            }
        }

        /**
         * Add [String] tags.
         */
        fun addTags(newTags: Set<String>) = apply {
            tags.addAll(newTags)
        }

        fun build() = Notification2(identifier, tags, actions)
    }
}
