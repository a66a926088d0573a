/*
 * Adapts an ActivationDelegateSource to the ActivationListener contract. activate passes the
 * coroutine scope straight to the source, while deactivate keeps the listener interface's default
 * behaviour and never calls the source.
 */
package activation2;

import app.feature.ActivationListener;
import delegate.ActivationDelegateSource;
import kotlinx.coroutines.CoroutineScope;

/**
 * Forwards activation requests to {@link ActivationDelegateSource}.
 */
public final class ActivationDelegate implements ActivationListener {

    public final ActivationDelegateSource delegate;

    public ActivationDelegate(ActivationDelegateSource source) {
        this.delegate = source;
    }

    @Override
    public void activate(CoroutineScope request) {
        delegate.activate(request);
    }

    @Override
    public void deactivate() {
        ActivationListener.super.deactivate();
    }

}
