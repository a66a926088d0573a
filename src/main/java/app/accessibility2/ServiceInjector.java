package app.accessibility2;

import com.quanorix.commoncore.core.accessibility.CoreAccessibilityService;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ServiceComponent;

@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
@OriginatingElement(
  topLevelClass = CoreAccessibilityService.class
)
public interface ServiceInjector {
    // The service's component is cast to this type so the service can inject its own fields.
    void inject(CoreAccessibilityService service);
}
