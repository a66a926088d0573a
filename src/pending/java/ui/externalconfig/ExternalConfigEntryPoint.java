/*
 * Hilt-generated entry point whose single inject method supplies dependencies to an
 * ExternalConfigActivity, from the component class named in InstallIn.
 */
package ui.externalconfig;

import com.quanorix.next.main.presentation.ExternalConfigActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ExternalConfigActivity.class
)
@GeneratedEntryPoint
@InstallIn(in0.a_2.class)
public interface ExternalConfigEntryPoint {
  void inject(ExternalConfigActivity externalConfigActivity);
}
