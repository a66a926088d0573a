/*
 * Google sign-in view model that implements ActivationHandler by forwarding every navigation call
 * to an injected delegate. At construction it looks up the SelectLoginScreen entry in the
 * ProviderMap, reads its purchase-disclaimer flag once, and seeds operationState with a UiState
 * whose operation is Idle, while uiState starts at EmptyValue. UiState and Operation.Idle compare
 * by content, so a StateFlow holding them emits only when a new, unequal value is set.
 */
package app.login;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import app.account.AccountInfo;
import app.account.SignInClient;
import app.account.SignInOptions;
import app.analytics.KeyProvider;
import app.licensing.logging.Logger2;
import app.reflect.ClassRef;
import app.results.ResultHandler;
import app.rules2.ActivationHandler;
import app.rules2.ProviderMap;
import app.settings.ClientSettings;
import app.state.EmptyValue;
import account.tv.screens.SelectLoginScreen;
import com.quanorix.feature.pelnero.domain.account.login.google.qualifier.GoogleSignInClientId;
import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import navigation.Destination;
import navigation.NavOptions;
import navigation.NavigationState;

/**
 * ClientSignInViewModel – Google sign-in view model.
 * Provides a UI state with the running operation and whether the purchase disclaimer is shown.
 * Manages navigation via ActivationHandler (navigation delegate).
 * Uses Kotlin Flow to transfer status to UI.
 */
@HiltViewModel
public final class ClientSignInViewModel extends ViewModel implements ActivationHandler {
    /**
     * Target of every ActivationHandler call; this view model keeps no navigation state of its
     * own.
     */
    public final ActivationHandler delegate;
    /**
     * Holds a UiState; operationStateFlow is its read-only view for the UI.
     */
    public final MutableStateFlow operationState;
    public final StateFlow operationStateFlow;
    /**
     * Resolved from the ProviderMap in the constructor rather than injected directly.
     */
    public final SelectLoginScreen entryPoint;
    /**
     * Starts as EmptyValue.INSTANCE rather than a UiState; uiStateFlow exposes it read-only.
     */
    public final MutableStateFlow uiState;
    public final StateFlow uiStateFlow;
    /**
     * Carries the GoogleSignInClientId qualifier, so Hilt injects the String bound under that
     * qualifier.
     */
    public final String clientId;
    public final ClientSettings settings;
    public final AccountInfo accountInfo;
    public final SignInOptions signInOptions;
    public final SignInClient signInClient;
    public final KeyProvider analytics;
    public final Logger2 errorMapper;
    public final ResultHandler resultHandler;
    /**
     * Constructors – injects all required dependencies using Hilt.
     * Initializes the state, entry point, and navigation delegate.
     */
    @Inject
    public ClientSignInViewModel(@GoogleSignInClientId
            String clientId, @NonNull
            ClientSettings settings, @NonNull
            AccountInfo accountInfo, @NonNull
            SignInOptions signInOptions, @NonNull
            SignInClient signInClient, @NonNull
            KeyProvider analytics, @NonNull
            Logger2 errorMapper, @NonNull
            ActivationHandler delegate, @NonNull
            ResultHandler resultHandler, @NonNull
            ProviderMap entryPoint) {
        super();
        this.delegate = delegate;
        this.clientId = clientId;
        this.settings = settings;
        this.accountInfo = accountInfo;
        this.signInOptions = signInOptions;
        this.signInClient = signInClient;
        this.analytics = analytics;
        this.errorMapper = errorMapper;
        this.resultHandler = resultHandler;
        // The map is keyed by Kotlin class, so the Java class is converted with
        // Reflection.getOrCreateKotlinClass; the cast on the next line throws ClassCastException
        // if the entry is not a SelectLoginScreen.
        Object screen = entryPoint.get(Reflection.getOrCreateKotlinClass(SelectLoginScreen.class));
        this.entryPoint = (SelectLoginScreen) screen;
        // Calls the defaulting constructor with mask 1: 1 & 1 is nonzero, so the null operation is
        // replaced by Operation.Idle.INSTANCE; the disclaimer flag is read only at this moment.
        UiState initialUiState = new UiState(null, this.entryPoint.getShowPurchaseDisclaimer(), 1, null);
        this.operationState = StateFlowKt.MutableStateFlow(initialUiState);
        this.operationStateFlow = FlowKt.asStateFlow(this.operationState);
        this.uiState = StateFlowKt.MutableStateFlow(EmptyValue.INSTANCE);
        this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
    }

    // ActivationHandler methods are simply delegated to the actual handler

    @Override
    public StateFlow getNavigationFlow() {
        // This and the methods below forward their arguments unchanged to the delegate; results
        // and side effects are the delegate's.
        return this.delegate.getNavigationFlow();
    }

    @Override
    public void setNavigationState(@NonNull NavigationState destination) {
        this.delegate.setNavigationState(destination);
    }

    @Override
    public void open(@NonNull ClassRef destination) {
        this.delegate.open(destination);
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

    /**
     * The current state of the UI: the running operation and whether the purchase disclaimer is shown.
     */
    public static final class UiState {
        @NonNull
        public final Operation operation;
        public final boolean showPurchaseDisclaimer;

        public UiState(@NonNull Operation operation, boolean showPurchaseDisclaimer) {
            this.operation = operation;
            this.showPurchaseDisclaimer = showPurchaseDisclaimer;
        }

        // Uses Operation.Idle when bit 0 of the mask is set
        public UiState(Operation operation, boolean showPurchaseDisclaimer, int mask,
                DefaultConstructorMarker marker) {
            // Mirrors a Kotlin default argument: bit 0 of mask means the operation was not given,
            // so mask 1 ignores the passed operation and uses Idle while mask 0 keeps it; the
            // marker is unused.
            this((mask & 1) != 0 ? Operation.Idle.INSTANCE : operation, showPurchaseDisclaimer);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UiState)) {
                return false;
            }
            UiState that = (UiState) other;
            // Intrinsics.areEqual is null-safe and falls back to Operation.equals, so two distinct
            // Idle instances still compare equal.
            if (!Intrinsics.areEqual(this.operation, that.operation)) {
                return false;
            }
            return this.showPurchaseDisclaimer == that.showPurchaseDisclaimer;
        }

        @Override
        public int hashCode() {
            // Computes operation * 31 + flag in wrapping int arithmetic; Boolean.hashCode gives
            // 1231 for true and 1237 for false, so Idle with true gives 1000365340 * 31 + 1231,
            // which wraps to 946555699. Unlike equals, this dereferences operation.
            return this.operation.hashCode() * 31 + Boolean.hashCode(this.showPurchaseDisclaimer);
        }

        @Override
        public String toString() {
            Operation operation = this.operation;
            boolean showPurchaseDisclaimer = this.showPurchaseDisclaimer;
            return "UiState(operation=" + operation + ", showPurchaseDisclaimer=" + showPurchaseDisclaimer + ")";
        }
    }

    /**
     * State of the sign-in operation.
     */
    public interface Operation {

        /**
         * No operation is running.
         */
        final class Idle implements Operation {
            /**
             * Shared singleton used as the default operation; other Idle instances still equal it
             * through equals below.
             */
            @NonNull
            public static final Idle INSTANCE = new Idle();

            @NonNull
            @Override
            public String toString() {
                return "Idle";
            }

            @Override
            public int hashCode() {
                // Fixed constant so every Idle hashes alike, consistent with equals treating all
                // Idle instances as equal.
                return 1000365340;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                }
                // Any Idle equals any other regardless of identity, since Idle has no fields.
                if (!(other instanceof Operation.Idle)) {
                    return false;
                }
                return true;
            }
        }
    }
}
