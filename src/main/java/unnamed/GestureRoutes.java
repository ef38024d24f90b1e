package unnamed;

/** Router urls of the gesture-password screens. */
public class GestureRoutes {

    public static String getUrl(String target) {
        return "tuyasmart://" + target;
    }
}
