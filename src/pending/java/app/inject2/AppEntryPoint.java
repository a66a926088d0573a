/*
 * Application-scoped Hilt entry point that exposes the ServiceHub locator lookup it inherits.
 */
package app.inject2;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import di.hilt.components2.ApplicationComponent;

@EntryPoint
@InstallIn({ApplicationComponent.class})
@OriginatingElement(topLevelClass = ServiceHub.class)
public interface AppEntryPoint extends ServiceHub.ServiceEntryPoint {
}
