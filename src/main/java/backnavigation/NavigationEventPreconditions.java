/*
 * Builds an argument-error message by appending an index and three more parts to a text, then
 * always throws it as IllegalArgumentException.
 */
package backnavigation;

public final class NavigationEventPreconditions {
    public static void fail(String message, int index, Object separator, Object bounds, Object suffix) {
        String text = new StringBuilder(message).append(index).append(separator).append(bounds).append(suffix).toString();
        throw new IllegalArgumentException(text.toString());
    }
}
