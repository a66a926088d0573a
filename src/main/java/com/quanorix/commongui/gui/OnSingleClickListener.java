package com.quanorix.commongui.gui;

import android.view.View;

public interface OnSingleClickListener extends View.OnClickListener
{
    /**
     * Minimum gap in milliseconds between accepted clicks.
     */
    static final long WAIT_TIME = 500;

    @Override
    void onClick(View view);

    void doClick(View view);

    /**
     * The fields are static, so every listener shares one gate.
     */
    static class EnableStateHolder
    {
        public static long lastEnabledTime;  // last time we enabled the click action
        public static long lastRequestedTime;  // last time we requested to enable click action
        
        public static boolean isEnabled()
        {
            boolean result = false;
    
            // enabled once the wait time since the last enable has passed, or when the clock went back
            long lastClock = System.currentTimeMillis();
            
            // With lastEnabledTime 10000, now 10400 gives 9900, which is not above it, so clicks
            // stay disabled. From 10501 they are enabled. Both fields start at 0, so the first
            // check passes.
            if(lastClock - WAIT_TIME > lastEnabledTime || lastRequestedTime - lastClock > WAIT_TIME)
            {
                result = true;
            }
            
            return result;
        }
    
        public static void setLastEnabled()
        {
            lastEnabledTime = System.currentTimeMillis();
        }
        
        public static void setLastRequestedTime()
        {
            lastRequestedTime = System.currentTimeMillis();
        }
    }
}
