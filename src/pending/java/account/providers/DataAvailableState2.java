/*
 * Immutable value holding a current subscription, a subscriptions value of type fu0.c_2, and an
 * optional selected subscription. equals compares all three with null-tolerant areEqual, hashCode
 * folds them with the 31-multiplier scheme, and toString prints them under the label
 * DataAvailable. The second constructor takes a default mask plus marker and forwards to the
 * first, choosing whether the selected subscription is kept.
 */
package account.providers;

public final class DataAvailableState2 {
    public DataAvailableState2(AccountViewModel3.Subscription subscription, fu0.c_2 subscriptions, AccountViewModel3.Subscription subscription2) {
        this.currentSubscription = subscription;
        this.subscriptions = subscriptions;
        this.selectedSubscription = subscription2;
    }

    public final AccountViewModel3.Subscription currentSubscription;
    public final fu0.c_2 subscriptions;
    public final AccountViewModel3.Subscription selectedSubscription;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataAvailableState2)) {
            return false;
        }
        DataAvailableState2 dataAvailableState2 = (DataAvailableState2) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.currentSubscription, dataAvailableState2.currentSubscription)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.subscriptions, dataAvailableState2.subscriptions)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selectedSubscription, dataAvailableState2.selectedSubscription)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only selectedSubscription is treated as nullable, adding 0 when null; the other two
        // fields are called directly and must be non-null here. Example: hashes 1 and 2 with no
        // selection give (1*31 + 2)*31 + 0 = 1023.
        int hashCode = ((this.currentSubscription.hashCode() * 31) + this.subscriptions.hashCode()) * 31;
        AccountViewModel3.Subscription subscription = this.selectedSubscription;
        return hashCode + (subscription == null ? 0 : subscription.hashCode());
    }

    @Override
    public String toString() {
        return "DataAvailable(currentSubscription=" + this.currentSubscription + ", subscriptions=" + this.subscriptions + ", selectedSubscription=" + this.selectedSubscription + ")";
    }

    // bit 4 of the mask leaves the selected subscription unset
    public DataAvailableState2(AccountViewModel3.Subscription subscription, fu0.c_2 subscriptions, AccountViewModel3.Subscription subscription2, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Mask 4 passes null as the selected subscription whatever subscription2 holds; mask 0
        // passes it through unchanged, and other bits have no effect.
        this(subscription, subscriptions, (mask & 4) != 0 ? null : subscription2);
    }
}
