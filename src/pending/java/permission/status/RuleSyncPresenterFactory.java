/*
 * Supplies RuleSyncPresenter instances for dependency injection from task-executor, rule-store and
 * contacts-manager providers.
 */
package permission.status;

import app.runtime.TaskExecutor;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import device2.ContactsManager;

/**
 * Singleton scope is recorded only as metadata; get always constructs a fresh presenter.
 */
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class RuleSyncPresenterFactory implements Factory<RuleSyncPresenter> {
    public final Provider<TaskExecutor> contextProvider;
    public final Provider<PermissionRuleStore> storeProvider;
    public final Provider<ContactsManager> labelProvider;

    public RuleSyncPresenterFactory(Provider<TaskExecutor> contextProvider, Provider<PermissionRuleStore> storeProvider, Provider<ContactsManager> labelProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.labelProvider = labelProvider;
    }

    @Override
    public RuleSyncPresenter get() {
        // All three providers are queried on each call, and each new presenter builds its own
        // LogRepository and result subject.
        return newInstance((TaskExecutor) this.contextProvider.get(), (PermissionRuleStore) this.storeProvider.get(), (ContactsManager) this.labelProvider.get());
    }

    public static RuleSyncPresenterFactory create(Provider<TaskExecutor> contextProvider, Provider<PermissionRuleStore> storeProvider, Provider<ContactsManager> labelProvider) {
        return new RuleSyncPresenterFactory(contextProvider, storeProvider, labelProvider);
    }

    /**
     * Direct construction that skips the providers; the arguments reach the presenter unchanged.
     */
    public static RuleSyncPresenter newInstance(TaskExecutor context, PermissionRuleStore store, ContactsManager labelResolver) {
        return new RuleSyncPresenter(context, store, labelResolver);
    }
}
