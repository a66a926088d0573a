package com.quanorix.commoncore.androidapi;

import android.content.Context;
import android.media.AudioManager;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;

/**
 * Volume and ringer access over AudioManager (written from its callers: SirenTask, AntispamModule
 * and AudioModeMonitoringTask). The siren takes the volume lock while it plays; while it is held
 * the ringer is not muted by others.
 */
public class Audio extends DestroyableComponent implements IAndroidApi {

    /**
     * The stream AudioPlayer's MediaPlayer plays on.
     */
    private static final int SIREN_STREAM = AudioManager.STREAM_MUSIC;

    public boolean m_volumeLocked;

    /**
     * A volume of the siren stream to take and to put back.
     */
    public static class VolumeSettings {
        public final int m_volume;

        public VolumeSettings(int volume) {
            m_volume = volume;
        }
    }

    public final AudioManager getAudioManager() {
        return (AudioManager) ApplicationComponents.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public VolumeSettings getVolumeSettings() {
        return new VolumeSettings(getAudioManager().getStreamVolume(SIREN_STREAM));
    }

    public VolumeSettings getMaxVolumeSettings() {
        return new VolumeSettings(getAudioManager().getStreamMaxVolume(SIREN_STREAM));
    }

    public void setVolumeSettings(VolumeSettings settings) {
        try {
            getAudioManager().setStreamVolume(SIREN_STREAM, settings.m_volume, 0);
        } catch (SecurityException e) {
            // Refused while Do Not Disturb is on and the app has no access to it.
            Logger.warning(Audio.class, "setVolumeSettings()", e);
        }
    }

    public void lockAudioVolume() {
        m_volumeLocked = true;
    }

    public void releaseAudioVolumeLock() {
        m_volumeLocked = false;
    }

    public boolean isRingMute() {
        return getAudioManager().isStreamMute(AudioManager.STREAM_RING);
    }

    public void setRingMute(boolean mute) {
        if (!m_volumeLocked) {
            getAudioManager().adjustStreamVolume(AudioManager.STREAM_RING,
                    mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
        }
    }

    public int getAudioMode() {
        return getAudioManager().getMode();
    }
}
