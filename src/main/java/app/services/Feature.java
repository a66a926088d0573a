package app.services;

/**
 * What ServiceLocator's composition local provides; DefaultInstance is its default and has no members.
 */
public interface Feature {
}
