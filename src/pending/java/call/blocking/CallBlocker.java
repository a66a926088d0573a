/*
 * Blockable bound to one call direction, one number and a CallController. block ends up calling
 * the controller's release, either directly for incoming calls or through an RxJava chain for
 * outgoing ones, while release does nothing.
 */
package call.blocking;

import app.call.CallController;
import io.reactivex.rxjava3.core.Completable;
import java.util.concurrent.TimeUnit;

public class CallBlocker implements Blockable {

    public final CallBlockRuleEntry.Direction direction;
    public final String number;
    public final CallController callAction;

    public CallBlocker(CallBlockRuleEntry.Direction direction, String number, CallController callAction) {
        this.direction = direction;
        this.number = number;
        this.callAction = callAction;
    }

    @Override
    public CallBlockRuleEntry.Direction getDirection() {
        return this.direction;
    }

    @Override
    public String getNumber() {
        return this.number;
    }

    @Override
    public void block() {
        if (this.direction == CallBlockRuleEntry.Direction.OUT) {
            // outgoing calls are released after a short delay
            Completable.timer(2000L, TimeUnit.MILLISECONDS).l(Completable.y(callAction::release)).G();
            return;
        }
        // Incoming calls take this path with no delay, and so does a null direction, because only
        // OUT takes the delayed branch.
        this.callAction.release();
    }

    @Override
    public void release() {
    }
}
