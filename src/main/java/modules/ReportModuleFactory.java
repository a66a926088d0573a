/*
 * Dagger factory for the dependency-free ReportModule: create hands out the single factory kept in
 * InstanceHolder, and get delegates to newInstance, which constructs a new ReportModule each time.
 */
package modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportModuleFactory implements Factory<ReportModule> {
  @Override
  public ReportModule get() {
    return newInstance();
  }

  public static ReportModuleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReportModule newInstance() {
    return new ReportModule();
  }

  public abstract static class InstanceHolder {
    public static final ReportModuleFactory INSTANCE = new ReportModuleFactory();
  }
}
