/*
 * LocaleHolder implementation that only stores the LocaleRepository it is built with.
 */
package app.di4;

import app.locale.LocaleRepository;
import locale.LocaleHolder;

public final class ProviderC implements LocaleHolder {
    public final LocaleRepository repository;

    public ProviderC(LocaleRepository repository) {
        this.repository = repository;
    }

}
