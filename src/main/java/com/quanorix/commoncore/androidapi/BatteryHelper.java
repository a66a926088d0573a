package com.quanorix.commoncore.androidapi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;

public class BatteryHelper {
    
    /**
     * Passing a null receiver registers nothing and only returns the sticky ACTION_BATTERY_CHANGED
     * intent, or null. Any failure is logged and also gives null.
     */
    public static Intent getLastBatteryStatusIntent() {
        Intent createdIntent = null;
        try {
            Context context = ApplicationComponents.getApplicationContext();
            Intent batteryStatusIntent = null;
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            batteryStatusIntent = context.registerReceiver(null, ifilter);
            createdIntent = batteryStatusIntent;
        } catch(Throwable ex) {
            Logger.error(BatteryHelper.class, "getLastBatteryStatusIntent()", ex);
        }
        
        return createdIntent;
    }
    
    /**
     * Treats a full battery as charging too. Returns false when the status is unknown.
     */
    public static boolean isBatteryCharging() {
        boolean batteryCharging = false;

        Intent batteryStatusIntent = BatteryHelper.getLastBatteryStatusIntent();
        if(null != batteryStatusIntent)
        {
            int status = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            if(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)
            {
                batteryCharging = true;
            }
        }
        
        return batteryCharging;
    }
    
    /**
     * Returns -1 when no status is available. Example: level 45, scale 50 gives 90. The value is
     * truncated, so 199 of 200 gives 99.
     */
    public static int getBatteryPercents()
    {
        int percents = -1;
        
        Intent batteryStatusIntent = BatteryHelper.getLastBatteryStatusIntent();
        if(null != batteryStatusIntent)
        {
            int level = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // avoid division by zero
            if(0 != scale) {
                percents =  (int) ((float) level / (float) scale * 100);
            }
        }
        
        return percents;
    }
    
    /*
     * Checks if battery is fully charged.
     * Battery counts as fully charged when its percentage is greater or equal 99%.
     * 
     * @return boolean True if battery is fully charged, false otherwise
     */
    public static boolean isBatteryFullyCharged() {
        // The -1 for unknown status is below 99, so an unknown battery never counts as fully
        // charged.
        int batteryPercents = BatteryHelper.getBatteryPercents();
        return batteryPercents >= 99f;
    }
}
