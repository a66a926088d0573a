/*
 * Dagger factory that supplies a TaskScheduler by asking RequestModule to adapt an EcpSender taken
 * from the stored provider. Each get() call resolves the sender again and routes it through
 * provideEdfSender, which throws if the module method returns null.
 */
package account.request;

import app.flow8.TaskScheduler;
import app.request.EcpSender;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"com.quanorix.feature.pelnero.domain.protocol.entity.EdfSender"})
@DaggerGenerated
public final class EdfSenderFactory implements Factory<TaskScheduler> {
    public final RequestModule module;
    public final Provider provider;

    public EdfSenderFactory(RequestModule requestModule, Provider ecpSenderProvider) {
        this.module = requestModule;
        this.provider = ecpSenderProvider;
    }

    public static EdfSenderFactory create(RequestModule requestModule, Provider<EcpSender> ecpSenderProvider) {
        return new EdfSenderFactory(requestModule, ecpSenderProvider);
    }

    public static TaskScheduler provideEdfSender(RequestModule requestModule, EcpSender ecpSender) {
        // checkNotNullFromProvides throws rather than letting a null from the module method reach
        // injection sites.
        return (TaskScheduler) Preconditions.checkNotNullFromProvides(requestModule.provideEdfSender(ecpSender));
    }

    @Override
    public TaskScheduler get() {
        return provideEdfSender(this.module, (EcpSender) this.provider.get());
    }
}
