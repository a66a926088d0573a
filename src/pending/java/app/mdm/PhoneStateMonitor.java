package app.mdm;

import android.Manifest;

import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import app.apps2.PermissionChecker;
import app.events3.EventKeys;
import app.quarantine3.NetworkAdaptersItem;
import app.quarantine3.NetworkIpAddressesItem;
import app.scheduler.HandlerDispatcher;
import com.quanorix.framework.commands.CommandHelper;
import device2.NetworkStatusProvider;
import mdmkeys.MdmEvents;
import scheduling.ScheduledCallback;

import java.util.LinkedList;
import java.util.List;

/**
 * The PhoneStateMonitor class allows to monitor phone state and collects available network
 * information.
 */
public class PhoneStateMonitor extends MdmTaskHandler
{
    /**
     * Task which repeats the collection of network information after a delay.
     */
    public ScheduledCallback permissionCheckTask = this::retryCheckPermission;

    /**
     * Runs the collection again once the delay from schedulePermissionCheck has passed.
     */
    private void retryCheckPermission()
    {
        startPhoneTasks();
    }

    @Handler(declaredIn = MdmEvents.class, key = "MDM_ENROLLMENT_SUCCESS")
    private void onEnrollmentSuccess()
    {
        startPhoneTasks();
    }

    @Handler(declaredIn = MdmEvents.class, key = "PERMISSION_GRANTED")
    @InactiveHandler
    private void onPermissionGranted(String permission)
    {
        // Only the phone state permission matters here; grants for other permissions are ignored.
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            schedulePermissionCheck();
        }
    }

    @Handler(declaredIn = MdmEvents.class, key = "CONNECTIVITY_CHANGE")
    @InactiveHandler
    private void onConnectivityChanged()
    {
        schedulePermissionCheck();
    }

    /**
     * Starts collecting network related information.
     */

    public final void startPhoneTasks()
    {
        final NetworkStatusProvider connectivity = getService(NetworkStatusProvider.class);

        // Nothing is sent while the network is unavailable or READ_PHONE_STATE is not granted. No
        // retry is scheduled from here.
        if (connectivity.isNetworkAvailable2() && getService(PermissionChecker.class)
                .isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
            // Provide network adapters list.
            List commands = new LinkedList<>();
            commands.add(new NetworkAdaptersItem());
            commands.add(new NetworkIpAddressesItem());

            sendCommands(commands);
        }
    }

    public final void schedulePermissionCheck()
    {
        // A permission grant or a connectivity change collects the data again 60 seconds later.
        HandlerDispatcher.getInstance().postDelayedInternal(permissionCheckTask, 60_000, true);
    }

    /**
     * Module lifecycle - Sets the interest for the events.
     */
    @Override
    public void setEventInterest(boolean interested)
    {
        // Both handlers depend on this interest; both are marked @InactiveHandler.
        CommandHelper.setCommandHandlingActive(this, EventKeys.CONNECTIVITY_CHANGE, interested);
        CommandHelper.setCommandHandlingActive(this, EventKeys.PERMISSION_GRANTED, interested);
    }
}
