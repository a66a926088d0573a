/*
 * Defines a navigation direction type whose only case here, AcceptAllAndContinue, is a stateless
 * singleton. Any two AcceptAllAndContinue objects are equal and share one fixed hash code, so a
 * new instance behaves exactly like INSTANCE.
 */
package app.onboarding.endpoint;

import navigation.Directions;

public interface ConsentChoice extends Directions {
    final class AcceptAllAndContinue implements ConsentChoice {
        public static final ConsentChoice.AcceptAllAndContinue INSTANCE = new ConsentChoice.AcceptAllAndContinue();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Equality is by type alone: the class is final and has no fields, so every
            // AcceptAllAndContinue matches.
            if (!(o instanceof ConsentChoice.AcceptAllAndContinue)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 694012419;
        }

        @Override
        public String toString() {
            return "AcceptAllAndContinue";
        }
    }
}
