/*
 * An empty abstract subclass of ProviderBase that adds no members.
 */
package app.shared;

public abstract class BaseInstanceProvider extends ProviderBase
{
}
