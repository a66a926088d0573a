package app.entrypoint;

import kotlin.reflect.KClass;

/**
 * The Koin graph's way to the Hilt entry points: CoreModule registers one (AppContextHolder),
 * and the Koin modules ask it for the entry point interface they need.
 */
public abstract class EntryPointHost {

    /** Returns the entry point of the given interface. */
    public abstract <T> T resolve(KClass<T> entryPoint);
}
