package com.quanorix.antitheftcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.commoncore.androidapi.AudioPlayer;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;


/**
 * Job D3, the siren: ACTIVATE_SIREN locks the device and plays the siren at full volume until the
 * device is unlocked, then puts the volume back.
 */
@RunWith(RobolectricTestRunner.class)
public class SirenTest {

    public AudioManager m_audioManager;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AntitheftEnvironment.startFeature();
        m_audioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        m_audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
    }

    @After
    public void tearDown() {
        AntitheftEnvironment.stop();
    }

    @Test
    public void sirenPlaysAtFullVolumeUntilTheDeviceIsUnlocked() throws InterruptedException {
        AntitheftEnvironment.setAdminPassword();
        int maxVolume = m_audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        assertTrue(CommandHelper.send(AntitheftCoreCmdCode.ACTIVATE_SIREN, 5).getResult());

        AntitheftEnvironment.waitFor(() -> m_audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == maxVolume);
        assertTrue((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(AudioPlayer.m_player).getState());

        CommandHelper.send(CmdCode.DEVICE_LOCK_CANCEL_LOCK);

        AntitheftEnvironment.waitFor(() -> m_audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 2);
        assertFalse((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());
    }

    @Test
    public void withoutAnAdminPasswordTheSirenDoesNotStart() {
        assertFalse(CommandHelper.send(AntitheftCoreCmdCode.ACTIVATE_SIREN, 5).getResult());

        assertFalse((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());
        assertEquals(2, m_audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
