/*
 * A section rendered from one string input through a Kotlin suspend call.
 */
package app.files;

import kotlin.coroutines.Continuation;

public interface NamedReportSection {
    Object render(
            String input,
            Continuation $completion
    );
}
