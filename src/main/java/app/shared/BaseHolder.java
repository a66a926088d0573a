/*
 * An empty abstract base class with no fields or methods.
 */
package app.shared;

public abstract class BaseHolder
{
}
