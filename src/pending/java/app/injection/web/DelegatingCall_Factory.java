/*
 * Creates a DelegatingCall around a ProcessMonitor taken from its provider. Each get() resolves
 * the monitor and returns a new instance.
 */
package app.injection.web;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import device2.ProcessMonitor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DelegatingCall_Factory implements Factory<DelegatingCall> {
  public final Provider provider;

  public DelegatingCall_Factory(Provider provider) {
    this.provider = provider;
  }

  @Override
  public DelegatingCall get() {
    return newInstance((ProcessMonitor) provider.get());
  }

  public static DelegatingCall_Factory create(Provider provider) {
    return new DelegatingCall_Factory(provider);
  }

  /**
   * Callers that already hold a ProcessMonitor can construct through this without a provider. A
   * null monitor is rejected by the constructor.
   */
  public static DelegatingCall newInstance(ProcessMonitor source) {
    return new DelegatingCall(source);
  }
}
