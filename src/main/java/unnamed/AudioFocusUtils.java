/*
 * Requests and releases music-stream audio focus through the system AudioManager. A caller
 * releases with the same listener it requested with, since the manager matches the release by that
 * listener.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Takes and gives back the audio focus for a page that plays a camera's sound.
 */
public class AudioFocusUtils {

    public static boolean requestAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Returns false both when the service is missing and when the request is not granted.
        return audioManager != null && audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public static void abandonAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing service makes this a no-op.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
        }
    }
}
