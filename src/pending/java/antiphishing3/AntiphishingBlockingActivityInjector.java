/*
 * Declares a generated Hilt entry point, installed in the a_2 component, whose inject method fills
 * an AntiphishingBlockingActivity.
 */
package antiphishing3;

import com.quanorix.antiphishing.next.presentation.blocking.AntiphishingBlockingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import di.hilt.components.a_2;

@InstallIn(a_2.class)
@OriginatingElement(
    topLevelClass = AntiphishingBlockingActivity.class
)
@GeneratedEntryPoint
public interface AntiphishingBlockingActivityInjector {
  void inject(AntiphishingBlockingActivity anAntiphishingBlockingActivity);
}
