/*
 * Groups an AssociationStatusReader, a DependencyBundle and a RequestSender into one object that
 * can be injected. All three fields are final and are set only by the constructor.
 */
package app.mdm.session;

import account.sync2.RequestSender;

import app.association4.AssociationStatusReader;
import app.di13.DependencyBundle;

public final class ServiceBundle {
  public final AssociationStatusReader config;
  public final DependencyBundle settings;
  public final RequestSender logger;
  public ServiceBundle(AssociationStatusReader config, DependencyBundle settings,
      RequestSender logger) {
    this.config = config;
    this.settings = settings;
    this.logger = logger;
  }
}
