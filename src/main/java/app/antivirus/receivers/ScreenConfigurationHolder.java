/*
 * Keeps the latest screen layout, orientation and size as a ScreenConfiguration in a
 * BehaviorSubject, so new subscribers get the current value at once. updateConfiguration converts
 * an Android Configuration and drops it if it equals the current value. Otherwise it records the
 * previous orientation and then emits the new value. The subject starts with
 * ScreenConfiguration(0, 1, 0, 0).
 */
package app.antivirus.receivers;

import android.content.res.Configuration;

import com.quanorix.framework.components.IComponent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenConfigurationHolder implements IComponent {
    public final BehaviorSubject configSubject;
    public final ScreenConfiguration initialConfig;
    public final Observable configStream;
    /**
     * Holds the orientation that was current before the most recent accepted change, not the
     * current one. It starts at 1 to match the initial value.
     */
    public int lastOrientation;

    @Inject
    public ScreenConfigurationHolder() {
        BehaviorSubject subject = BehaviorSubject.createDefault(new ScreenConfiguration(0, 1, 0, 0));
        subject.getClass();
        this.configSubject = subject;
        Object value = configSubject.getValue();
        value.getClass();
        this.initialConfig = (ScreenConfiguration) value;
        this.configStream = configSubject;
        this.lastOrientation = 1;
    }

    public final int getLastOrientation() {
        return lastOrientation;
    }

    public final Observable getConfigurationStream() {
        return configStream;
    }

    /**
     * Example: the current orientation is 1 and a configuration with orientation 2 arrives;
     * lastOrientation becomes 1 and the new value is emitted. Passing the same configuration again
     * emits nothing.
     */
    public final void updateConfiguration(Configuration configuration) {
        configuration.getClass();
        ScreenConfiguration westConfig = new ScreenConfiguration(configuration.screenLayout, configuration.orientation, configuration.screenWidthDp, configuration.screenHeightDp);
        if (!Intrinsics.areEqual(westConfig, configSubject.getValue())) {
            Object currentValue = configSubject.getValue();
            currentValue.getClass();
            ScreenConfiguration oldConfig = (ScreenConfiguration) currentValue;
            this.lastOrientation = oldConfig.getOrientation();
            configSubject.onNext(westConfig);
        }
    }

}
