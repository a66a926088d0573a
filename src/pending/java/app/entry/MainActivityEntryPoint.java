/*
 * Activity-component entry point whose one method injects a MainActivity; InjectableActivity calls
 * it once, when the activity's context becomes available.
 */
package app.entry;

import com.quanorix.app.endpointsecurity.main.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MainActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface MainActivityEntryPoint {
    void injectMainActivity(MainActivity mainActivity);
}
