/*
 * BooleanSuspendAction that ignores both its flag and its continuation and returns
 * NoValue.INSTANCE straight away. AppModule.sessionStore() hands out the shared INSTANCE.
 */
package app.di;

import app.antiphishing5.BooleanSuspendAction;
import core.NoValue;
import async.ResumeCallback;

public final class NullResultSupplier implements BooleanSuspendAction {

    public static final NullResultSupplier INSTANCE = new NullResultSupplier();

    @Override
    public Object handle(boolean featureEnabled, ResumeCallback continuation) {
        return NoValue.INSTANCE;
    }
}
