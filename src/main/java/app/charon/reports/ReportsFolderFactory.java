/*
 * Dagger factory that builds a ReportsFolder from the File supplied by its injected Provider; the
 * qualifier metadata names which bound File it expects, and the empty scope metadata leaves it
 * unscoped.
 */
package app.charon.reports;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@DaggerGenerated
@QualifierMetadata("com.quanorix.charon.next.feature.charon.hilt.qualifier.CharonReportsDirectory")
@ScopeMetadata
public final class ReportsFolderFactory implements Factory<ReportsFolder> {
    public final Provider<File> provider;

    public ReportsFolderFactory(Provider<File> provider) {
        this.provider = provider;
    }

    @Override
    public ReportsFolder get() {
        // Each call reads the provider again and wraps the result in a new ReportsFolder.
        return newInstance(this.provider.get());
    }

    public static ReportsFolderFactory create(Provider<File> provider) {
        return new ReportsFolderFactory(provider);
    }

    public static ReportsFolder newInstance(File file) {
        return new ReportsFolder(file);
    }
}
