/*
 * Unchecked exception that carries only a caller-supplied, non-null message.
 */
package errors;

import androidx.annotation.NonNull;

public final class InvalidArgumentException extends RuntimeException {
	public InvalidArgumentException( @NonNull String message ) {
		super( message );
	}
}
