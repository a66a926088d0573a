/*
 * Supplies SecurityStatusPresenter instances for dependency injection from six providers, one per
 * constructor dependency.
 */
package permission.status;

import app.callblock.BlockedItemsStore;
import app.callblock.CallBlockState;
import app.callscreening.CallScreeningPresenter;
import app.refresh.worker.PeriodicRefreshManager;
import app.sync4.SyncController;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import device2.RoleChecker;

/**
 * No scope is recorded and get always builds a new presenter, so each instance has its own
 * subjects, notification and pipeline subscription unless a caller reuses one.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class SecurityStatusPresenterFactory implements Factory<SecurityStatusPresenter> {
    /**
     * Source of the sync state handle whose locked flag becomes StatusInput.enabled.
     */
    public final Provider<SyncController> riskSourceProvider;
    /**
     * Source of the activation state that selects the status branch.
     */
    public final Provider<CallBlockState> activeSourceProvider;
    /**
     * Source of the count that separates ATTENTION_REQUIRED from NORMAL.
     */
    public final Provider<CallScreeningPresenter> settingsSourceProvider;
    /**
     * Source of the issue set that can raise SECURITY_RISK.
     */
    public final Provider<BlockedItemsStore> appSourceProvider;
    /**
     * Source of refresh events fed into the status pipeline.
     */
    public final Provider<PeriodicRefreshManager> refreshTriggerProvider;
    /**
     * Supplies the role check that decides whether call-screening issues are filtered out.
     */
    public final Provider<RoleChecker> featureCheckerProvider;

    public SecurityStatusPresenterFactory(Provider<SyncController> riskSourceProvider, Provider<CallBlockState> activeSourceProvider, Provider<CallScreeningPresenter> settingsSourceProvider, Provider<BlockedItemsStore> appSourceProvider, Provider<PeriodicRefreshManager> refreshTriggerProvider, Provider<RoleChecker> featureCheckerProvider) {
        this.riskSourceProvider = riskSourceProvider;
        this.activeSourceProvider = activeSourceProvider;
        this.settingsSourceProvider = settingsSourceProvider;
        this.appSourceProvider = appSourceProvider;
        this.refreshTriggerProvider = refreshTriggerProvider;
        this.featureCheckerProvider = featureCheckerProvider;
    }

    @Override 
    public SecurityStatusPresenter get() {
        // Every provider is queried on each call, in constructor order.
        return newInstance((SyncController) this.riskSourceProvider.get(), (CallBlockState) this.activeSourceProvider.get(), (CallScreeningPresenter) this.settingsSourceProvider.get(), (BlockedItemsStore) this.appSourceProvider.get(), (PeriodicRefreshManager) this.refreshTriggerProvider.get(), (RoleChecker) this.featureCheckerProvider.get());
    }

    /**
     * Only wraps the providers; none is queried until get runs.
     */
    public static SecurityStatusPresenterFactory create(Provider<SyncController> riskSourceProvider, Provider<CallBlockState> activeSourceProvider, Provider<CallScreeningPresenter> settingsSourceProvider, Provider<BlockedItemsStore> appSourceProvider, Provider<PeriodicRefreshManager> refreshTriggerProvider, Provider<RoleChecker> featureCheckerProvider) {
        return new SecurityStatusPresenterFactory(riskSourceProvider, activeSourceProvider, settingsSourceProvider, appSourceProvider, refreshTriggerProvider, featureCheckerProvider);
    }

    /**
     * Direct construction with the six dependencies, skipping the providers.
     */
    public static SecurityStatusPresenter newInstance(SyncController riskSource, CallBlockState activeSource, CallScreeningPresenter settingsSource, BlockedItemsStore appSource, PeriodicRefreshManager refreshTrigger, RoleChecker featureChecker) {
        return new SecurityStatusPresenter(riskSource, activeSource, settingsSource, appSource, refreshTrigger, featureChecker);
    }
}
