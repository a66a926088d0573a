/*
 * Dagger factory for Audio, marked with Singleton scope metadata, so any caching is up to the
 * component that wraps it; get pulls an AudioManager from its provider and hands it to
 * newInstance.
 */
package device2;

import android.media.AudioManager;

import com.quanorix.commoncore.androidapi.Audio;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AudioFactory implements Factory<Audio> {
    /**
     * Read once per get call, before the Audio is built.
     */
    public final Provider<AudioManager> audioManagerProvider;

    public AudioFactory(Provider<AudioManager> audioManagerProvider) {
        this.audioManagerProvider = audioManagerProvider;
    }

    public static AudioFactory create(Provider<AudioManager> audioManagerProvider) {
        return new AudioFactory(audioManagerProvider);
    }

    public static Audio newInstance(AudioManager audioManager) {
        return new Audio(); // the built Audio reads the AudioManager from the application context
    }

    @Override // dagger.internal.Provider
    public Audio get() {
        return newInstance(this.audioManagerProvider.get());
    }
}
