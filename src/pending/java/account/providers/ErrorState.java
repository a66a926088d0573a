/*
 * Immutable wrapper around one ErrorMessage whose equals, hashCode and toString depend on that
 * message alone, printed as Error(...). The static TAG is copied from ErrorMessage.STABILITY once,
 * when the class is initialized.
 */
package account.providers;

import errors.ErrorMessage;

public final class ErrorState {
    public static final int TAG;
    public ErrorState(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    public final ErrorMessage errorMessage;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.errorMessage, ((ErrorState) obj).errorMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on the message directly, so hashing needs a non-null message even though
        // equals accepts null via areEqual.
        return this.errorMessage.hashCode();
    }

    @Override
    public String toString() {
        return "Error(errorMessage=" + this.errorMessage + ")";
    }

    static {
        int i = ErrorMessage.STABILITY;
        TAG = i;
    }
}
