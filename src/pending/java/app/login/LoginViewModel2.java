/*
 * Login screen view model that holds the credential-entry UI state in a state flow and forwards
 * every ActivationHandler call to an injected delegate. The constructor fetches a
 * SocialLoginScreen from the service locator and prefills the username from its email. It starts
 * in the PasswordEmpty state with an empty password and no popup error. The state field exposes a
 * read-only view of mutableState, whereas getState() returns the delegate's flow, not this one.
 */
package app.login;

import account.tv.screens.SocialLoginScreen;
import androidx.lifecycle.ViewModel;
import app.auth.flow.Resolver;
import app.credentials2.Credentials;
import app.credentials2.PasswordUtils;
import app.credentials2.UserName;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import app.rules2.ActivationHandler;
import app.rules2.ServiceLocator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import navigation.Directions;
import navigation.NavigationState;
import navigation.Subscriber;
import popup.PopupError;
import resolvers.AuthUseCase;
import tracking.KeyProvider;
import types.ClassRef;

public final class LoginViewModel2 extends ViewModel implements ActivationHandler {
    public final ActivationHandler delegate;
    public final AuthUseCase loginUseCase;
    /**
     * Writes go through this flow; collectors of state observe them because state wraps the same
     * flow.
     */
    public final MutableStateFlow<UiState> mutableState;
    public final Resolver pricing;
    public final SocialLoginScreen session;
    public final StateFlow<UiState> state;
    public final KeyProvider tracker;

    /**
     * Snapshot of the login form: the current phase, the entered credentials and an optional popup
     * error. Value equality lets a StateFlow skip an emission when an equal state is set.
     */
    public static final class UiState {
        public final Credentials credentialInputs;
        public final LoginState loginState;
        public final PopupError popupError;

        public interface LoginState {

            /**
             * Stateless singleton phase. Its equals accepts any PasswordEmpty, not only INSTANCE.
             */
            public static final class PasswordEmpty implements LoginState {
                public static final PasswordEmpty INSTANCE = new PasswordEmpty();

                @Override
                public boolean equals(java.lang.Object other) {
                    if (this != other) {
                        if (!(other instanceof app.login.LoginViewModel2.UiState.LoginState.PasswordEmpty)) {
                            return false;
                        }
                    }
                    return true;
                }

                @Override
                public int hashCode() {
                    // A fixed hash keeps every PasswordEmpty consistent with its equals.
                    return -1944772275;
                }

                @Override
                public java.lang.String toString() {
                    return "PasswordEmpty";
                }
            }
        }

        /**
         * Default-filling constructor. Bit 2 of the mask swaps credentials for an empty normalized
         * username and an empty password, and bit 4 swaps popupError for null. Example: with mask
         * 4, (4 & 2) is 0 so the given credentials are kept, and (4 & 4) is 4 so popupError
         * becomes null.
         */
        public UiState(LoginState loginState, Credentials credentials, PopupError popupError, int i, DefaultConstructorMarker constructorMarker) {
            this(loginState, (i & 2) != 0 ? new Credentials(UserName.normalize(""), PasswordUtils.requirePassword(""), null) : credentials, (i & 4) != 0 ? null : popupError);
        }

        public UiState(LoginState loginState, Credentials credentials, PopupError popupError) {
            this.loginState = loginState;
            this.credentialInputs = credentials;
            this.popupError = popupError;
        }

        @Override
        public boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof app.login.LoginViewModel2.UiState)) {
                return false;
            }
            UiState uiState = (UiState) other;
            return Intrinsics.areEqual(this.loginState, uiState.loginState) && Intrinsics.areEqual(this.credentialInputs, uiState.credentialInputs) && Intrinsics.areEqual(this.popupError, uiState.popupError);
        }

        @Override
        public int hashCode() {
            // loginState and credentialInputs are dereferenced directly, so both must be non-null,
            // and a null popupError contributes 0. Example: hashes 1 and 2 with no popup give (31
            // + 2) * 31 + 0 = 1023.
            int i = 0;
            int hashCode = this.loginState.hashCode() * 31;
            int hashCode2 = (hashCode + this.credentialInputs.hashCode()) * 31;
            PopupError popupError = this.popupError;
            if (popupError != null) {
                i = popupError.hashCode();
            }
            return hashCode2 + i;
        }

        @Override
        public java.lang.String toString() {
            java.lang.StringBuilder sb = new java.lang.StringBuilder();
            sb.append("UiState(loginState=");
            sb.append(this.loginState);
            sb.append(", credentialInputs=");
            sb.append(this.credentialInputs);
            sb.append(", popupError=");
            sb.append(this.popupError);
            sb.append(")");
            return sb.toString();
        }
    }

    public LoginViewModel2(ServiceLocator serviceLocator, KeyProvider keyProvider, AuthUseCase authUseCase, Resolver resolver, ActivationHandler activationHandler) {
        this.delegate = activationHandler;
        this.tracker = keyProvider;
        this.loginUseCase = authUseCase;
        this.pricing = resolver;
        // Must run before the initial state is built, because that state reads the session email.
        // The cast is unchecked, so a locator result of another type throws ClassCastException.
        this.session = (SocialLoginScreen) serviceLocator.locate(Reflection.getOrCreateKotlinClass(SocialLoginScreen.class));
        // Mask 4 keeps these prefilled credentials and defaults popupError to null. The password
        // starts empty even when an email is present.
        this.mutableState = StateFlowKt.MutableStateFlow(new UiState(UiState.LoginState.PasswordEmpty.INSTANCE, new Credentials(UserName.normalize(this.session.getEmail()), PasswordUtils.requirePassword(""), null), null, 4, null));
        // Created after mutableState so the read-only view wraps the initialized flow; both always
        // carry the same value.
        this.state = FlowKt.asStateFlow(this.mutableState);
    }

    /**
     * From here on, each ActivationHandler method only forwards to the delegate and adds no
     * behavior of its own.
     */
    @Override
    public void reset() {
        this.delegate.reset();
    }

    @Override
    public void onEvent(Directions navigationEvent) {
        this.delegate.onEvent(navigationEvent);
    }

    @Override
    public void handleEvent(Directions navigationEvent, Subscriber subscriber) {
        this.delegate.handleEvent(navigationEvent, subscriber);
    }

    /**
     * Returns the delegate's flow, not the login UiState flow. Code that needs the form state must
     * read the state field.
     */
    @Override
    public StateFlow getState() {
        return this.delegate.getState();
    }

    @Override
    public void submit(NavigationState navigationState) {
        this.delegate.submit(navigationState);
    }

    @Override
    public void subscribe(ClassRef classRef) {
        this.delegate.subscribe(classRef);
    }

    @Override
    public void subscribeWith(ClassRef classRef, Subscriber subscriber) {
        this.delegate.subscribeWith(classRef, subscriber);
    }
}
