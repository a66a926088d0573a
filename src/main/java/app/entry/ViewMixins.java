/*
 * Joins the service component with the FirebaseMessagingEntryPoint interface.
 */
package app.entry;

import app.push.FirebaseMessagingEntryPoint;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewMixins implements FirebaseMessagingEntryPoint, ServiceComponent, GeneratedComponent {
}
