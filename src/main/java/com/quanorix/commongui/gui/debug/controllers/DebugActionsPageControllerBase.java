/*
 * Debug page of one-off actions, each wired to a button when the controller attaches to its
 * fragment. The actions are: resetting EULA acceptance, exporting the private data directory,
 * clearing the master password, removing device admin, triggering a periodic refresh, clearing the
 * license resync time and dropping the app health count table. Most actions send a command, fire
 * an event or write a setting. The export runs as a background task whose String messages are
 * shown on screen.
 */
package com.quanorix.commongui.gui.debug.controllers;

import android.view.View;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.R;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.apphealth.library.countevent.database.AppHealthCountRecordsDatabase;
import com.quanorix.commoncore.core.eula.EulaVersion;
import com.quanorix.commoncore.core.eula.IEulaManageModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.debug.common.CopyPrivateSpaceTask;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;

public class DebugActionsPageControllerBase extends PageController {
    public final DebugPageFragmentBase m_fragment = new DebugPageFragmentBase();

    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);
        // The controller itself is set as the fragment's click listener.
        m_fragment.setOnFragmentClickListener(this);
        // getFragment() returns m_fragment, so this button lands on the same fragment as the
        // others.
        getFragment().addDebugButton(R.string.debug_show_eula_and_privacy_update, new View.OnClickListener() {
            public void onClick(View v) {
                // Records acceptance of EULA version 0 with the product's current EULA tag, then
                // restarts into the main activity.
                DebugActionsPageControllerBase.this.getModule(IEulaManageModule.class).acceptEula(new EulaVersion(0, DebugActionsPageControllerBase.this.getModule(IEulaManageModule.class).getProductEulaTag()));
                GuiTools.restartToMainActivity();
            }
        });
        m_fragment.addDebugButton(R.string.debug_copy_private_space, new View.OnClickListener() {
            public void onClick(View v) {
                TaskBase task = new CopyPrivateSpaceTask();
                // Only non-null String messages from the task are shown; other message objects are
                // ignored.
                task.setOnMessageListener(new TaskBase.MessageListener() {
                    public void handleMessage(int code, Object message) {
                        if (message != null && message instanceof String) {
                            GuiTools.displayMessage((String) message);
                        }

                    }
                });
                // A new task instance is created on each click, so every export runs with its own
                // listener.
                TasksHelper.processTask(task);
            }
        });
        m_fragment.addDebugButton(R.string.debug_reset_password, new View.OnClickListener() {
            public void onClick(View v) {
                CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_CLEAR_MASTER_PASSWORD);
            }
        });
        m_fragment.addDebugButton(R.string.debug_remove_device_admin, new View.OnClickListener() {
            public void onClick(View v) {
                CommandHelper.send(CmdCode.DEVICEADMIN_REMOVE);
            }
        });
        m_fragment.addDebugButton(R.string.debug_periodic_refresh, new View.OnClickListener() {
            public void onClick(View v) {
                CommandHelper.fireEvent(EventCode.PERIODIC_REFRESH);
            }
        });
        m_fragment.addDebugButton(R.string.debug_remove_license_last_resync_time, new View.OnClickListener() {
            public void onClick(View v) {
                // Writes 0L as the last license resync time.
                SettingsHelper.set(SettingKey.LICENSE_LAST_RESYNC_TIME, 0L);
            }
        });
        m_fragment.addDebugButton(R.string.debug_remove_license_last_resync_time, new View.OnClickListener() {
            public void onClick(View v) {
                SettingsHelper.set(SettingKey.LICENSE_LAST_RESYNC_TIME, 0L);
            }
        });
        m_fragment.addDebugButton(R.string.debug_clear_app_health_db, v -> {
            AppHealthCountRecordsDatabase database = AppHealthCountRecordsDatabase.getInstance(ApplicationComponents.getApplicationContext());
            // The drop runs on a new thread, off the thread that handles the click. The button
            // neither waits for it nor reports completion.
            new Thread(() -> database.getCountEventDao().dropTable()).start();
        });
    }

    @Override
    public DebugPageFragmentBase getFragment() {
        return m_fragment;
    }
}
