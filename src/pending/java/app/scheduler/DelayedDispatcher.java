package app.scheduler;

import app.locator.Identified;

import app.inject2.Disposable;

/**
 * Declares nothing itself; it only combines Identified and Disposable.
 */
public interface DelayedDispatcher extends Identified, Disposable {
}
