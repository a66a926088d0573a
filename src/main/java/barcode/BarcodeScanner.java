/*
 * Barcode detector contract that is also an optional module API; close is marked to run when an
 * observed lifecycle reaches ON_DESTROY.
 */
package barcode;

import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.Lifecycle;

import com.google.mlkit.vision.interfaces.Detector;

import com.google.android.gms.common.api.OptionalModuleApi;

public interface BarcodeScanner extends Detector, OptionalModuleApi {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
