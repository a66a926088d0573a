/*
 * KeySource implementation whose constructor ignores its byte array and keeps no state.
 */
package cloudmessaging;

public final class EmptyKey
  implements KeySource
{
  public EmptyKey(byte[] bytes)
  {
  }
}
