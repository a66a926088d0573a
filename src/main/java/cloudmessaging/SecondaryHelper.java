package cloudmessaging;

/**
 * Empty final class with no fields or methods, so its instances carry no state.
 */
public final class SecondaryHelper
{
}
