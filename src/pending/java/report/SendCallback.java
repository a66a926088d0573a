/*
 * The task body: it sends in background mode when not on Wi-Fi, then clears netWaiter so a later
 * onStart can schedule again.
 */
package report;

import app.runtime.CallableTask;
import device2.NetworkStatusProvider;

public class SendCallback extends CallableTask.Builder {
    private final CharonReporter owner;

    public SendCallback(CharonReporter context) {
        owner = context;
    }

    @Override
    public Boolean call() {
        CharonReporter owner = this.owner;
        CharonReporter.runSend(owner, !((NetworkStatusProvider) owner.getDependency(NetworkStatusProvider.class)).isOnWifi());

        CharonReporter.setNetWaiter(this.owner, null);

        return true;
    }
}
