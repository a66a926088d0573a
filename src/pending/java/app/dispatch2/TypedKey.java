package app.dispatch2;

import app.locator.Identified;

/**
 * An identified Wildcard key that exposes the class it targets.
 */
public interface TypedKey extends Wildcard, Identified {
    public abstract Class getTargetClass();
}
