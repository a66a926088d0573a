package app.scheduler;

import com.quanorix.framework.components.IComponent;

import app.inject2.Disposable;

/**
 * Declares nothing itself; it only combines IComponent and Disposable.
 */
public interface DelayedDispatcher extends IComponent, Disposable {
}
