/*
 * Singleton-component entry point whose one method injects a MainApplication;
 * InjectableApplication calls it after casting its component.
 */
package app.entry;

import com.quanorix.app.endpointsecurity.main.MainApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MainApplication.class)
@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
public interface MainApplicationEntryPoint {
    void injectMainApplication(MainApplication mainApplication);
}
