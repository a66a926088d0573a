package barcode;

import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.Lifecycle;

import com.google.mlkit.vision.interfaces.Detector;

import ui0.h_2;

/**
 * A lifecycle this scanner observes closes it on ON_DESTROY.
 */
public interface BarcodeScanner extends Detector, h_2 {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
