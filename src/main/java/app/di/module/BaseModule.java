/*
 * Declares an empty abstract class with no members, state or behaviour of its own.
 */
package app.di.module;

public abstract class BaseModule {
}
