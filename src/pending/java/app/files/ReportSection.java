package app.files;

import coroutines.Continuation;

/**
 * Takes the caller's Continuation last and returns a plain Object.
 */
public interface ReportSection {
    Object render(
            Continuation $completion
    );
}
