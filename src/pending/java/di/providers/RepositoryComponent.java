package di.providers;

import codec.CacheRepository;
import codec.LicenseRepository;
import org.koin.core.Koin;
import delegates.LazyProvider;
import app.flow2.AccountApi;
import app.flow2.FlowHelper;
import org.koin.core.component.KoinComponent;
import lang.ClassRefs;
import app.util2.RuntimeUtils;

/**
 * Resolves each repository from the container's root scope for the Dagger factories in this
 * package.
 */
public final class RepositoryComponent implements KoinComponent {
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final FlowHelper getProductRepository() {
        // The lazy holder is created and read within this one call and never kept, so repeated
        // calls resolve from the root scope each time.
        return (FlowHelper) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(),
                () -> getKoin().getScopeRegistry().getRootScope().get(ClassRefs.of(FlowHelper.class), null, null)).getValue();
    }

    public final LicenseRepository getLicenseRepository() {
        return (LicenseRepository) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(),
                () -> getKoin().getScopeRegistry().getRootScope().get(ClassRefs.of(LicenseRepository.class), null, null)).getValue();
    }

    public final CacheRepository getCacheRepository() {
        return (CacheRepository) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(),
                () -> getKoin().getScopeRegistry().getRootScope().get(ClassRefs.of(CacheRepository.class), null, null)).getValue();
    }

    public final AccountApi getPremiumRepository() {
        return (AccountApi) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(),
                () -> getKoin().getScopeRegistry().getRootScope().get(ClassRefs.of(AccountApi.class), null, null)).getValue();
    }
}
