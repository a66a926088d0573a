/*
 * Runs a list of feature conditions once, on the first checkFeatures call. Each condition is
 * checked in order, and the first unsatisfied or throwing one triggers
 * CrashHandler.scheduleRestart and a false return, leaving the rest unchecked. An empty list is
 * logged and passes. The method is synchronized, so concurrent first calls cannot both run the
 * checks.
 */
package app.command2;

import java.util.List;

import app.lifecycle.CrashHandler;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import featuremodules.Condition2;

public class NativeFeatureChecker {

    public List<Condition2> features;
    public boolean initialized;

    public NativeFeatureChecker(List<Condition2> features) {
        this.features = features;
    }

    public synchronized boolean checkFeatures() {
        boolean checked = true;
        if (isUninitialized()) {
            // The flag is set before the loop, so a failed run is never repeated; every later call
            // only logs and returns true.
            this.initialized = true;
            for (Condition2 feature : this.features) {
                checked = checkFeature(feature);
                if (!checked) {
                    CrashHandler.scheduleRestart();
                    return checked;
                }
            }
            if (this.features.isEmpty()) {
                Logger.asType(Type.VERBOSE).log("4f0c3808f770ebd93380bdf2fcba0be41e41e73da06056a47b7a8546ec30886d");
            }
        } else {
            Logger.asType(Type.VERBOSE).log("4665812abb885c788c6c007b6db599cc56bde595bbe18ce4dbdfd8b21d1b435b");
        }
        return checked;
    }

    public final boolean isUninitialized() {
        return !this.initialized;
    }

    public final boolean checkFeature(Condition2 feature) {
        boolean isSatisfied;
        try {
            isSatisfied = feature.isSatisfied();
        } catch (Throwable th) {
            Logger.asError().set(th).log(
                    "d97ee40f40d3ca39644ed2940b502dcc4bc146ffd253de8c59efa5f82558e648");
            // A throwing condition is logged and treated as unsatisfied instead of propagating.
            isSatisfied = false;
        }
        if (!isSatisfied) {
            Logger.asType(Type.VERBOSE).set("nativeFeatureId", feature).log(
                    "4964f7950c07cbe28bd79ed6565be235e2e2433647e16e9dedaa66bab3b6611b");
        }
        return isSatisfied;
    }
}
