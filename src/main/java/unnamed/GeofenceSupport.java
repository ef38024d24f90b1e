package unnamed;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.bean.CountryBean;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Whether geofence and voice features need a bundled credential file (raw "credential"). */
public class GeofenceSupport {

    /** Geofence conditions need Google's location services, which this build does not ship. */
    public static boolean isSupported() {
        return false;
    }

    public static boolean needsCredential() {
        // No credential file is needed in this build.
        return false;
    }

    /** The countries the app ships (raw/countries.json), for when no login module offers its list. */
    public static List<CountryBean> getCountryList(Application app) {
        try (InputStream in = app.getResources().openRawResource(R.raw.countries)) {
            // available() is taken as the whole size of the raw file, which is read in one call.
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            // read returns -1 on an empty stream; the max turns that into an empty text instead of
            // an exception.
            return JSON.parseArray(new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8), CountryBean.class);
        } catch (IOException e) {
            // An unreadable file gives an empty list.
            return new ArrayList<>();
        }
    }
}
