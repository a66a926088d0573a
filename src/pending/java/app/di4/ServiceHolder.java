/*
 * ApplicationService that holds the LocaleRepository it receives and adds no behaviour of its own.
 */
package app.di4;

import app.locale.LocaleRepository;
import nl.ApplicationService;

public final class ServiceHolder implements ApplicationService {
    public final LocaleRepository delegate;

    public ServiceHolder(LocaleRepository delegate) {
        this.delegate = delegate;
    }
}
