/*
 * Dagger factory that produces QuickSummaryTask: each get() reads the injected list of
 * ReportElement items and a ConfigProvider and passes both to a new task. create wraps the
 * providers; newInstance is the direct constructor call.
 */
package app.browser.inject;

import app.files.ReportElement;

import threading.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SourcesListFactory implements Factory<QuickSummaryTask> {
    /**
     * The whole list of report elements arrives from one provider, so the task receives the
     * complete set at once.
     */
    public final Provider<List<ReportElement>> sourcesProvider;
    public final Provider<ConfigProvider> environmentProvider;

    public SourcesListFactory(Provider<List<ReportElement>> sourcesProvider, Provider<ConfigProvider> environmentProvider) {
        this.sourcesProvider = sourcesProvider;
        this.environmentProvider = environmentProvider;
    }

    public static SourcesListFactory create(Provider<List<ReportElement>> sourcesProvider, Provider<ConfigProvider> environmentProvider) {
        return new SourcesListFactory(sourcesProvider, environmentProvider);
    }

    public static QuickSummaryTask newInstance(List list, ConfigProvider configProvider) {
        return new QuickSummaryTask(list, configProvider);
    }

    @Override
    public QuickSummaryTask get() {
        return newInstance(this.sourcesProvider.get(), this.environmentProvider.get());
    }
}
