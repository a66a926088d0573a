package app.di.setbindings;

import java.util.Set;

import jq0.y0_2;

/**
 * Supplies the set that SetFactory returns for each request.
 */
public final class SetModule {
    public final Set provideSet() {
        return y0_2.e();
    }
}
