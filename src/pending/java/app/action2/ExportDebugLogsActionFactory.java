/*
 * Dagger factory for ExportDebugLogsAction: each get call fetches a CustomerCareUploader from the
 * provider and builds a new action around it through newInstance, which callers can also use
 * directly.
 */
package app.action2;

import com.quanorix.customercare.core.domain.handler.CustomerCareUploader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ExportDebugLogsActionFactory implements Factory<ExportDebugLogsAction> {
    /**
     * Untyped, so the cast in get is where a provider of the wrong type would fail.
     */
    public final Provider provider;

    public ExportDebugLogsActionFactory(Provider provider) {
        this.provider = provider;
    }

    public static ExportDebugLogsActionFactory create(Provider<CustomerCareUploader> provider) {
        return new ExportDebugLogsActionFactory(provider);
    }

    public static ExportDebugLogsAction newInstance(CustomerCareUploader handler) {
        return new ExportDebugLogsAction(handler);
    }

    @Override
    public ExportDebugLogsAction get() {
        return newInstance((CustomerCareUploader) provider.get());
    }
}
