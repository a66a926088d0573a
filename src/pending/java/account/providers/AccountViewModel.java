/*
 * Backs a view model with ten injected collaborators and three state flows, each exposed read-only
 * through FlowKt.asStateFlow. The constructor stores the collaborators, then seeds the flows: one
 * with NameStringB1.name, one with null and one with EmptyValue.value. Every ActivationHandler
 * method is forwarded unchanged to the injected handler, so activation state and navigation calls
 * are handled there rather than in this object.
 */
package account.providers;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import app.licensing.logging.Logger2;
import app.rules2.ActivationHandler;
import keys.KeyProvider;
import navigation.NavigationAction;
import navigation.NavigationOptions;
import navigation.NavigationState;
import refs.ClassRef;
import repositories.FifthRepository;
import repositories.FourthRepository;
import repositories.SecondRepository;
import repository.FirstRepository;
import resolvers.StringResolver;
import resolvers.ThirdRepository;
import values.EmptyValue;

public final class AccountViewModel extends ViewModel implements ActivationHandler {

    public final FirstRepository firstRepository;
    public final SecondRepository secondRepository;
    public final ThirdRepository thirdRepository;
    public final FourthRepository fourthRepository;
    public final FifthRepository fifthRepository;
    public final StringResolver stringResolver;
    public final KeyProvider keyProvider;
    public final Logger2 logger;
    /**
     * Client identifier taken from the constructor's first argument and stored without any checks.
     */
    public final String clientId;
    /**
     * Writable source behind state; only this class should write to it, while observers read
     * state.
     */
    public final MutableStateFlow mutableState;
    public final StateFlow state;
    public final MutableStateFlow mutableOptionalState;
    public final StateFlow optionalState;
    public final MutableStateFlow mutableEmptyState;
    public final StateFlow emptyState;
    public final ActivationHandler activationHandler;

    public AccountViewModel(String str, FirstRepository repo1, SecondRepository repo2, ThirdRepository repo3, FourthRepository repo4, FifthRepository repo5, StringResolver resolver, KeyProvider keyProvider, Logger2 logger, ActivationHandler activationHandler) {
        this.activationHandler = activationHandler;
        this.clientId = str;
        this.firstRepository = repo1;
        this.secondRepository = repo2;
        this.thirdRepository = repo3;
        this.fourthRepository = repo4;
        this.fifthRepository = repo5;
        this.stringResolver = resolver;
        this.keyProvider = keyProvider;
        this.logger = logger;

        // The initial value is read from NameStringB1.name once, at construction; later changes to
        // that static field never reach this flow.
        this.mutableState = StateFlowKt.MutableStateFlow(NameStringB1.name);
        this.state = FlowKt.asStateFlow(this.mutableState);

        // Starts with null, so anyone collecting optionalState must handle a null first value.
        this.mutableOptionalState = StateFlowKt.MutableStateFlow(null);
        this.optionalState = FlowKt.asStateFlow(this.mutableOptionalState);

        this.mutableEmptyState = StateFlowKt.MutableStateFlow(EmptyValue.value);
        this.emptyState = FlowKt.asStateFlow(this.mutableEmptyState);
    }

    /**
     * Returns the handler's own state flow, not the state field declared in this class.
     */
    @Override
    public StateFlow getState() {
        return this.activationHandler.getState();
    }

    /**
     * Each override below passes its arguments straight to activationHandler with no added logic,
     * so results and exceptions come entirely from the handler.
     */
    @Override
    public void dispatch(NavigationState navigationState) {
        this.activationHandler.dispatch(navigationState);
    }

    @Override
    public void subscribe(ClassRef classRef) {
        this.activationHandler.subscribe(classRef);
    }

    @Override
    public void subscribeWith(ClassRef classRef, NavigationOptions navigationOptions) {
        this.activationHandler.subscribeWith(classRef, navigationOptions);
    }

    @Override
    public void post(NavigationAction navigationAction) {
        this.activationHandler.post(navigationAction);
    }

    @Override
    public void refresh() {
        this.activationHandler.refresh();
    }

    @Override
    public void postWith(NavigationAction navigationAction, NavigationOptions navigationOptions) {
        this.activationHandler.postWith(navigationAction, navigationOptions);
    }
}
