/*
 * Fires the simStateChanged event whenever the phone reports being in service or out of service. A
 * single static PhoneStateListener does this; startListening registers it with the
 * TelephonyManager and stopListening unregisters it.
 */
package telephony;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.quanorix.framework.commands.CommandHelper;
import app.events3.EventKeys;

public abstract class ServiceStateMonitor {
   public static final PhoneStateListener listener = new PhoneStateListener() {
      @Override
      public void onServiceStateChanged(ServiceState serviceState) {
         // No previous state is stored, so repeated callbacks with the same state fire the event
         // again. Other states, such as emergency-only or powered off, fire nothing.
         if (serviceState.getState() == ServiceState.STATE_IN_SERVICE ||
               serviceState.getState() == ServiceState.STATE_OUT_OF_SERVICE) {
            CommandHelper.fireEvent(EventKeys.simStateChanged);
         }
      }
   };

   public static void startListening() {
      TelephonyManager manager = (TelephonyManager) ApplicationComponents.getApplicationContext()
            .getSystemService(Context.TELEPHONY_SERVICE);
      // Without a TelephonyManager, nothing is registered and no error is raised.
      if (manager != null) {
         manager.listen(listener, PhoneStateListener.LISTEN_SERVICE_STATE);
      }
   }

   public static void stopListening() {
      TelephonyManager manager = (TelephonyManager) ApplicationComponents.getApplicationContext()
            .getSystemService(Context.TELEPHONY_SERVICE);
      if (manager != null) {
         // LISTEN_NONE stops callbacks only for this listener instance, so it must be the same
         // object that startListening registered.
         manager.listen(listener, PhoneStateListener.LISTEN_NONE);
      }
   }
}
