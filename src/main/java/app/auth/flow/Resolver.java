/*
 * Declares one resolve operation that takes a Kotlin continuation and may return null.
 */
package app.auth.flow;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Resolver {

    @Nullable
    Object resolve(@NotNull Continuation continuation);
}
