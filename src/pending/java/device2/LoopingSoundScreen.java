/*
 * Plays a raw sound resource on a loop through one MediaPlayer held in a static field. All
 * instances share that player, so a start from one screen replaces any sound another screen
 * started. Each start first stops and releases the current player, and dispose stops the sound
 * before the base cleanup runs.
 */
package device2;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Context;
import android.media.MediaPlayer;

import app.inject2.ActiveComponent;
import app.scheduler.DelayedDispatcher;

import com.quanorix.logger.Logger;

public class LoopingSoundScreen extends ActiveComponent implements DelayedDispatcher {
    public static MediaPlayer mediaPlayer;

    @Override // app.inject2.ActiveComponent, app.inject2.HasComponent
    public void dispose() {
        stopSound();
        super.dispose();
    }

    /**
     * Does nothing while the component is inactive. If MediaPlayer.create returns null, for
     * example for a bad resource ID, the ID is logged and nothing plays.
     */
    public void startLoopingSound(int i) {
        if (isActive()) {
            stopSound();
            // stopSound has just cleared the field, so a fresh player is created for every start.
            if (mediaPlayer == null) {
                Context context = ApplicationComponents.getApplicationContext();
                mediaPlayer = MediaPlayer.create(context, i);
            }
            MediaPlayer player = mediaPlayer;
            if (player != null) {
                player.setLooping(true);
                mediaPlayer.start();
                return;
            }
            Logger.verbose(LoopingSoundScreen.class, "fd8f037304a8210d13c0e7fcc69bc34013e4ec37d3a8bb109b6bbc0569b95ffa", Integer.valueOf(i));
        }
    }

    public void stopSound() {
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            player.stop();
            // Released and cleared, so the next start builds a new player; a released player
            // cannot be used again.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
