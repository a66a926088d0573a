/*
 * Polls the audio mode in a loop until cancellation is requested, and sends message 0 with the new
 * mode whenever it differs from the last mode seen.
 */
package com.quanorix.antispamcore.core.tasks;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.androidapi.Audio;
import com.quanorix.framework.taskworker.TaskBase;

/**
 * Thread monitoring phone audio mode and sending notification when mode changes.
 */
public class AudioModeMonitoringTask extends TaskBase {

    public final Audio m_audio;
    public Integer m_lastAudioMode;

    public AudioModeMonitoringTask(@NonNull Audio audio) {
        m_audio = audio;
    }

    @Override
    public void doWork() {
        while (!isCancellationRequired()) {
            int audioMode = m_audio.getAudioMode();
            // The null check makes the first poll always report; the comparison unboxes, so an
            // unchanged value is never sent again.
            if (m_lastAudioMode == null || m_lastAudioMode != audioMode) {
                m_lastAudioMode = audioMode;
                sendMessage(0, audioMode);
            }
            sleep(40);
        }
    }
}
