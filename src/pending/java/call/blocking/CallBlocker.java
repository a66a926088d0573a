package call.blocking;

import app.call.CallController;
import cp0.b_2;
import java.util.concurrent.TimeUnit;

/**
 * Blocks one call by releasing it through the controller, with timing depending on direction.
 */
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
        // Outgoing calls are released 2000 ms later. Incoming calls are released at once, on the
        // calling thread.
        if (this.direction == CallBlockRuleEntry.Direction.OUT) {
            // outgoing calls are released after a short delay
            b_2.L(2000L, TimeUnit.MILLISECONDS).l(b_2.y(callAction::release)).G();
            return;
        }
        this.callAction.release();
    }

    @Override
    public void release() {
    }
}
