package unnamed;

import android.graphics.Color;

/** Colour conversions for the light pages: colour temperature to HSV, brightness to shown value. */
public class ColorUtils {

    /** The hue, saturation and value of white light of a colour temperature in kelvin. */
    public static float[] kelvinToHsv(int kelvin) {
        // Clamped to 1000–40000 K, then taken in hundreds. For example, 6500 K gives t = 65, which
        // yields roughly (255, 254, 250).
        double t = Math.max(1000, Math.min(40000, kelvin)) / 100.0;
        double r, g, b;
        // Up to 6600 K red is full; above that, blue is full. At 1900 K and below, blue is 0.
        if (t <= 66) {
            r = 255;
            g = 99.4708025861 * Math.log(t) - 161.1195681661;
            b = t <= 19 ? 0 : 138.5177312231 * Math.log(t - 10) - 305.0447927307;
        } else {
            r = 329.698727446 * Math.pow(t - 60, -0.1332047592);
            g = 288.1221695283 * Math.pow(t - 60, -0.0755148492);
            b = 255;
        }
        float[] hsv = new float[3];
        Color.RGBToHSV(clamp(r), clamp(g), clamp(b), hsv);
        return hsv;
    }

    /** The hue and saturation of white light of a colour temperature, with the given value. */
    public static float[] kelvinToHsv(int kelvin, int value) {
        float[] hsv = kelvinToHsv(kelvin);
        hsv[2] = value;
        return hsv;
    }

    /** The HSV value a 0-1 brightness shows with: never so dark that the colour is lost. */
    public static float brightnessToHsvValue(float brightness) {
        // Maps 0 to 0.2, 0.5 to 0.6 and 1 to 1.0. Out-of-range input is clamped first.
        return 0.2f + 0.8f * Math.max(0f, Math.min(1f, brightness));
    }

    public static int hsvToColor(float[] hsv) {
        return Color.HSVToColor(hsv);
    }

    private static int clamp(double channel) {
        // The fitted curves can leave 0–255, so each channel is rounded and then clamped.
        return (int) Math.max(0, Math.min(255, Math.round(channel)));
    }
}
