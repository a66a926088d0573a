/*
 * Reacts to the managed-configuration change broadcast by obtaining a RestrictionsEnrollment from
 * the provider and having it reapply the restrictions.
 */
package enrollment.restrictions;

import android.content.BroadcastReceiver;
import android.content.Intent;

import receiver.Feature;
import receiver.SubscriptionState;

import app.viewmodel.ViewModelFactoryDelegate;

/**
 * Listens to AppRestrictions changes in ManagedConfiguration.
 */
public class RestrictionsReceiver implements SubscriptionState, ViewModelFactoryDelegate, Feature {
    @Override
    public void onReceive(BroadcastReceiver receiver, Intent intent, String receiverId) {
        // Any other action, or a missing one, is ignored, and receiverId is not consulted.
        if (intent.getAction() != null && intent.getAction().equals("android.intent.action.APPLICATION_RESTRICTIONS_CHANGED")) {
            RestrictionsEnrollment restrictionsEnrollment = (RestrictionsEnrollment) getProvider().createFor(RestrictionsEnrollment.class);
            restrictionsEnrollment.onRestrictionsChanged();
        }
    }
}
