/*
 * Base for fragment-hosting activities that also act as event handlers; on destruction it detaches
 * itself from CommandHelper.
 */
package com.quanorix.commongui.gui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;

public abstract class ActivityBase extends FragmentActivity implements IEventHandler 
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        // Releasing runs before super.onDestroy(), so the handler is detached while the activity
        // is still intact.
        CommandHelper.releaseEventHandler(this);

        super.onDestroy();
    }
}
