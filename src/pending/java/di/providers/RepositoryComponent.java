package di.providers;

import codec.CacheRepository;
import codec.LicenseRepository;
import container.core.DiContainer;
import delegates.LazyProvider;
import app.flow2.AccountApi;
import app.flow2.FlowHelper;
import injection.Component;
import lang.ClassRefs;
import app.util2.RuntimeUtils;

/**
 * Resolves each repository from the container's root scope for the Dagger factories in this
 * package.
 */
public final class RepositoryComponent implements Component {
    @Override
    public DiContainer getContainer() {
        return Component.ComponentSupport.defaultContainer(this);
    }

    public final FlowHelper getProductRepository() {
        // The lazy holder is created and read within this one call and never kept, so repeated
        // calls resolve from the root scope each time.
        return (FlowHelper) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(),
                () -> getContainer().getDefinitions().getRootScope().resolve(ClassRefs.of(FlowHelper.class), null, null)).getValue();
    }

    public final LicenseRepository getLicenseRepository() {
        return (LicenseRepository) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(),
                () -> getContainer().getDefinitions().getRootScope().resolve(ClassRefs.of(LicenseRepository.class), null, null)).getValue();
    }

    public final CacheRepository getCacheRepository() {
        return (CacheRepository) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(),
                () -> getContainer().getDefinitions().getRootScope().resolve(ClassRefs.of(CacheRepository.class), null, null)).getValue();
    }

    public final AccountApi getPremiumRepository() {
        return (AccountApi) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(),
                () -> getContainer().getDefinitions().getRootScope().resolve(ClassRefs.of(AccountApi.class), null, null)).getValue();
    }
}
