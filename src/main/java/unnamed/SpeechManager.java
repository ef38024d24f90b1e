package unnamed;

import android.content.Context;

/** The voice assistant entry: this app carries no speech module, so it is not offered. */
public class SpeechManager {

    private static SpeechManager instance;

    private SpeechManager() {
    }

    /**
     * Lazily makes the one shared instance; synchronized so two first callers never build two.
     */
    public static synchronized SpeechManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpeechManager();
        }
        return instance;
    }

    public boolean isSupportSpeech() {
        // Always false, so callers that check it never offer speech.
        return false;
    }
}
