/*
 * A section rendered by a Kotlin suspend call that takes no input.
 */
package app.files;

import kotlin.coroutines.Continuation;

public interface ReportSection {
    Object render(
            Continuation $completion
    );
}
