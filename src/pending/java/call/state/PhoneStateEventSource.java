/*
 * Listens for phone-state and outgoing-call broadcasts through ReactiveReceiver and turns each
 * intent into a CallEvent holding a direction and a number. Phone-state intents count only when
 * CallController reports an external call, and every other action is treated as an outgoing call.
 */
package call.state;

import android.content.Intent;
import android.telephony.TelephonyManager;

import call.blocking.CallBlockRuleEntry;

import app.call.CallController;

import context.AppContext;

import java.util.Arrays;

import io.reactivex.rxjava3.core.Observable;

import receivers.ReactiveReceiver;

public class PhoneStateEventSource extends ReactiveReceiver {

    public PhoneStateEventSource(AppContext applicationContext) {
        super(applicationContext);
    }

    @Override
    public Iterable events() {
        // The two intent actions this receiver declares to its base class.
        return Arrays.asList(
                TelephonyManager.ACTION_PHONE_STATE_CHANGED,
                Intent.ACTION_NEW_OUTGOING_CALL);
    }

    @Override
    public Observable transform(Observable eventStream) {
        return eventStream.flatMap(object -> {
            Intent intent = (Intent) object;
            // endsWith matches android.intent.action.PHONE_STATE, so any other action, such as the
            // new-outgoing-call broadcast, takes the OUT branch.
            if (intent.getAction().endsWith("PHONE_STATE")) {
                if (CallController.isExternalCall(intent.getExtras())) {
                    return Observable.just(new CallEvent(CallBlockRuleEntry.Direction.IN, CallController.getIncomingNumber(intent.getExtras())));
                } else {
                    // Phone-state intents that are not external calls produce an empty stream, so
                    // flatMap drops them.
                    return Observable.empty();
                }
            } else {
                return Observable.just(new CallEvent(CallBlockRuleEntry.Direction.OUT, CallController.getDialedNumber(intent.getExtras())));
            }
        });
    }

    /**
     * Immutable pair of direction and number passed to CallLogPresenter.handleCallEvent.
     */
    public static class CallEvent {

        public final CallBlockRuleEntry.Direction direction;
        public final String number;

        public CallEvent(CallBlockRuleEntry.Direction direction, String number) {
            this.direction = direction;
            this.number = number;
        }

        public CallBlockRuleEntry.Direction getDirection() {
            return direction;
        }

        public String getNumber() {
            return number;
        }
    }
}
