/*
 * Supplies the SecurityReportStatisticsDatabase from EndpointModule.provideStatisticsDatabase and
 * turns a null result into a NullPointerException. ScopeMetadata marks the binding
 * javax.inject.Singleton, but this factory caches nothing: each get() calls the module again. A
 * single shared instance comes only from the component wrapping this factory, as Dagger does for
 * scoped bindings with DoubleCheck.
 */
package app.di4;

import com.quanorix.commoncore.core.statistics.database.SecurityReportStatisticsDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class SecurityReportStatisticsDatabaseFactory implements Factory<SecurityReportStatisticsDatabase> {
  public final EndpointModule module;

  public SecurityReportStatisticsDatabaseFactory(EndpointModule module) {
    this.module = module;
  }

  @Override
  public SecurityReportStatisticsDatabase get() {
    return provideSecurityReportStatisticsDatabase(module);
  }

  public static SecurityReportStatisticsDatabaseFactory create(EndpointModule module) {
    return new SecurityReportStatisticsDatabaseFactory(module);
  }

  public static SecurityReportStatisticsDatabase provideSecurityReportStatisticsDatabase(
      EndpointModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideStatisticsDatabase());
  }
}
