package com.quanorix.commoncore.androidapi;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import com.quanorix.framework.components.ApplicationComponents;

public class Call {
    /**
     * A null selection matches every row, so the whole call log is deleted. Nothing is caught
     * here.
     */
    public static void deleteCallLogs() {
        Context context = ApplicationComponents.getApplicationContext();
        ContentResolver cr = context.getContentResolver();
        cr.delete(CallLog.Calls.CONTENT_URI, null, null);
    }
    
    /**
     * False for a null bundle or a missing EXTRA_STATE.
     */
    public static boolean isIdle(Bundle bundle) {
    	boolean res = false;
    	
    	if (bundle != null) {
    		String phoneState = bundle.getString(TelephonyManager.EXTRA_STATE);
    		if (phoneState != null) {
    			res = phoneState.equals(TelephonyManager.EXTRA_STATE_IDLE);
    		}
    	}
    	
    	return res;
    }
    
    /**
     * False for a null bundle or a missing EXTRA_STATE.
     */
    public static boolean isRinging(Bundle bundle) {
    	boolean res = false;
    	
    	if (bundle != null) {
    		String phoneState = bundle.getString(TelephonyManager.EXTRA_STATE);
    		if (phoneState != null) {
    			res = phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING);
    		}
    	}
    	
    	return res;
    }
}
