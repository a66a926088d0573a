package app.entry;

import app.accessibility2.ServiceInjector;
import app.push.FirebaseMessagingEntryPoint;
import app.inject2.ServiceEntryPoint;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Service component contract, plus the messaging and service injectors.
 */
public abstract class ViewMixins implements FirebaseMessagingEntryPoint, ServiceInjector, ServiceEntryPoint, ServiceComponent, GeneratedComponent {
}
