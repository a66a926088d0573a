/*
 * Declares the per-session component and its builder: supply a SessionModule, build, then obtain
 * the ServicesModule.
 */
package app.camera.di;

import app.dispatch.ServicesModule;

public interface SessionSubcomponent {
  public interface SessionSubcomponentBuilder {
    SessionSubcomponentBuilder setSessionModule(SessionModule sessionModule);

    SessionSubcomponent build();
  }

  ServicesModule provideServicesModule();
}
