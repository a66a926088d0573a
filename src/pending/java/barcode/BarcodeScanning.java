/*
 * Creates a BarcodeScanner from options. It rejects null options with the given message, then
 * obtains the scanner from an instance looked up by class in the shared MlKitContext.
 */
package barcode;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import com.google.android.gms.common.internal.Preconditions;

import ym0.e_2;

public abstract class BarcodeScanning {
    public static BarcodeScanner getClient(BarcodeScannerOptions barcodeScannerOptions) {
        Preconditions.checkNotNull(barcodeScannerOptions, "You must provide a valid BarcodeScannerOptions.");
        return ((e_2) MlKitContext.getInstance().a(e_2.class)).a(barcodeScannerOptions);
    }
}
