/*
 * Builds the Messages models hand to their presenters. Every overload goes through create(what),
 * which takes a recycled Message from the system pool, and then sets obj and arg1. obtain and
 * obtainMessage only forward to create(what, arg1, obj), with obj null when it is not given, and
 * arg2 stays 0.
 */
package unnamed;

import android.os.Message;

/**
 * Makes the messages models send their presenters: what, arg1 (a result code: 0 ok, else failed) and obj.
 */
public class MessageFactory {

    public static Message create(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        return msg;
    }

    public static Message create(int what, Object obj) {
        Message msg = create(what);
        msg.obj = obj;
        return msg;
    }

    public static Message create(int what, int arg1, Object obj) {
        Message msg = create(what, obj);
        msg.arg1 = arg1;
        return msg;
    }

    public static Message obtain(int what, int arg1) {
        return create(what, arg1, null);
    }

    public static Message obtain(int what, int arg1, Object obj) {
        return create(what, arg1, obj);
    }

    public static Message obtainMessage(int what, int arg1) {
        return create(what, arg1, null);
    }

    public static Message obtainMessage(int what, int arg1, Object obj) {
        return create(what, arg1, obj);
    }
}
