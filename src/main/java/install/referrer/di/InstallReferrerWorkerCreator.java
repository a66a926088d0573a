/*
 * Assisted creator for InstallReferrerWorker: the caller supplies the Context and WorkerParameters
 * when a worker is needed, and only the reader is injected.
 */
package install.referrer.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.next.feature.installreferrer.InstallReferrerWorker;
import com.quanorix.next.feature.installreferrer.InstallReferrerReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InstallReferrerWorkerCreator {
    public final Provider<InstallReferrerReader> installReferrerReaderProvider;

    public InstallReferrerWorkerCreator(Provider<InstallReferrerReader> provider) {
        this.installReferrerReaderProvider = provider;
    }

    public static InstallReferrerWorkerCreator create(Provider<InstallReferrerReader> provider) {
        return new InstallReferrerWorkerCreator(provider);
    }

    public static InstallReferrerWorker newInstance(Context context, WorkerParameters workerParameters, InstallReferrerReader installReferrerReader) {
        return new InstallReferrerWorker(context, workerParameters, installReferrerReader);
    }

    /**
     * Each call fetches a reader from the provider, so whether workers share a reader depends on
     * how that provider is bound; newInstance then passes all three values into the worker
     * constructor.
     */
    public InstallReferrerWorker createWorker(Context context, WorkerParameters workerParameters) {
        return newInstance(context, workerParameters, this.installReferrerReaderProvider.get());
    }
}
