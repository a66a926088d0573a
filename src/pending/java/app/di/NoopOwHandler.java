/*
 * Adds nothing to OwHandler. AppModule.noopHandler() builds a fresh one on each call.
 */
package app.di;

import net.talletra.OwHandler;

public final class NoopOwHandler implements OwHandler {}
