package unnamed;

import android.media.RingtoneManager;

/** A push message: its type (100 common, 12 short bell, 13 long bell, 15 doorbell), texts and the sound its channel plays. */
public class PushMessage {
    public int type;
    public String title;
    public String content;
    public String medialFile;

    /** The message form of a push type, holding the sound that type's channel plays. */
    public static PushMessage to(int type) {
        PushMessage message = new PushMessage();
        message.type = type;
        // Types 13 and 15 play the default ringtone; all others, 100 and 12 included, play the
        // default notification sound.
        int soundType = type == 13 || type == 15 ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_NOTIFICATION;
        message.medialFile = RingtoneManager.getDefaultUri(soundType).toString();
        return message;
    }
}
