/*
 * Plays the siren for up to 60 seconds as an idle worker task, holding a wake lock throughout.
 * doWork saves the current volume, starts playback and locks the volume. Every 500 ms it reapplies
 * the maximum settings, then stops, restores the saved volume and unlocks. afterWork releases the
 * wake lock acquired in doWork.
 */
package com.quanorix.antitheftcore.core.tasks;

import com.quanorix.antitheft.R;
import com.quanorix.commoncore.androidapi.Audio;
import com.quanorix.commoncore.androidapi.AudioPlayer;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.taskworker.WakeLockResource;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.taskworker.IIdleTask;
import com.quanorix.framework.taskworker.TaskBase;

public class SirenTask extends TaskBase implements IIdleTask {

    /**
     * Milliseconds, compared with differences in elapsed realtime.
     */
    private static final int SIREN_PLAY_TIME = 60000;
    private static final int SIREN_CHECK_PERIOD = 500;

    public WakeLockResource m_wakeLockResource;

    public SirenTask() {
        super();
        m_wakeLockResource = new WakeLockResource();
    }

    @Override
    public void afterWork() {
        // Pairs with the acquire at the start of doWork.
        m_wakeLockResource.release();
    }

    @Override
    public void doWork() {
        m_wakeLockResource.acquire();

        Tools tools = ApplicationComponents.getAndroidApi(Tools.class);
        Audio audio = ApplicationComponents.getAndroidApi(Audio.class);

        final long startTime = tools.getElapsedTimeRealtime();

        // Saved before any change so the user's volume can be restored afterwards.
        final Audio.VolumeSettings beforeSirenSettings = audio.getVolumeSettings();
        final Audio.VolumeSettings sirenSettings = audio.getMaxVolumeSettings();

        AudioPlayer audioPlayer = ApplicationComponents.getAndroidApi(AudioPlayer.class);
        audioPlayer.play(R.raw.siren);

        audio.lockAudioVolume();

        // Starts equal to startTime so the first check passes; with 500 ms sleeps the loop runs
        // about 120 rounds before 60000 ms pass, unless the task is cancelled.
        long playTooLong = startTime;
        while (!isCancellationRequired() && playTooLong - startTime < SIREN_PLAY_TIME) {
            // Reapplied each round, so a volume change during the siren is undone within half a
            // second.
            audio.setVolumeSettings(sirenSettings);
            sleep(SIREN_CHECK_PERIOD);
            playTooLong = tools.getElapsedTimeRealtime();
        }

        audioPlayer.stop();

        audio.setVolumeSettings(beforeSirenSettings);

        audio.releaseAudioVolumeLock();
    }

}
