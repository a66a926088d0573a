/*
 * Declares a serializable navigation destination carrying two optional strings, with value
 * equality, hashing and text form written out by hand.
 */
package app.pelnero.activation

import kotlinx.serialization.Serializable
import navigation.Screen as NavigationScreen

@Serializable
public class SubscriptionActivationScreen(public val publicIdValue: String?, public val subscriptionName: String?) : NavigationScreen {
  /**
   * Two instances are equal only when both fields match, with null matching null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubscriptionActivationScreen) return false
    if (publicIdValue != other.publicIdValue) return false
    if (subscriptionName != other.subscriptionName) return false
    return true
  }

  override fun hashCode(): Int {
    // A null field counts as 0, so an instance with both fields null hashes to 0.
    var result = publicIdValue?.hashCode() ?: 0
    result = 31 * result + (subscriptionName?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "SubscriptionActivationScreen(publicIdValue=$publicIdValue, subscriptionName=$subscriptionName)"

  public companion object
}
