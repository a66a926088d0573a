package com.quanorix.commoncore.androidapi;

import android.media.MediaPlayer;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;

/**
 * m_player is static, so all instances share one player, and stopping any instance stops it.
 */
public class AudioPlayer extends DestroyableComponent implements IAndroidApi {
    public static MediaPlayer m_player;
    
    @Override
    public void onComponentDestroy() {
        stop();
        super.onComponentDestroy();
    }

    public void play(int resourceId) // raw audio resource id
    {
        if(isAlive())
        {
            // stop() releases and nulls the player, so each call creates a fresh one for the new
            // resource.
            stop();
            
            if(null == m_player) {
                m_player = MediaPlayer.create(ApplicationComponents.getApplicationContext(), resourceId);
            }
            
            if(null != m_player) {
                // Loops until stop() or component destruction.
                m_player.setLooping(true);
                m_player.start();
            }
            else {
                Logger.error(AudioPlayer.class, "play problem openning audio file:", resourceId);
            }
        }
    }

    public void stop()
    {
        if(null != m_player)
        {
            m_player.stop();
            m_player.release();
            m_player = null;
        }
    }
}
