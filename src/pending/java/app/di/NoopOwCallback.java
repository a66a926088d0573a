/*
 * Adds nothing to OwCallback. AppModule.noopCallback() builds a fresh one on each call.
 */
package app.di;

import net.talletra.OwCallback;

public final class NoopOwCallback implements OwCallback {}
