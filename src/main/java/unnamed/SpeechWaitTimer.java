/*
 * Computes a total delay as the sum 60 + speech wait + 20 + 40. The speech part is a static 10,
 * raised to 20 whenever a timer is built on a device without speech support, giving 130 or 140.
 * Nothing here lowers it again, so the change affects every later instance.
 */
package unnamed;

import android.content.Context;

public class SpeechWaitTimer
{
    private static volatile int speechWaitTime = 10;

    private static final int AP_INTERVAL = 60;
    private static final int GATEWAY_EXTRA_TIME = 20;
    private static final int GATEWAY_INTERVAL = 40;

    public SpeechWaitTimer(Context context)
    {
        if (!SpeechManager.getInstance(context).isSupportSpeech())
        {
            synchronized (SpeechWaitTimer.this)
            {
                speechWaitTime = 20;
            }
        }
    }

    public int getTotalDelay()
    {
        return AP_INTERVAL + speechWaitTime + GATEWAY_EXTRA_TIME + GATEWAY_INTERVAL;
    }
}
