package unnamed;

/** The temperature unit the user chose, kept in ConfigCache. */
public class TempUnitHelper {
    public static final String UNIT_CELSIUS = "celsius";
    public static final String UNIT_FAHRENHEIT = "fahrenheit";

    public static void setTempUnit(String unit) {
        // Any string is stored as given; pass one of the UNIT_ constants.
        ConfigCache.putString("tempUnit", unit);
    }

    public static String getTempUnit() {
        String unit = ConfigCache.getString("tempUnit");
        // Celsius when nothing has been stored yet.
        return unit == null ? UNIT_CELSIUS : unit;
    }
}
