/*
 * An element rendered by a Kotlin suspend call that takes no input.
 */
package app.files;

import kotlin.coroutines.Continuation;

public interface ReportElement {
    Object render(
            Continuation $completion
    );
}
