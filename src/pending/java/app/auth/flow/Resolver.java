package app.auth.flow;

import nq0.e_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Resolver {

    /**
     * May return null. The only input is the continuation object.
     */
    @Nullable
    Object resolve(@NotNull e_2 continuation);
}
