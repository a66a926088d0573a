package app.login;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import app.account.AccountRepository;
import app.analytics.KeyProvider;
import app.auth.flow.Resolver;
import app.credentials2.Credentials;
import app.credentials2.PasswordUtils;
import app.credentials2.UserName;
import app.reflect.ClassRef;
import app.rules2.ActivationHandler;
import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import navigation.Destination;
import navigation.NavOptions;
import navigation.NavigationState;

/**
 * ViewModel holding the credential input state.
 *
 * All ActivationHandler methods are delegated to the injected handler.
 *
 * <p>State management:
 * state – the mutable state holding the current credential inputs
 * stateFlow – a read-only view of it for the user interface
 * </p>
 */
@HiltViewModel
public final class AccountViewModel extends ViewModel implements ActivationHandler {

    // Delegate to handle all ActivationHandler interface methods
    @NonNull
    public final ActivationHandler delegate;

    @NonNull public final AccountRepository repository;
    @NonNull public final KeyProvider settings;
    @NonNull public final Resolver resources;

    // Modifiable state inside the ViewModel
    @NonNull public final MutableStateFlow state;

    // Read-only state for the UI
    @NonNull public final StateFlow stateFlow;

    /**
     * Constructor – dependencies are passed using DI (@Inject).
     */
    @Inject
    public AccountViewModel(
            @NonNull AccountRepository repository,
            @NonNull KeyProvider settings,
            @NonNull Resolver resources,
            @NonNull ActivationHandler delegate
    ) {
        // The initial state wraps empty name and password strings, passed through
        // UserName.normalize and PasswordUtils.requirePassword, with null as the third
        // argument. The screen therefore starts in InputsRequired.
        super();

        this.delegate = delegate;
        this.repository = repository;
        this.settings = settings;
        this.resources = resources;

        // The initial state holds empty credentials
        MutableStateFlow initialState = StateFlowKt
                .MutableStateFlow(new InputsRequired(new Credentials(UserName.normalize(""), PasswordUtils.requirePassword(""), null)));

        // A read-only representation for transmission to the interface
        this.state = initialState;
        // The wrapper shares the same underlying flow, so values written to state appear here at
        // once. Holders of this view cannot emit through it.
        this.stateFlow = FlowKt.asStateFlow(this.state);
    }

    // ActivationHandler methods are simply delegated to the actual handler

    @Override
    public StateFlow getNavigationFlow() {
        // None of the navigation calls below keep state here. Whatever the injected handler holds
        // is exactly what the screen observes, and argument handling is left to it.
        return this.delegate.getNavigationFlow();
    }

    @Override
    public void setNavigationState(@NonNull NavigationState destination) {
        this.delegate.setNavigationState(destination);
    }

    @Override
    public void open(@NonNull ClassRef viewModel) {
        this.delegate.open(viewModel);
    }

    @Override
    public void openWith(@NonNull ClassRef destination, @NonNull NavOptions options) {
        this.delegate.openWith(destination, options);
    }

    @Override
    public void pop(@NonNull Destination destination) {
        this.delegate.pop(destination);
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }

    @Override
    public void replace(@NonNull Destination destination, @NonNull NavOptions options) {
        this.delegate.replace(destination, options);
    }
}
