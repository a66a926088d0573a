package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.androidapi.common.IntentAction;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;

/**
 * Fires the media events with the mount point path from the intent's file URI.
 */
public class MediaMountReceiver implements IBroadcastReceiver {
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        String path = intent.getData() != null ? intent.getData().getPath() : null;
        if (IntentAction.MEDIA_MOUNT.equals(action)) {
            CommandHelper.fireEvent(EventCode.MEDIA_MOUNT, path);
        } else if (IntentAction.MEDIA_EJECT.equals(action)) {
            CommandHelper.fireEvent(EventCode.MEDIA_EJECT, path);
        } else if (IntentAction.MEDIA_BAD_REMOVAL.equals(action)) {
            CommandHelper.fireEvent(EventCode.MEDIA_BAD_REMOVAL, path);
        }
    }
}
