/*
 * Immutable value holding whether active purchase info is shown, the login state and the active
 * subscription. equals and hashCode cover all three fields, so two instances built from equal
 * parts behave as the same value in maps, sets or flow comparisons, and toString prints them under
 * the label DataAvailable.
 */
package account.providers;

public final class DataAvailableState {

    public final boolean showActivePurchaseInfo;
    public final SubscriptionViewModel.LoginState accountState;
    public final SubscriptionViewModel.ActiveSubscription subscription;

    public DataAvailableState(boolean showActivePurchaseInfo, SubscriptionViewModel.LoginState loginState, SubscriptionViewModel.ActiveSubscription activeSubscription) {
        this.showActivePurchaseInfo = showActivePurchaseInfo;
        this.accountState = loginState;
        this.subscription = activeSubscription;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataAvailableState)) {
            return false;
        }
        DataAvailableState dataAvailableState = (DataAvailableState) obj;
        if (this.showActivePurchaseInfo != dataAvailableState.showActivePurchaseInfo) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals of the
        // first value.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accountState, dataAvailableState.accountState)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.subscription, dataAvailableState.subscription)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Requires non-null accountState and subscription. Example: true has Boolean.hashCode
        // 1231, so the result is (1231*31 + a)*31 + s = 1182991 + 31a + s, where a and s are the
        // two field hashes; overflow wraps as int arithmetic.
        return ((Boolean.hashCode(this.showActivePurchaseInfo) * 31) + this.accountState.hashCode()) * 31 + this.subscription.hashCode();
    }

    @Override
    public final String toString() {
        boolean showActivePurchaseInfo = this.showActivePurchaseInfo;
        SubscriptionViewModel.LoginState loginState = this.accountState;
        return "DataAvailable(showActivePurchaseInfo=" + showActivePurchaseInfo + ", accountState=" + loginState + ", subscription=" + this.subscription + ")";
    }
}
