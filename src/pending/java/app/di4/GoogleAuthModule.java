/*
 * Builds the sign-in and callback objects for the account module. Each provider null-checks its
 * arguments, then either constructs the object directly or delegates to ServiceModule. No state is
 * kept between calls.
 */
package app.di4;

import account.AccountType;
import app.accountsync.ActivityStateMapper;
import app.accountsync.SyncCoordinator;
import app.accountsync.SyncSession;
import app.hub.ServiceModule;
import app.hub.SessionTracker;
import app.feature.model.CacheHolder;
import callback.Callback;

public final class GoogleAuthModule {
    public final Callback provideCallbackHandler(
            SyncCoordinator syncCoordinator,
            SyncSession callbackResolver
    ) {

        // getClass() on a null argument throws NullPointerException here, before a handler with
        // missing collaborators can be built.
        syncCoordinator.getClass();
        callbackResolver.getClass();

        return new CallbackHandler(syncCoordinator, callbackResolver);
    }

    public final CacheHolder provideSignInClient(
            ActivityStateMapper state,
            dagger.Lazy component
    ) {
        state.getClass();
        component.getClass();

        // CacheHolder takes the component first and the state second, the reverse of this
        // method's parameter order.
        return new CacheHolder(component, state);
    }

    public final CacheHolder provideSignInClientForApp(
            SessionTracker.Factory signInClientFactory,
            ActivityStateMapper state
    ) {
        signInClientFactory.getClass();
        state.getClass();

        // The account name comes from the shared AccountType instance, not from the caller.
        return ServiceModule.provideLazy(
                signInClientFactory,
                AccountType.INSTANCE.getAccountName(),
                state
        );
    }

    /**
     * Returns the same string literal on every call; no configuration is consulted.
     */
    public final String provideGoogleClientId() {
        return "000000000000-placeholder.apps.googleusercontent.com";
    }

}
