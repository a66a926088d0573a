/*
 * Handler2 that reads the language from a LocaleRepository and returns it wrapped in a
 * CountryCode. A null language throws NullPointerException instead of being wrapped.
 */
package app.di4;

import app.credentials2.CountryCode;
import app.locale.LocaleRepository;
import nl.Handler2;
import kotlin.coroutines.Continuation;

import java.util.Objects;

public final class ProviderB implements Handler2 {
    public final LocaleRepository repository;

    public ProviderB(LocaleRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object provide(Continuation continuation) {
        return new CountryCode(Objects.requireNonNull(repository.getLanguage()));
    }
}
