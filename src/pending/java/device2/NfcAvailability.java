package device2;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import app.inject2.ActiveComponent;
import app.inject2.AppServices;
import app.scheduler.DelayedDispatcher;

public class NfcAvailability extends ActiveComponent implements DelayedDispatcher {

    public boolean isNfcAvailable() {
        PackageManager pm = AppServices.getContext().getPackageManager();

        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(AppServices.getContext());

        // Both the system feature and a default adapter are required.
        return pm.hasSystemFeature(PackageManager.FEATURE_NFC) && adapter != null;
    }

    public boolean isNfcEnabled() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(AppServices.getContext());
        // Reports false on devices without an adapter, not only when NFC is switched off.
        return adapter != null && adapter.isEnabled();
    }
}
