package app.antiphishing5;

import nq0.e_2;

/**
 * Callback given a boolean plus the continuation to resume once handling is done.
 */
public interface BooleanSuspendAction {
   Object handle(boolean enabled, e_2 continuation);
}
