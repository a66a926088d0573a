package com.quanorix.antitheftcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.androidapi.AudioPlayer;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommandType;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The siren: the trusted contact's "siren" SMS plays the siren at full volume, locked,
 * until the contact's "unlock", which puts the volume back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SirenTest {

    @Test
    public void sirenPlaysAtFullVolumeUntilUnlocked() {
        // The siren sound's length, as the device's media player reads it.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AntitheftEnvironment.setUp();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        AntitheftEnvironment.smsCommand(AntitheftEnvironment.OWNER, SmsCommandType.SIREN, null);

        assertTrue(AntitheftEnvironment.smsSent(AntitheftEnvironment.OWNER).startsWith(SmsReplyType.SIREN_CONFIRM.getReply()));
        AppStart.waitFor(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == maxVolume);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(AudioPlayer.m_player).getState());

        AntitheftEnvironment.smsCommand(AntitheftEnvironment.OWNER, SmsCommandType.UNLOCK, null);

        AppStart.waitFor(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 2);
    }
}
