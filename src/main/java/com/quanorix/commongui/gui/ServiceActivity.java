/*
 * Acts as a short-lived trampoline that starts an external activity, either from an Intent or from
 * an IntentSender, and waits for the result. The result is posted as an EXTERNAL_ACTIVITY_RESULT
 * event once the application has started, and then the activity finishes. A SERVICE_KILLED marker
 * in the saved state stops a recreated instance from launching the external activity a second
 * time.
 */
package com.quanorix.commongui.gui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commontools.common.entities.ExternalActivityResult;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.logger.Logger;

/**
 * Launches an external Intent or IntentSender for a result, posts that result as the
 * EXTERNAL_ACTIVITY_RESULT event, and then finishes.
 */
public class ServiceActivity extends Activity {

    /**
     * True only when the activity was recreated from state that onSaveInstanceState marked.
     */
    public boolean restoredAfterKill;

    public final void finishSilently() {
        // Cleared before finishing.
        restoredAfterKill = false;
        this.finish();
    }

    public final void onExternalResult(int requestCode, int resultCode, Intent data) {
        CommandHelper.postEvent(EventCode.EXTERNAL_ACTIVITY_RESULT, new ExternalActivityResult(requestCode, resultCode, data));
        finishSilently();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The result is relayed once the application components are loaded.
        ApplicationComponentsManager.getInstance().getComponentsLoader().performWhenApplicationStarted(() -> onExternalResult(requestCode, resultCode, data));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationComponentsManager.getInstance().setCurrentContext(this);
        restoredAfterKill = (savedInstanceState != null) && savedInstanceState.containsKey("SERVICE_KILLED");
        // Handles the launch intent through the same path as later intents.
        onNewIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Nothing is launched without a request code, or after recreation. In those cases the
        // activity stays open until a result arrives.
        if (intent.hasExtra("EXTERNAL_INTENT_REQUEST_CODE") && !restoredAfterKill) {
            try {
                // An Intent extra takes precedence over an IntentSender extra when both are
                // present. A missing request code defaults to -1.
                if (intent.hasExtra("EXTERNAL_INTENT")) {
                    Intent externalIntent = intent.getParcelableExtra("EXTERNAL_INTENT");
                    int requestCode = intent.getIntExtra("EXTERNAL_INTENT_REQUEST_CODE", -1);
                    startActivityForResult(externalIntent, requestCode);
                } else if (intent.hasExtra("EXTERNAL_INTENT_SENDER")) {
                    IntentSender externalIntentSender = intent.getParcelableExtra("EXTERNAL_INTENT_SENDER");
                    int requestCode = intent.getIntExtra("EXTERNAL_INTENT_REQUEST_CODE", -1);
                    // Starts the sender with an empty fill-in intent, no flag changes, and no
                    // extra flags.
                    startIntentSenderForResult(externalIntentSender, requestCode, new Intent(), 0, 0, 0);
                }
            }catch (Exception e){
                Logger.error(ServiceActivity.class, "963eb47fe56222e7e2edb2b8d6a4142405799370156d25621eb053bab6b5b203", e);
                // A launch failure is reported as RESULT_CANCELED with no data under the same
                // request code, so the waiting side still receives a result and this activity
                // finishes.
                onExternalResult(intent.getIntExtra("EXTERNAL_INTENT_REQUEST_CODE", -1), RESULT_CANCELED, null);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Always written, so any instance restored from saved state knows that its external
        // activity was already started.
        outState.putBoolean("SERVICE_KILLED", true);
        super.onSaveInstanceState(outState);
    }
}
