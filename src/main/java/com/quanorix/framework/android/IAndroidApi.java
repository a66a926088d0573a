/*
 * Marker interface combining IComponent and IDestroyableComponent for Android-facing components
 * such as UiThreadHandler.
 */
package com.quanorix.framework.android;

import com.quanorix.framework.components.IComponent;
import com.quanorix.framework.components.IDestroyableComponent;

public interface IAndroidApi extends IComponent, IDestroyableComponent {
}
