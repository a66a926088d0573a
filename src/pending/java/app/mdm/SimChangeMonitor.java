package app.mdm;

import android.util.ArraySet;

import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import com.quanorix.framework.commands.CommandHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.events3.EventKeys;
import app.telephony.SimInfoProvider;
import app.quarantine3.MobileNetworkItem;
import device2.TelephonyInfo;
import mdmkeys.MdmEvents;
import subscription2.MobileSubscription;
import telephony.ServiceStateMonitor;

/**
 * The SimChangeMonitor class is responsible for observing and reacting to SIM change events in
 * the system.
 */
public class SimChangeMonitor extends MdmTaskHandler
{
    /**
     * Set by the first SIM event, whatever its state. From then on, READY events compare
     * subscription ids.
     */
    public boolean simReadySeen = false;
    public Set knownSimIds = new ArraySet<>();

    /**
     * Event handler - Monitors sim card changes.
     */
    @Handler(declaredIn = MdmEvents.class, key = "SIM_STATE_CHANGED")
    @InactiveHandler
    private void onSimStateChanged()
    {
        // The first event is only remembered; later READY states report new subscription ids.
        TelephonyInfo.SimState simState = getService(TelephonyInfo.class).getSimState();
        // The first event never sends. Later, only READY states are compared, and any other state
        // leaves the known ids as they are.
        if (simReadySeen && simState.equals(TelephonyInfo.SimState.READY)) {
            Set currentSimIds = (Set) getService(SimInfoProvider.class).getSubscriptions().stream()
                    .map(MobileSubscription::getSubscriptionId).collect(Collectors.toSet());
            // Only ids not seen before trigger a send; a removed SIM alone changes nothing.
            // Because the set starts empty, the first READY with any subscription always sends.
            if (!knownSimIds.containsAll(currentSimIds)) {
                knownSimIds = currentSimIds;
                sendSimIds();
            }
        } else {
            simReadySeen = true;
        }
    }

    /**
     * Event handler - Sends subscription ids when enrollment is completed.
     */
    @Handler(declaredIn = MdmEvents.class, key = "MDM_ENROLLMENT_SUCCESS")
    private void onEnrollmentSuccess()
    {
        // Enrollment always sends the current ids, whether or not they changed.
        sendSimIds();
    }

    /**
     * Send SIM subscription ids.
     */
    private void sendSimIds()
    {
        List commands = new LinkedList<>();
        commands.add(new MobileNetworkItem(getService(SimInfoProvider.class).getSubscriptions()));
        sendCommands(commands);
    }

    /**
     * Module lifecycle - Sets the interest for the events.
     */
    @Override
    public void setEventInterest(boolean interested)
    {
        CommandHelper.setCommandHandlingActive(this, EventKeys.SIM_STATE_CHANGED, interested);
        if (interested) {
            // Service state listening starts and stops together with the SIM event interest.
            ServiceStateMonitor.startListening();
        } else {
            ServiceStateMonitor.stopListening();
        }
    }
}
