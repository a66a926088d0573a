/*
 * Lets callers end a gesture as completed through finish.
 */
package backnavigation;

public final class FinishableNavigationInput extends NavigationEventInput {
    public final void finish() {
        complete();
    }
}
