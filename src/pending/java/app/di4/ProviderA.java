/*
 * Transformer2 whose provide call reads the country from a LocaleRepository and wraps it in a
 * CountryCode. If the repository returns a null country, NullPointerException is thrown.
 */
package app.di4;

import app.credentials2.CountryCode;
import app.locale.LocaleRepository;
import nl.Transformer2;
import kotlin.coroutines.Continuation;

import java.util.Objects;

public final class ProviderA implements Transformer2 {
    public final LocaleRepository repository;

    public ProviderA(LocaleRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object provide(Continuation continuation) {
        return new CountryCode(Objects.requireNonNull(repository.getCountry()));
    }
}
