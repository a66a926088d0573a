package app.di4;

import app.callback.Producer;
import com.quanorix.commoncore.core.statistics.database.SecurityReportStatisticsDatabase;
import kotlin.jvm.internal.DefaultConstructorMarker;
import variantapi.Flag;
import variantapi.Provider;
import variantapi.UseCase;

/**
 * Module for the Endpoint variant. Apart from the no-op {@link Provider} and the {@link UseCase}
 * instance, every value here throws, as none of them may be used in Endpoint.
 */
public final class EndpointModule {

    /**
     * The companion holds no state or members.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Provides the no-op {@link Provider}.
     */
    public final Provider provideNoOpProvider() {
        return NoOpProvider.INSTANCE;
    }

    /**
     * Always throws IllegalStateException, so any request for this Flag fails.
     */
    public final Flag provideDeviceAdmin() {
        throw new IllegalStateException("This value should not be used in Endpoint");
    }

    /**
     * Provides a {@link UseCase} that throws when invoked.
     */
    public final UseCase provideUseCase() {
        // Does not throw itself. Each call returns a new NoOpUseCase, which throws only when
        // invoked.
        return new NoOpUseCase();
    }

    /**
     * This and the following providers always throw IllegalStateException when requested.
     */
    public final boolean provideFlagD() {
        throw new IllegalStateException("This value should not be used in Endpoint");
    }

    public final boolean provideFlagE() {
        throw new IllegalStateException("This value should not be used in Endpoint");
    }

    public final boolean provideFlagF() {
        throw new IllegalStateException("This value should not be used in Endpoint");
    }

    public final boolean provideFlagG() {
        throw new IllegalStateException("This value should not be used in Endpoint");
    }

    public final Producer provideEmptyH() {
        throw new IllegalStateException("This value should not be used in Endpoint");
    }

    public final SecurityReportStatisticsDatabase provideStatisticsDatabase() {
        throw new IllegalStateException("This class should not be used in Endpoint");
    }

    public final Producer provideEmptyJ() {
        throw new IllegalStateException("This value should not be used in Endpoint");
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; both constructors leave the companion identical.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
