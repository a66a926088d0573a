package com.quanorix.commoncore.androidapi;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.DestroyableComponent;

public class Nfc extends DestroyableComponent implements IAndroidApi {

    public boolean isAvailable() {
        PackageManager pm = getApplicationContext().getPackageManager();

        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(getApplicationContext());

        // Both the system feature and a default adapter are required.
        return pm.hasSystemFeature(PackageManager.FEATURE_NFC) && adapter != null;
    }

    public boolean isEnabled() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(getApplicationContext());
        // Reports false on devices without an adapter, not only when NFC is switched off.
        return adapter != null && adapter.isEnabled();
    }
}
