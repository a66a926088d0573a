package app.antiphishing5;

import nq0.e_2;

/**
 * Callback given a string plus the continuation to resume once handling is done.
 */
public interface StringSuspendAction {
   Object handle(String value, e_2 continuation);
}
