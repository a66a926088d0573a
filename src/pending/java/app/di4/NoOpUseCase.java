package app.di4;

import kotlin.coroutines.Continuation;
import variantapi.UseCase;

/**
 * Implementation of {@link UseCase} that must not be used in the Endpoint variant.
 */
public final class NoOpUseCase implements UseCase {

    /**
     * Throws whatever withError is, and never resumes the continuation.
     */
    @Override
    public Object invoke(boolean withError, Continuation $completion) {
        throw new IllegalStateException("This use case should not be used in Endpoint");
    }
}
