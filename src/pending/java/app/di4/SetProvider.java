/*
 * Supplies the Set<NamedReportSection> that ComponentCollector.createSet builds from an
 * ApplicationDataSource, a QuickSummaryTask and an ExtraProvider. get() resolves the three
 * providers in that order and passes them to the static provideSet. That method returns the
 * collector's new set or throws a NullPointerException if it is null. The collector builds a raw
 * set, so each of the three objects must be a NamedReportSection for reads of the set to succeed.
 */
package app.di4;

import extras.ExtraProvider;
import app.files.NamedReportSection;
import app.browser.inject.ApplicationDataSource;
import app.browser.inject.QuickSummaryTask;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class SetProvider implements Factory<Set<NamedReportSection>> {
  public final ComponentCollector module;

  public final Provider<ApplicationDataSource> firstProvider;

  public final Provider<QuickSummaryTask> secondProvider;

  public final Provider<ExtraProvider> thirdProvider;

  public SetProvider(ComponentCollector module, Provider<ApplicationDataSource> firstProvider,
      Provider<QuickSummaryTask> secondProvider, Provider<ExtraProvider> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public Set<NamedReportSection> get() {
    // A fresh set is built on every call, so a caller that changes the returned set does not
    // affect later results.
    return provideSet(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static SetProvider create(ComponentCollector module,
      Provider<ApplicationDataSource> firstProvider, Provider<QuickSummaryTask> secondProvider,
      Provider<ExtraProvider> thirdProvider) {
    return new SetProvider(module, firstProvider, secondProvider, thirdProvider);
  }

  public static Set<NamedReportSection> provideSet(ComponentCollector module, ApplicationDataSource app,
      QuickSummaryTask quick, ExtraProvider extra) {
    return Preconditions.checkNotNullFromProvides(module.createSet(app, quick, extra));
  }
}
