package unnamed;

/** Whether geofence and voice features need a bundled credential file (raw "credential"). */
public class GeofenceSupport {

    public static boolean needsCredential() {
        return false;
    }
}
