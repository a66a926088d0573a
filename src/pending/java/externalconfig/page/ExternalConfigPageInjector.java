/*
 * Hilt entry point installed in the fragment component. The fragment base casts its component to
 * this interface and calls inject to fill ExternalConfigPage's injected members.
 */
package externalconfig.page;

import com.quanorix.next.feature.testingconfig.presentation.ExternalConfigPage;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = ExternalConfigPage.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface ExternalConfigPageInjector {
  void inject(ExternalConfigPage externalConfigPage);

}
