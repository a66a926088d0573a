/*
 * Implements ScanCoordinatorProvider by forwarding each call to a ScanCoordinatorFactory.
 */
package app.scan2;

import dagger.internal.DaggerGenerated;
import app.instance.InstanceFactory;

import app.scan7.ScanConfig;

import javax.inject.Provider;

@DaggerGenerated
public final class ScanCoordinatorProviderImpl implements ScanCoordinatorProvider {
  public final ScanCoordinatorFactory factory;

  public ScanCoordinatorProviderImpl(ScanCoordinatorFactory factory) {
    this.factory = factory;
  }

  @Override
  public ScanCoordinator createCoordinator(ScanConfig config) {
    return factory.createCoordinator(config);
  }

  /**
   * The impl is built once here and wrapped by InstanceFactory.create; the Provider is returned as
   * a raw type.
   */
  public static Provider create(ScanCoordinatorFactory factory) {
    return InstanceFactory.create(new ScanCoordinatorProviderImpl(factory));
  }
}
