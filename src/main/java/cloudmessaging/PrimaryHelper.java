/*
 * Empty final class with no fields or methods, so its instances carry no state.
 */
package cloudmessaging;

public final class PrimaryHelper
{
}
