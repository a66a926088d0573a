package app.antivirus.receivers;

import android.content.res.Configuration;

import app.locator.Service2;

import cp0.p_2;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenConfigurationHolder implements Service2 {
    public final cq0.b_2 configSubject;
    public final EditorState initialConfig;
    public final p_2 configStream;
    public int lastOrientation;

    @Inject
    public ScreenConfigurationHolder() {
        // Seeded with layout 0, orientation 1, width 0 and height 0, which is why lastOrientation
        // also starts at 1.
        cq0.b_2 subject = cq0.b_2.V0(new EditorState(0, 1, 0, 0));
        subject.getClass();
        this.configSubject = subject;
        Object value = configSubject.W0();
        value.getClass();
        this.initialConfig = (EditorState) value;
        // configStream is the same object as configSubject, so subscribers see every published
        // configuration.
        this.configStream = configSubject;
        this.lastOrientation = 1;
    }

    public final int getLastOrientation() {
        return lastOrientation;
    }

    public final p_2 getConfigurationStream() {
        return configStream;
    }

    /**
     * When the check against the current value fails, the old orientation is saved before
     * publishing. So lastOrientation lags one change behind, e.g. going from 1 to 2 leaves it at
     * 1.
     */
    public final void updateConfiguration(Configuration configuration) {
        configuration.getClass();
        EditorState westConfig = new EditorState(configuration.screenLayout, configuration.orientation, configuration.screenWidthDp, configuration.screenHeightDp);
        if (!Intrinsics.areEqual(westConfig, configSubject.W0())) {
            Object currentValue = configSubject.W0();
            currentValue.getClass();
            EditorState oldConfig = (EditorState) currentValue;
            this.lastOrientation = oldConfig.getOrientation();
            configSubject.onNext(westConfig);
        }
    }

}
