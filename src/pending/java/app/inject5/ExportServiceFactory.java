/*
 * Provides ExportService to Dagger by forwarding each get to the stored AppComponent and
 * null-checking what its Koin lookup returns.
 */
package app.inject5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import export.ExportService;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ExportServiceFactory implements Factory<ExportService> {
    /**
     * Set once in the constructor and read on every provide; a null component would make each get
     * fail with NullPointerException inside provideChecked.
     */
    public final AppComponent component;

    public ExportServiceFactory(AppComponent component) {
        this.component = component;
    }

    public static ExportServiceFactory create(AppComponent component) {
        return new ExportServiceFactory(component);
    }

    public static ExportService provideChecked(AppComponent component) {
        return Preconditions.checkNotNullFromProvides(component.getExportService());
    }

    public ExportService provide() {
        return provideChecked(component);
    }

    @Override
    public ExportService get() {
        return provide();
    }
}
