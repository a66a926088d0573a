/*
 * Hilt entry point installed in the service component; BaseMessagingService calls its inject
 * method to fill the members of the FirebaseMessagingService it is given.
 */
package app.push;

import com.quanorix.commoncore.core.FirebaseMessagingService;

import dagger.hilt.android.components.ServiceComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FirebaseMessagingService.class
)
@InstallIn({ServiceComponent.class})
@GeneratedEntryPoint
public interface FirebaseMessagingEntryPoint {
  void inject(FirebaseMessagingService arg0);
}
